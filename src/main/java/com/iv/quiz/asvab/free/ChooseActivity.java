/*
 * Lists the length entries from a string array resource; a tap parses the entry as a question
 * count, loads that many questions into Session, marks the run as new and opens the quiz.
 */
package com.iv.quiz.asvab.free;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.iv.quiz.asvab.free.dto.Session;

/**
 * Offers the test lengths for Session.CategoryID and starts a new test of the picked length.
 */
public class ChooseActivity extends ListActivity {

	private String[] lengths;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		lengths = getResources().getStringArray(R.array.lengths);
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, lengths));
	}

	@Override
	protected void onListItemClick(ListView listView, View view, int position, long id) {
		Session.questions = CRUDManager.instance(this).getQuestions(Session.CategoryID, Integer.parseInt(lengths[position]));
		// Zero makes saveTest insert a new test rather than overwrite an existing one.
		Session.CurrentQuizID = 0;
		startActivity(new Intent(this, QuizActivity.class));
		finish();
	}
}
