/*
 * Wraps the one quiz database file: copyDataBase copies it from the assets to the app's database
 * path, and each query then goes through a lazily opened read-write handle. Questions are read
 * with their answers in one pass, each question row triggering its own answer query, and a
 * question's stored pick travels as the third column, NULL for fresh questions. saveTest writes a
 * test row and then its picks in list order, and the history query reads them back by rowid, so a
 * taken test replays in the order it was answered.
 */
package com.iv.quiz.asvab.free;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.format.DateFormat;

import com.iv.quiz.asvab.free.dto.Answer;
import com.iv.quiz.asvab.free.dto.Question;
import com.iv.quiz.asvab.free.dto.Test;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Reads and writes the quiz database that doSetup copies out of the assets on first launch.
 */
public class CRUDManager {

	private static final String DB_NAME = "quiz.db";

	/**
	 * The tests set this back to null to force a new manager.
	 */
	static CRUDManager instance;

	private Context context;
	private SQLiteDatabase db;

	private CRUDManager(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized CRUDManager instance(Context context) {
		if (instance == null)
			instance = new CRUDManager(context);
		return instance;
	}

	private SQLiteDatabase db() {
		if (db == null)
			db = SQLiteDatabase.openDatabase(context.getDatabasePath(DB_NAME).getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		return db;
	}

	public void copyDataBase() throws IOException {
		File file = context.getDatabasePath(DB_NAME);
		// Creates the database folder, which may not exist yet on a first launch; REPLACE_EXISTING
		// overwrites an old copy, while a non-empty directory at that path makes the copy throw.
		file.getParentFile().mkdirs();
		try (InputStream in = context.getAssets().open(DB_NAME)) {
			Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
	}

	public String[] getCategories() {
		Cursor cursor = db().rawQuery("SELECT DISTINCT category FROM question ORDER BY category", null);
		String[] categories = new String[cursor.getCount()];
		// The cursor position, starting at 0, indexes the array that was sized to the row count.
		while (cursor.moveToNext())
			categories[cursor.getPosition()] = cursor.getString(0);
		cursor.close();
		return categories;
	}

	public List<Test> getTests(String categoryId) {
		List<Test> tests = new ArrayList<Test>();
		Cursor cursor = db().rawQuery("SELECT id, category, date, score FROM test WHERE category = ? ORDER BY id", new String[] { categoryId });
		while (cursor.moveToNext())
			tests.add(new Test(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getInt(3)));
		cursor.close();
		return tests;
	}

	public List<Question> getQuestions(String categoryId, int count) {
		// Always the first count questions by id in the category, so a repeated length gives the
		// same set; the NULL column leaves each question unanswered.
		return readQuestions(db().rawQuery("SELECT id, text, NULL FROM question WHERE category = ? ORDER BY id LIMIT ?",
				new String[] { categoryId, String.valueOf(count) }));
	}

	public List<Question> getHistoryTestQuestions(int testId) {
		// Ordering by the link table's rowid returns the questions in the order saveTest inserted
		// them, each with its stored pick.
		return readQuestions(db().rawQuery("SELECT q.id, q.text, t.choice_id FROM test_question t JOIN question q ON q.id = t.question_id"
				+ " WHERE t.test_id = ? ORDER BY t.rowid", new String[] { String.valueOf(testId) }));
	}

	public List<Question> getFavorQuestions() {
		return readQuestions(db().rawQuery("SELECT q.id, q.text, NULL FROM favor f JOIN question q ON q.id = f.question_id ORDER BY f.rowid", null));
	}

	public void addFavor(int questionId) {
		// A row that breaks a constraint of the favor table is skipped instead of raising an
		// error.
		db().execSQL("INSERT OR IGNORE INTO favor (question_id) VALUES (?)", new Object[] { questionId });
	}

	/**
	 * Saves the picks as a new test when testId is 0, else replaces those of that test; returns its id.
	 */
	public int saveTest(int testId, String categoryId, List<Question> questions) {
		ContentValues values = new ContentValues();
		values.put("category", categoryId);
		values.put("date", DateFormat.format("yyyy-MM-dd HH:mm", new Date()).toString());
		// Multiplying before dividing keeps an integer percent: 2 right of 3 gives 200 / 3 = 66.
		// The list must not be empty, since its size is the divisor.
		values.put("score", countRight(questions) * 100 / questions.size());
		if (testId == 0) {
			testId = (int) db().insert("test", null, values);
		} else {
			db().update("test", values, "id = ?", new String[] { String.valueOf(testId) });
			// Drops the old picks so that the loop below replaces them instead of adding to them.
			db().delete("test_question", "test_id = ?", new String[] { String.valueOf(testId) });
		}
		for (Question question : questions) {
			db().execSQL("INSERT INTO test_question (test_id, question_id, choice_id) VALUES (?, ?, ?)",
					new Object[] { testId, question.getQuestionId(), question.getChoiceId() });
		}
		return testId;
	}

	public static int countRight(List<Question> questions) {
		int right = 0;
		for (Question question : questions) {
			if (question.isCorrect())
				right++;
		}
		return right;
	}

	private List<Question> readQuestions(Cursor cursor) {
		List<Question> questions = new ArrayList<Question>();
		while (cursor.moveToNext()) {
			int id = cursor.getInt(0);
			questions.add(new Question(id, cursor.getString(1), cursor.isNull(2) ? null : cursor.getInt(2), getAnswers(id)));
		}
		cursor.close();
		return questions;
	}

	private List<Answer> getAnswers(int questionId) {
		List<Answer> answers = new ArrayList<Answer>();
		Cursor cursor = db().rawQuery("SELECT id, text, correct FROM answer WHERE question_id = ? ORDER BY id", new String[] { String.valueOf(questionId) });
		while (cursor.moveToNext())
			answers.add(new Answer(cursor.getInt(0), cursor.getString(1), cursor.getInt(2) == 1));
		cursor.close();
		return answers;
	}
}
