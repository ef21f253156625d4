/*
 * Builds one text row per distinct category, in name order, from that category's saved tests; the
 * average is the integer mean of their scores.
 */
package com.iv.quiz.asvab.free;

import android.app.ListActivity;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.iv.quiz.asvab.free.dto.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * For each category, how many tests were taken and their average score.
 */
public class StatisticActivity extends ListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		List<String> rows = new ArrayList<String>();
		for (String category : CRUDManager.instance(this).getCategories()) {
			List<Test> tests = CRUDManager.instance(this).getTests(category);
			int sum = 0;
			for (Test test : tests)
				sum += test.getScore();
			// The mean truncates, so scores 66 and 100 give 83; a category with no tests shows 0
			// instead of dividing by zero.
			rows.add(category + ": " + tests.size() + " tests, average " + (tests.isEmpty() ? 0 : sum / tests.size()) + "%");
		}
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
	}
}
