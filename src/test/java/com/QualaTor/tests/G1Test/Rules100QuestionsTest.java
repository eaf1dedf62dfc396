/*
 * Plays the 100-question rules quiz with a chosen number of right answers, then checks the results
 * text, the stored test6 flag and the sixth menu button turning green. Eighty right answers pass
 * and 79 do not.
 */
package com.QualaTor.tests.G1Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Rules100QuestionsTest {

	/** Answers the first right questions right and the rest wrong, then shows the results. */
	static Rules100Questions run(int right) throws Exception {
		Rules100Questions quiz = (Rules100Questions) MainMenuTest.openFromMenu(6);
		for (int n = 1; n <= 100; n++) {
			assertTrue(quiz.question.getText().toString().startsWith("Question " + n + "\n"));
			(n <= right ? quiz.Right : quiz.Wrong3).performClick();
			quiz.nextQuestion.performClick();
		}
		return quiz;
	}

	@Test
	public void allHundredRightStoresTest6AndTheMenuShowsItGreen() throws Exception {
		Rules100Questions quiz = run(100);
		LinearLayout results = MainMenuTest.content(quiz);
		// The results here are a single score line with no sentence saying pass or fail.
		assertEquals("Rule questions: 100/100", ((TextView) results.getChildAt(0)).getText().toString());
		assertTrue(QuestionTest.flag("test6"));
		// In these results, child 1 is the back-to-menu button, unlike the Question results, where
		// it is child 2.
		results.getChildAt(1).performClick();
		Activity menu = MainMenuTest.start(shadowOf(quiz).getNextStartedActivity());
		assertTrue(menu instanceof G1DrivingTheoryQuestionsActivity);
		assertEquals(Color.GREEN, ((Button) MainMenuTest.content(menu).getChildAt(6)).getCurrentTextColor());
	}

	@Test
	public void eightyRightPassesAndSeventyNineStoresFalse() throws Exception {
		run(80);
		assertTrue(QuestionTest.flag("test6"));
		// The run with 79 comes after a pass, so it must overwrite true with false.
		run(79);
		assertFalse(QuestionTest.flag("test6"));
	}
}
