/*
 * Reloads the test from the database rather than using Session.questions, so the title and the
 * review show the stored picks, for example "Score: 2/3" for two right answers out of three.
 */
package com.iv.quiz.asvab.free;

import android.app.ExpandableListActivity;
import android.os.Bundle;

import com.iv.quiz.asvab.free.dto.Question;
import com.iv.quiz.asvab.free.dto.Session;

import java.util.List;

/**
 * Shows the score of test Session.CurrentQuizID and reviews its questions with their answers.
 */
public class ResultActivity extends ExpandableListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		List<Question> questions = CRUDManager.instance(this).getHistoryTestQuestions(Session.CurrentQuizID);
		setTitle("Score: " + CRUDManager.countRight(questions) + "/" + questions.size());
		ExpandableListAdapter adapter = new ExpandableListAdapter(this);
		adapter.setupQuestions(questions);
		setListAdapter(adapter);
	}
}
