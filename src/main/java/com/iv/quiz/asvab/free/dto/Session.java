package com.iv.quiz.asvab.free.dto;

import java.util.List;

/**
 * State shared between the screens: the picked category, the test being taken or shown (0 for a
 * new one) and its questions.
 */
public class Session {

	public static String CategoryID;

	public static int CurrentQuizID;

	/**
	 * QuizActivity records its picks into these same objects.
	 */
	public static List<Question> questions;
}
