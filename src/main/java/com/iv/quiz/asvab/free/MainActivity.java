/*
 * Home screen of tile rows that open a quiz category chooser, the test history, statistics,
 * favourites or an external market link. onCreate initialises the StartApp ad SDK, makes an
 * interstitial whose listener shows it as soon as it loads, wires this activity as the click
 * listener of every row, then runs doSetup. doSetup copies the bundled database once, guarded by a
 * SETUP flag in the default shared preferences. Quiz rows write a category id into the static
 * Session.CategoryID before starting ChooseActivity, and the other rows start their screens
 * without touching Session.
 */
package com.iv.quiz.asvab.free;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.iv.quiz.asvab.free.dto.Session;
import com.startapp.android.publish.StartAppAd;

/**
 * Suppresses lint's API-level warnings for the whole class.
 */
@SuppressLint("NewApi")
public class MainActivity extends Activity implements View.OnClickListener {

	private InterstitialAd interstitial;

	private StartAppAd startAppAd;

	public MainActivity() {
		// The StartApp ad object is made in the constructor, before onCreate, with this activity
		// as its context.
		startAppAd = new StartAppAd(MainActivity.this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);

		// Startapp
		StartAppAd.init(this, "YOUR_STARTAPP_DEVELOPER_ID", "YOUR_STARTAPP_APP_ID");

		// Created here but loaded only in onBackPressed; the listener below shows it whenever a
		// load finishes.
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID");

		// Show the interstitial as soon as it has finished loading
		interstitial.setAdListener(new AdListener() {

			@Override
			public void onAdLoaded() {

				super.onAdLoaded();

				interstitial.show();

			}

		});

		prepareUI();

		doSetup();

	}

	private void prepareUI() {
		// All thirteen listeners share one try, so if a row is absent from the layout, the call on
		// the null view throws, the rows after it stay unwired, and the exception is only logged.
		try {
			findViewById(R.id.row11).setOnClickListener(this);
			findViewById(R.id.row12).setOnClickListener(this);
			findViewById(R.id.row21).setOnClickListener(this);
			findViewById(R.id.row22).setOnClickListener(this);
			findViewById(R.id.row31).setOnClickListener(this);
			findViewById(R.id.row32).setOnClickListener(this);
			findViewById(R.id.row41).setOnClickListener(this);
			findViewById(R.id.row42).setOnClickListener(this);
			findViewById(R.id.row43).setOnClickListener(this);
			findViewById(R.id.row44).setOnClickListener(this);
			findViewById(R.id.row52).setOnClickListener(this);
			findViewById(R.id.row53).setOnClickListener(this);
			findViewById(R.id.row54).setOnClickListener(this);
		}

		catch (Exception ex) {
			Log.e("MAIN ACTIVITY", Log.getStackTraceString(ex));
		}

	}

	// StartApp
	@Override
	protected void onResume() {
		super.onResume();
		// Forwards the resume to the StartApp ad object.
		startAppAd.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	public void doSetup() {
		SharedPreferences setting;
		SharedPreferences.Editor editor;
		try {
			setting = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			// Null means the flag was never written, as on a first run or after the app data is
			// cleared.
			String checkapp = setting.getString("SETUP", null);
			if (checkapp == null) {
				// The flag is committed after the copy, so a copy that throws is tried again on the
				// next launch.
				CRUDManager.instance(this).copyDataBase();
				editor = setting.edit();
				editor.putString("SETUP", "1.0.0");
				// commit writes the flag synchronously, so it is stored before the success message
				// is logged.
				editor.commit();
				Log.i("QUIZ", "setup success ...");
			}
		} catch (Exception ex) {
			// Any failure is only printed; the activity carries on, and the missing flag makes the
			// next launch try the copy again.
			ex.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		// The interstitial load starts here, and super.onBackPressed then goes ahead without
		// waiting; the listener set in onCreate shows the ad if it finishes loading.
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);

		super.onBackPressed();
	}

	@Override
	public void onClick(View view) {
		// The Session category id is set before startActivity, so it is in place when
		// ChooseActivity starts.
		switch (view.getId()) {
		case R.id.row11:
			Intent facts = new Intent(this, ChooseActivity.class);
			Session.CategoryID = "test-asvab-1";
			startActivity(facts);
			break;
		case R.id.row12:
			Intent electronic = new Intent(this, ChooseActivity.class);
			Session.CategoryID = "test-asvab-2";
			startActivity(electronic);
			break;
		case R.id.row21:
			Intent sciences = new Intent(this, ChooseActivity.class);
			Session.CategoryID = "test-asvab-3";
			startActivity(sciences);
			break;
		case R.id.row22:
			Intent math = new Intent(this, ChooseActivity.class);
			Session.CategoryID = "test-asvab-4";
			startActivity(math);
			break;
		case R.id.row31:
			Intent machine = new Intent(this, ChooseActivity.class);
			Session.CategoryID = "test-asvab-5";
			startActivity(machine);
			break;
		case R.id.row32:
			Intent auto = new Intent(this, ChooseActivity.class);
			Session.CategoryID = "test-asvab-6";
			startActivity(auto);
			break;
		case R.id.row41:
			// This row opens an ACTION_VIEW intent on a market URI; if no app can handle it,
			// startActivity throws ActivityNotFoundException, which is not caught here.
			Intent in = new Intent(Intent.ACTION_VIEW);
			in.setData(Uri.parse("market://details?id=com.a1.quiz.asvab"));
			startActivity(in);
			break;
		case R.id.row42:
			Intent word = new Intent(this, ChooseActivity.class);
			Session.CategoryID = "test-asvab-7";
			startActivity(word);
			break;
		case R.id.row43:
			Intent science = new Intent(this, ChooseActivity.class);
			Session.CategoryID = "test-asvab-8";
			startActivity(science);
			break;
		case R.id.row44:
			Intent metallurgy = new Intent(this, ChooseActivity.class);
			Session.CategoryID = "test-asvab-9";
			startActivity(metallurgy);
			break;
		case R.id.row52:
			// History, statistics and favourites start without setting Session.CategoryID, so it
			// keeps whatever value an earlier quiz row wrote.
			Intent history = new Intent(this, HistoryActivity.class);
			startActivity(history);
			break;
		case R.id.row53:
			Intent stat = new Intent(this, StatisticActivity.class);
			startActivity(stat);
			break;
		case R.id.row54:
			Intent fav = new Intent(this, FavorActivity.class);
			startActivity(fav);
			break;
		}
	}
}
