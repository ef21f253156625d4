/*
 * Backs an expandable list in which each group is a Question and its children are that question's
 * Answers. setupQuestions swaps in the list and notifies the view, and the framework then calls
 * getGroupView and getChildView for the visible rows. A group header shows a one-based "Q.n"
 * prefix, green or red by the question's isCorrect flag, plus an up or down arrow for its
 * expansion state. Each answer row gets a letter label from takeLetter, coloured to mark the
 * picked answer and the correct one; rows are recycled through a holder kept in the row's tag.
 */
package com.iv.quiz.asvab.free;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.iv.quiz.asvab.free.dto.Answer;
import com.iv.quiz.asvab.free.dto.Question;

import java.util.ArrayList;
import java.util.List;

public class ExpandableListAdapter extends BaseExpandableListAdapter {

	/**
	 * Two child view types exist, but getChildType returns the second only when there are exactly
	 * two groups and the child is in group 1, and getChildView inflates the same layout for both.
	 */
	private static final int FUTURE_TRAVEL_VIEW = 0;
	private static final int PAST_TRAVEL_VIEW = 1;

	private Context context = null;
	/**
	 * Starts empty, so every count is 0 before setupQuestions runs; after that it is the caller's
	 * own list, not a copy.
	 */
	private List<Question> groups = new ArrayList<Question>();

	public ExpandableListAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getChildType(int groupPosition, int childPosition) {
		return groups.size() == 2 && groupPosition == 1 ? PAST_TRAVEL_VIEW : FUTURE_TRAVEL_VIEW;
	}

	@Override
	public int getChildTypeCount() {
		return 2;
	}

	public Object getChild(int groupPosition, int childPosition) {
		return groups.get(groupPosition).getAnswers().get(childPosition);
	}

	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean lastChild, View convertView, ViewGroup parent) {
		View row = convertView;
		ItemViewHolder holder;
		// A recycled row already carries its holder in its tag, so findViewById runs only when a
		// row is first inflated.
		if (row == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			row = inflater.inflate(R.layout.expandable_line_item, parent, false);
			holder = new ItemViewHolder();
			holder.answerTitle = (TextView) row.findViewById(R.id.answerTitle);
			holder.choice = (TextView) row.findViewById(R.id.answerChoice);
			row.setTag(holder);
		} else {
			holder = (ItemViewHolder) row.getTag();
		}
		Answer currentItem = (Answer) getChild(groupPosition, childPosition);

		holder.answerTitle.setText(Html.fromHtml(currentItem.getAnswerText()));

		Question question = groups.get(groupPosition);
		String choice = "";
		// The picked answer is red if the question was answered wrong and green if right; an
		// unpicked correct answer is green; any other answer keeps a plain letter. For example,
		// picking B when C is correct gives a red "B." and a green "C.".
		if (currentItem.getAnswerId().equals(question.getChoiceId())) {
			if (question.isCorrect() == false) {
				choice = "<font color='red'>" + takeLetter(childPosition) + "</font>";
			} else {
				choice = "<font color='green'>" + takeLetter(childPosition) + "</font>";
			}
		} else if (currentItem.isAnswerCorrect()) {
			choice = "<font color='green'>" + takeLetter(childPosition) + "</font>";
		} else
			choice = takeLetter(childPosition);

		holder.choice.setText(Html.fromHtml(choice));
		return row;
	}

	/**
	 * Maps child positions 0 to 4 to "A." through "E."; any other position, such as 5, falls
	 * through the switch and gives an empty label.
	 */
	private String takeLetter(int number) {
		String choice = "";
		switch (number) {
		case 0:
			choice = "A.";
			break;
		case 1:
			choice = "B.";
			break;
		case 2:
			choice = "C.";
			break;

		case 3:
			choice = "D.";
			break;

		case 4:
			choice = "E.";
			break;
		}
		return choice;
	}

	public int getChildrenCount(int groupPosition) {
		return groups.get(groupPosition).getAnswers().size();
	}

	/**
	 * Caches the row's two TextViews so rebinding a recycled row needs no view lookups.
	 */
	class ItemViewHolder {
		TextView answerTitle;
		TextView choice;

	}

	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	public int getGroupCount() {
		return groups.size();
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			row = inflater.inflate(R.layout.expandable_list_group_view, parent, false);
		}
		TextView textView = (TextView) row.findViewById(R.id.questionHeader);
		ImageView imageView = (ImageView) row.findViewById(R.id.expandableIcon);
		String back = "";

		if (groups.get(groupPosition).isCorrect())
			back = "<font color='green'>Q.";
		else
			back = "<font color='red'>Q.";
		// The font tag wraps only the prefix and number, so group 0 reads "Q.1" in colour and the
		// question text stays in the default colour; any markup in the question text is also
		// rendered by Html.fromHtml.
		textView.setText(Html.fromHtml(back + (groupPosition + 1) + "</font>" + " " + groups.get(groupPosition).getQuestionText()));
		if (isExpanded) {
			imageView.setImageResource(android.R.drawable.arrow_up_float);
		} else {
			imageView.setImageResource(android.R.drawable.arrow_down_float);
		}
		// The arrow is set on every bind, so a recycled header never keeps the arrow of the group
		// it showed before.
		imageView.setVisibility(View.VISIBLE);
		return row;
	}

	public boolean hasStableIds() {
		return true;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	public void setupQuestions(List<Question> questions) {
		// The adapter keeps the given list itself, so later changes to it show up only after
		// another notifyDataSetChanged.
		this.groups = questions;
		this.notifyDataSetChanged();
	}

}
