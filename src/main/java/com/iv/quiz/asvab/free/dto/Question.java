/*
 * Holds a question with its answers and the id of the picked answer; isCorrect decides right or
 * wrong by finding the answer that has that id.
 */
package com.iv.quiz.asvab.free.dto;

import java.util.List;

public class Question {

	private int questionId;
	private String questionText;
	private Integer choiceId;
	private List<Answer> answers;

	public Question(int questionId, String questionText, Integer choiceId, List<Answer> answers) {
		this.questionId = questionId;
		this.questionText = questionText;
		this.choiceId = choiceId;
		this.answers = answers;
	}

	public int getQuestionId() {
		return questionId;
	}

	public String getQuestionText() {
		return questionText;
	}

	public List<Answer> getAnswers() {
		return answers;
	}

	/**
	 * The id of the answer the user picked, or null when the question is not answered.
	 */
	public Integer getChoiceId() {
		return choiceId;
	}

	public void setChoiceId(Integer choiceId) {
		this.choiceId = choiceId;
	}

	public boolean isCorrect() {
		// Integer.equals with a null pick is false, so an unanswered question, or a pick not among
		// the answers, counts as wrong.
		for (Answer answer : answers) {
			if (answer.getAnswerId().equals(choiceId))
				return answer.isAnswerCorrect();
		}
		return false;
	}
}
