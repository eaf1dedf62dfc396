/*
 * Plays the 40-question quizzes, 20 sign questions and then 20 rule questions, through their own
 * buttons. It checks scoring, a pass mark of 16 per section, the stored flags, the colours and
 * order of the answers, and the Quit option. runTest is the shared driver. flag reads the same
 * preference file that the menu reads, so a result stored by a quiz shows up as a green button on
 * the menu.
 */
package com.QualaTor.tests.G1Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuestionTest {

	/**
	 * These catch-all answers must always sit in the last radio slot.
	 */
	static final List<String> CATCH_ALL = Arrays.asList("Any of the above", "Any or all of the above",
			"All of the above", "None of the above");

	/** Answers the first signsRight sign and rulesRight rule questions right, the rest wrong. */
	static Question runTest(int test, int signsRight, int rulesRight) throws Exception {
		Question quiz = (Question) MainMenuTest.openFromMenu(test);
		for (int n = 1; n <= 40; n++) {
			// The position is checked before each answer, so a skipped or repeated question fails
			// at once.
			assertTrue(quiz.question.getText().toString().startsWith("Question " + n + "\n"));
			// For example, with signsRight 16 and rulesRight 15, questions 1 to 16 are right and
			// 17 to 20 wrong, then n 35 gives 15, which is right, and n 36 gives 16, which is
			// wrong.
			boolean right = n <= 20 ? n <= signsRight : n - 20 <= rulesRight;
			(right ? quiz.Right : quiz.Wrong1).performClick();
			// The tap after question 40 replaces the quiz's content with the results layout, and
			// the returned activity then holds that layout.
			quiz.nextQuestion.performClick();
		}
		return quiz;
	}

	static boolean flag(String key) {
		// The default of false means a test that was never stored reads as not passed.
		return RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).getBoolean(key, false);
	}

	@Test
	public void allFortyRightPassesStoresTheFlagAndReturnsToAGreenMenu() throws Exception {
		Question quiz = runTest(3, 20, 20);
		LinearLayout results = MainMenuTest.content(quiz);
		String text = ((TextView) results.getChildAt(0)).getText().toString();
		assertTrue(text.startsWith("You passed both sections!"));
		assertTrue(text.contains("Sign questions: 20/20\nRule questions: 20/20"));
		assertTrue(flag("test3"));
		// In the quiz results, child 2 is the button that goes back to the menu; the intent it
		// starts is built so its colours can be checked.
		results.getChildAt(2).performClick();
		Activity menu = MainMenuTest.start(shadowOf(quiz).getNextStartedActivity());
		assertTrue(menu instanceof G1DrivingTheoryQuestionsActivity);
		// Child 3 is the Test 3 button, because child 0 is the intro text.
		assertEquals(Color.GREEN, ((Button) MainMenuTest.content(menu).getChildAt(3)).getCurrentTextColor());
	}

	@Test
	public void belowSixteenInASectionFailsThatSectionAndStoresFalse() throws Exception {
		// Both flags start as true, so the test proves a failed run writes false and does not just
		// leave the flag alone.
		RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).edit()
				.putBoolean("test1", true).putBoolean("test2", true).commit();
		// 16 right answers pass a section and 15 fail it, so the pass mark is 16 of 20.
		String rulesFailed = ((TextView) MainMenuTest.content(runTest(1, 16, 15)).getChildAt(0)).getText().toString();
		assertTrue(rulesFailed.startsWith("You passed the sign questions and failed the rule questions."));
		assertTrue(rulesFailed.contains("Sign questions: 16/20\nRule questions: 15/20"));
		assertFalse(flag("test1"));
		String signsFailed = ((TextView) MainMenuTest.content(runTest(2, 15, 16)).getChildAt(0)).getText().toString();
		assertTrue(signsFailed.startsWith("You passed the rule questions and failed the sign questions."));
		assertFalse(flag("test2"));
	}

	@Test
	public void onlyTheFirstTapScores() throws Exception {
		Question quiz = (Question) MainMenuTest.openFromMenu(1);
		assertEquals(View.INVISIBLE, quiz.nextQuestion.getVisibility());
		// Answering wrong marks the chosen answer red, shows the right answer green and shows the
		// next button.
		quiz.Wrong2.performClick();
		assertEquals(Color.RED, quiz.Wrong2.getCurrentTextColor());
		assertEquals(Color.GREEN, quiz.Right.getCurrentTextColor());
		assertEquals(View.VISIBLE, quiz.nextQuestion.getVisibility());
		quiz.Right.performClick();
		// A second tap on the right answer does not change the score, which stays 0 out of 1.
		assertEquals("Score\nSign questions: 0/1", quiz.score.getText().toString());
	}

	@Test
	public void catchAllAnswersComeLastAndRuleQuestionsHideTheSign() throws Exception {
		Question quiz = (Question) MainMenuTest.openFromMenu(1);
		int catchAlls = 0;
		for (int n = 1; n <= 40; n++) {
			// The sign is shown only for the 20 sign questions.
			assertEquals(n <= 20 ? View.VISIBLE : View.INVISIBLE, quiz.sign.getVisibility());
			for (int slot = 0; slot < 4; slot++) {
				if (CATCH_ALL.contains(((RadioButton) quiz.myGroup.getChildAt(slot)).getText().toString())) {
					// In test 1, exactly two of the 40 questions have a catch-all answer, and both
					// times it is in slot 3.
					assertEquals(3, slot);
					catchAlls++;
				}
			}
			quiz.Right.performClick();
			quiz.nextQuestion.performClick();
		}
		assertEquals(2, catchAlls);
	}

	@Test
	public void quitInTheOptionsMenuFinishesEitherQuiz() throws Exception {
		// Button 4 opens a Question quiz and button 6 opens a Rules100Questions quiz, so both
		// classes are covered.
		for (int button : new int[] {4, 6}) {
			Activity quiz = MainMenuTest.openFromMenu(button);
			RoboMenu options = new RoboMenu(quiz);
			quiz.onPrepareOptionsMenu(options);
			assertEquals("Quit", options.getItem(0).getTitle().toString());
			quiz.onOptionsItemSelected(options.getItem(0));
			assertTrue(quiz.isFinishing());
		}
	}
}
