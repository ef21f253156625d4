/*
 * Holds one saved test row as getTests reads it: id, category, the date text that saveTest formats
 * as yyyy-MM-dd HH:mm, and the score.
 */
package com.iv.quiz.asvab.free.dto;

public class Test {

	private int testId;
	private String categoryId;
	private String date;
	private int score;

	public Test(int testId, String categoryId, String date, int score) {
		this.testId = testId;
		this.categoryId = categoryId;
		this.date = date;
		this.score = score;
	}

	public int getTestId() {
		return testId;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public String getDate() {
		return date;
	}

	/**
	 * The share of right answers, in percent.
	 */
	public int getScore() {
		return score;
	}
}
