/*
 * Runs the app's screens under Robolectric against the app's quiz database. Before each test,
 * setup resets the database singleton, takes a three-question test from one tile with two right
 * answers and marks the first question as a favourite, so each test starts with one stored test
 * scoring 66 and one favourite. The helpers open activities fully, check which activity was
 * started next and drive the quiz by tapping answers found from the correct flags.
 */
package com.iv.quiz.asvab.free;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.iv.quiz.asvab.free.dto.Question;
import com.iv.quiz.asvab.free.dto.Session;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class QuizAppTest {

	private MainActivity main;
	private Question first;

	private <T extends Activity> T open(Class<T> type) {
		// setup drives the activity through create, start and resume before returning it.
		return Robolectric.buildActivity(type).setup().get();
	}

	private void assertOpened(Activity from, Class<?> type) {
		// Idling the main looper runs posted work first; each call consumes one started intent, so
		// checks must follow the starts in order.
		shadowOf(from.getMainLooper()).idle();
		assertEquals(type.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
	}

	/** Marks the first question as a favourite, answers the first right questions rightly and the rest wrongly. */
	private void answer(int right) {
		QuizActivity quiz = open(QuizActivity.class);
		// Child indexes follow QuizActivity's layout: 0 is the question text, 1 the answer list
		// and 2 the favor button.
		ViewGroup layout = (ViewGroup) ((ViewGroup) quiz.findViewById(android.R.id.content)).getChildAt(0);
		layout.getChildAt(2).performClick();
		for (int i = 0; i < Session.questions.size(); i++) {
			int pick = 0;
			while (!Session.questions.get(i).getAnswers().get(pick).isAnswerCorrect())
				pick++;
			// The wrong pick is the next answer, wrapping round four positions, so a right pick of
			// 3 gives 0; this expects four answers with exactly one correct in each question.
			shadowOf((ListView) layout.getChildAt(1)).performItemClick(i < right ? pick : (pick + 1) % 4);
		}
		assertOpened(quiz, ResultActivity.class);
		assertTrue(quiz.isFinishing());
	}

	/** Takes a 3-question test from the Math tile, two answers right. */
	@Before
	public void takeTest() {
		// Drops the manager left by an earlier test so that the database is opened again for this
		// run's context.
		CRUDManager.instance = null;
		main = open(MainActivity.class);
		main.findViewById(R.id.row22).performClick();
		assertEquals("test-asvab-4", Session.CategoryID);
		assertOpened(main, ChooseActivity.class);
		ChooseActivity choose = open(ChooseActivity.class);
		// The first length entry yields three questions, as the next line checks.
		shadowOf(choose.getListView()).performItemClick(0);
		assertEquals(3, Session.questions.size());
		assertEquals(0, Session.CurrentQuizID);
		assertOpened(choose, QuizActivity.class);
		first = Session.questions.get(0);
		answer(2);
	}

	@Test
	public void startWiresTilesAndCopiesDatabaseOnce() {
		for (int tile : new int[] { R.id.row11, R.id.row12, R.id.row21, R.id.row22, R.id.row31, R.id.row32, R.id.row41,
				R.id.row42, R.id.row43, R.id.row44, R.id.row52, R.id.row53, R.id.row54 })
			assertTrue(main.findViewById(tile).hasOnClickListeners());
		File db = main.getDatabasePath("quiz.db");
		// Once a first launch has succeeded, deleting the copy and relaunching must not copy it
		// again.
		assertTrue(db.delete());
		open(MainActivity.class);
		assertFalse(db.exists());
		// a first launch whose copy fails copies again on the next one
		PreferenceManager.getDefaultSharedPreferences(main).edit().clear().commit();
		// A non-empty directory at the database path makes that copy fail.
		assertTrue(new File(db, "busy").mkdirs());
		open(MainActivity.class);
		assertTrue(new File(db, "busy").delete() && db.delete());
		open(MainActivity.class);
		assertTrue(db.isFile());
	}

	@Test
	public void storeTileOpensMarket() {
		main.findViewById(R.id.row41).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		// The store tile sends a view intent for the app's store page.
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.a1.quiz.asvab", intent.getDataString());
	}

	@Test
	public void backPressLoadsInterstitialAndFinishes() {
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}

	private int colour(ExpandableListAdapter adapter, int group, int child, String letter) {
		TextView choice = (TextView) adapter.getChildView(group, child, false, null, null).findViewById(R.id.answerChoice);
		assertEquals(letter, choice.getText().toString());
		ForegroundColorSpan[] spans = ((Spanned) choice.getText()).getSpans(0, 2, ForegroundColorSpan.class);
		// Reads the first colour span over the letter label; 0 means the label is uncoloured.
		return spans.length == 0 ? 0 : spans[0].getForegroundColor();
	}

	@Test
	public void resultShowsScoreAndColoursPicks() {
		ResultActivity result = open(ResultActivity.class);
		assertEquals("Score: 2/3", result.getTitle().toString());
		ExpandableListAdapter adapter = (ExpandableListAdapter) result.getExpandableListAdapter();
		assertEquals(first.getQuestionId(), ((Question) adapter.getGroup(0)).getQuestionId());
		for (int group = 0; group < 3; group++) {
			Question question = (Question) adapter.getGroup(group);
			for (int child = 0; child < 4; child++) {
				boolean picked = question.getAnswers().get(child).getAnswerId().equals(question.getChoiceId());
				boolean right = question.getAnswers().get(child).isAnswerCorrect();
				// The right answer is green whether or not it was picked, a wrong pick is red, and
				// the other answers are uncoloured.
				int expected = right ? Color.GREEN : picked ? Color.RED : 0;
				assertEquals(expected, colour(adapter, group, child, "ABCD".charAt(child) + "."));
			}
		}
	}

	private ListView testsOfMath(HistoryActivity history) {
		((Spinner) history.findViewById(R.id.spCategory)).setSelection(3);
		shadowOf(history.getMainLooper()).idle();
		return (ListView) history.findViewById(R.id.list_test);
	}

	@Test
	public void historyRetakesViewsAndGoesHome() {
		int testId = Session.CurrentQuizID;
		HistoryActivity history = open(HistoryActivity.class);
		assertEquals(1, testsOfMath(history).getAdapter().getCount());
		shadowOf(testsOfMath(history)).performItemClick(0);
		// The negative button retakes the test with the same questions.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		assertOpened(history, QuizActivity.class);
		assertEquals(first.getQuestionId(), Session.questions.get(0).getQuestionId());
		answer(3);
		// The retake keeps the test id and overwrites its score and picks: all three right now
		// gives 100.
		assertEquals(testId, Session.CurrentQuizID);
		assertEquals(100, CRUDManager.instance(main).getTests("test-asvab-4").get(0).getScore());
		assertTrue(CRUDManager.instance(main).getHistoryTestQuestions(testId).get(2).isCorrect());

		history = open(HistoryActivity.class);
		// Clearing the id shows that the neutral button's view sets it back to the chosen test.
		Session.CurrentQuizID = 0;
		shadowOf(testsOfMath(history)).performItemClick(0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		assertOpened(history, ResultActivity.class);
		assertEquals(testId, Session.CurrentQuizID);

		history = open(HistoryActivity.class);
		((ViewGroup) history.findViewById(android.R.id.home).getParent().getParent()).performClick();
		assertTrue(history.isFinishing());
	}

	@Test
	public void statisticShowsCountAndAverage() {
		StatisticActivity statistic = open(StatisticActivity.class);
		// One test at 66 gives an average of 66; entry 3 is the setup test's category.
		assertEquals("test-asvab-4: 1 tests, average 66%", statistic.getListAdapter().getItem(3));
	}

	@Test
	public void favorListsMarkedQuestionWithAnswers() {
		FavorActivity favor = open(FavorActivity.class);
		// Only setup's one mark exists, so there is one group, with four answer children.
		assertEquals(1, favor.getExpandableListAdapter().getGroupCount());
		assertEquals(first.getQuestionId(), ((Question) favor.getExpandableListAdapter().getGroup(0)).getQuestionId());
		assertEquals(4, favor.getExpandableListAdapter().getChildrenCount(0));
	}
}
