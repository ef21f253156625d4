/*
 * Holds one answer row: its id, text and correct flag; Question.isCorrect matches a pick against
 * these ids, and the quiz list shows the answer through toString.
 */
package com.iv.quiz.asvab.free.dto;

public class Answer {

	private Integer answerId;
	private String answerText;
	private boolean answerCorrect;

	public Answer(Integer answerId, String answerText, boolean answerCorrect) {
		this.answerId = answerId;
		this.answerText = answerText;
		this.answerCorrect = answerCorrect;
	}

	public Integer getAnswerId() {
		return answerId;
	}

	public String getAnswerText() {
		return answerText;
	}

	public boolean isAnswerCorrect() {
		return answerCorrect;
	}

	/**
	 * The text shown in the quiz's answer list.
	 */
	@Override
	public String toString() {
		return answerText;
	}
}
