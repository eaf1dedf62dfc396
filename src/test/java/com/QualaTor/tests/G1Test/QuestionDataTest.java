/*
 * Opens every quiz through the menu and checks that its question data is loaded and the first
 * question is on screen. Each question must have a question, a right answer and three wrong
 * answers, none of them empty, and in tests 1 to 5 each sign question must also carry a sign
 * bitmap 150 pixels high.
 */
package com.QualaTor.tests.G1Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuestionDataTest {

	static void assertWritten(myQuestion q) {
		assertFalse(q.getQuestion().isEmpty());
		assertFalse(q.getAnswer().isEmpty());
		for (int w = 1; w <= 3; w++) {
			// The wrong answers are numbered 1 to 3, not from 0.
			assertFalse(q.getWrong(w).isEmpty());
		}
	}

	@Test
	public void eachTestOpensWithItsSignsAndTwentySignAndTwentyRuleQuestions() throws Exception {
		for (int test = 1; test <= 5; test++) {
			Question quiz = (Question) MainMenuTest.openFromMenu(test);
			assertTrue(quiz.question.getText().toString().startsWith("Question 1\n"));
			for (int i = 0; i < 20; i++) {
				assertWritten(quiz.Questions20[i]);
				assertWritten(quiz.RuleQuestions20[i]);
				// Only the sign questions are checked for a bitmap; the rule questions carry none
				// here.
				assertEquals(150, quiz.Questions20[i].getSign().getBitmap().getHeight());
			}
		}
	}

	@Test
	public void hundredRuleQuestionsOpenWithAllHundredWritten() throws Exception {
		Rules100Questions quiz = (Rules100Questions) MainMenuTest.openFromMenu(6);
		assertTrue(quiz.question.getText().toString().startsWith("Question 1\n"));
		for (int i = 0; i < 100; i++) {
			assertWritten(quiz.RuleQuestions100[i]);
		}
	}
}
