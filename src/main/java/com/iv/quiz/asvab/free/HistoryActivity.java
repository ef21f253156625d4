/*
 * Lists past tests for a chosen category and lets the user retake one or open its result. onCreate
 * shows a splash screen and a banner ad, then fills a spinner with the category names from
 * CRUDManager. Each spinner selection reloads that category's tests into a new TestAdapter and
 * binds a fresh item click listener. Tapping a test opens a dialog whose buttons write the test's
 * ids, and for a retake its stored questions, into static Session fields, finish this screen and
 * then start QuizActivity or ResultActivity.
 */
package com.iv.quiz.asvab.free;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.iv.quiz.asvab.free.dto.Session;
import com.iv.quiz.asvab.free.dto.Test;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.splash.SplashConfig;

import java.util.List;

public class HistoryActivity extends SherlockActivity {

	private TextView textView;
	private TestAdapter listAdapter;
	private ListView listView;
	/**
	 * Replaced on each spinner selection; the click listener reads it by the tapped position, so
	 * it always matches the adapter being shown.
	 */
	private List<Test> tests;
	/**
	 * Indexed by spinner position to choose which category's tests to load.
	 */
	private String[] categories;

	public void closeActivity() {
		this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme is set before super.onCreate so the action bar and views are built with it.
		setTheme(R.style.Theme_Sherlock_Light);
		super.onCreate(savedInstanceState);
		StartAppAd.showSplash(this, savedInstanceState,
				new SplashConfig().setTheme(SplashConfig.Theme.SKY).setLogo(R.drawable.logo).setAppName(getString(R.string.app_name)));

		setContentView(R.layout.activity_history);

		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest request = new AdRequest.Builder().build();

		mAdView.loadAd(request);

		textView = (TextView) findViewById(R.id.hdr_txt);
		textView.setText(getResources().getString(R.string.history));

		// onOptionsItemSelected finishes the screen when the selected item's title is "Home".
		getSupportActionBar().setTitle("Home");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setIcon(R.drawable.ic_title_home);

		listView = (ListView) findViewById(R.id.list_test);
		listView.setClickable(true);

		Spinner spinner = (Spinner) findViewById(R.id.spCategory);

		categories = CRUDManager.instance(this).getCategories();

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, categories);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		spinner.setAdapter(adapter);

		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parentView, View selectedView, int position, long id) {
				// A spinner reports its initial selection as well, so the first category's tests
				// load without a tap.
				tests = CRUDManager.instance(HistoryActivity.this).getTests(categories[position]);
				listAdapter = new TestAdapter(getApplicationContext(), tests);
				listView.setAdapter(listAdapter);

				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parentView, View clickedView, int position, long id) {
						// The ids are copied into finals before the dialog opens, so the buttons
						// act on the tapped test even if tests is replaced before one is pressed.
						final int testID = tests.get(position).getTestId();
						final String categoryID = tests.get(position).getCategoryId();
						AlertDialog.Builder builder = new AlertDialog.Builder(HistoryActivity.this);
						builder.setTitle("Choice");
						builder.setMessage("What do you want?");
						builder.setCancelable(true);
						builder.setNegativeButton("Retake", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								// For a retake, the category, test id and that test's stored
								// questions all go into Session before QuizActivity starts.
								HistoryActivity.this.closeActivity();
								Session.CategoryID = categoryID;
								Session.CurrentQuizID = testID;
								Session.questions = CRUDManager.instance(HistoryActivity.this).getHistoryTestQuestions(testID);
								Intent ex = new Intent(HistoryActivity.this, QuizActivity.class);
								HistoryActivity.this.startActivity(ex);
							}
						});
						builder.setNeutralButton("View detail", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Viewing the result sets only Session.CurrentQuizID; the category
								// and questions left in Session are not touched.
								HistoryActivity.this.closeActivity();
								Intent result = new Intent(HistoryActivity.this, ResultActivity.class);
								Session.CurrentQuizID = testID;
								HistoryActivity.this.startActivity(result);
							}
						});
						// Cancel does nothing itself; pressing any dialog button closes the
						// dialog.
						builder.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {

							}
						});

						builder.show();

					}
				});

			}

			@Override
			public void onNothingSelected(AdapterView<?> parentView) {

			}
		});

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getTitle().toString().equals("Home")) {
			this.finish();
		}
		// The call always passes on to the superclass, even after finish has been requested.
		return super.onOptionsItemSelected(item);
	}
}
