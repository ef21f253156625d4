/*
 * Loads the marked questions in favor-table row order and hands them to the expandable list
 * adapter for display.
 */
package com.iv.quiz.asvab.free;

import android.app.ExpandableListActivity;
import android.os.Bundle;

/**
 * The favourite questions with their answers.
 */
public class FavorActivity extends ExpandableListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ExpandableListAdapter adapter = new ExpandableListAdapter(this);
		adapter.setupQuestions(CRUDManager.instance(this).getFavorQuestions());
		setListAdapter(adapter);
	}
}
