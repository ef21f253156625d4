/*
 * Adapts a list of tests to two-line rows, filling the first line with the date and the second
 * with the score as a percent.
 */
package com.iv.quiz.asvab.free;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.iv.quiz.asvab.free.dto.Test;

import java.util.List;

/**
 * History rows: the date a test was taken and its score.
 */
public class TestAdapter extends ArrayAdapter<Test> {

	public TestAdapter(Context context, List<Test> tests) {
		super(context, android.R.layout.simple_list_item_2, android.R.id.text1, tests);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The base class inflates or reuses the row and writes the item's toString into text1,
		// which the next line overwrites.
		View row = super.getView(position, convertView, parent);
		Test test = getItem(position);
		((TextView) row.findViewById(android.R.id.text1)).setText(test.getDate());
		((TextView) row.findViewById(android.R.id.text2)).setText("Score: " + test.getScore() + "%");
		return row;
	}
}
