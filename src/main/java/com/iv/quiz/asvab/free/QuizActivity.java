/*
 * Builds its screen in code as a vertical stack of question text, answer list and favor button,
 * and walks an index through Session.questions. Each tap stores the tapped answer's id as the
 * pick; the tap on the last question hands the whole list to saveTest under Session.CurrentQuizID,
 * keeps the returned id there for ResultActivity and closes this screen. Session.questions must
 * hold at least one question before the screen opens.
 */
package com.iv.quiz.asvab.free;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.iv.quiz.asvab.free.dto.Answer;
import com.iv.quiz.asvab.free.dto.Question;
import com.iv.quiz.asvab.free.dto.Session;

/**
 * Shows Session.questions one at a time; a tapped answer is recorded and the next question shown,
 * and after the last one the test is saved and its result opened.
 */
public class QuizActivity extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener {

	private int index;
	private TextView questionView;
	private ListView answerView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		questionView = new TextView(this);
		questionView.setTextSize(20);
		layout.addView(questionView);
		answerView = new ListView(this);
		answerView.setOnItemClickListener(this);
		// Height 0 with weight 1 lets the list fill the space left between the text and the
		// button.
		layout.addView(answerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		Button favor = new Button(this);
		favor.setText("Favor");
		favor.setOnClickListener(this);
		layout.addView(favor);
		setContentView(layout);
		showQuestion();
	}

	private void showQuestion() {
		Question question = Session.questions.get(index);
		// The question text is parsed as HTML, so markup in it is rendered rather than shown.
		questionView.setText(Html.fromHtml(question.getQuestionText()));
		// Each row shows Answer.toString; the row positions match getAnswers, which the click
		// handler relies on.
		answerView.setAdapter(new ArrayAdapter<Answer>(this, android.R.layout.simple_list_item_1, question.getAnswers()));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Question question = Session.questions.get(index);
		question.setChoiceId(question.getAnswers().get(position).getAnswerId());
		if (++index < Session.questions.size()) {
			showQuestion();
			return;
		}
		// A zero id inserts a new test and a retake's id overwrites that test; either way the id
		// stored here is the one ResultActivity loads.
		Session.CurrentQuizID = CRUDManager.instance(this).saveTest(Session.CurrentQuizID, Session.CategoryID, Session.questions);
		startActivity(new Intent(this, ResultActivity.class));
		finish();
	}

	@Override
	public void onClick(View view) {
		CRUDManager.instance(this).addFavor(Session.questions.get(index).getQuestionId());
		Toast.makeText(this, "Added to favorites", Toast.LENGTH_SHORT).show();
	}
}
