/*
 * Drives the launcher menu under Robolectric and checks its intro text, its six buttons, the green
 * colour taken from stored flags, the quiz each button starts and the Quit option. The static
 * helpers are shared with the other test classes. openFromMenu starts a fresh menu, clicks one
 * button and then builds whatever activity the menu asked to start, so every quiz is reached the
 * way a user reaches it. content expects the activity's root view to be a LinearLayout whose child
 * 0 is the intro text and whose children 1 to 6 are the buttons.
 */
package com.QualaTor.tests.G1Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;

import java.io.FileOutputStream;

/**
 * NATIVE graphics lets the decor view draw real pixels into the bitmap that the first test saves
 * as a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainMenuTest {

	/** Starts the activity that the manifest names as the launcher, as a home screen would. */
	static Activity startLauncher() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// The package manager resolves the manifest's launcher activity; if the manifest names
		// none, the intent is null and start fails.
		return start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
	}

	/** Starts the activity that the intent names, with its extras. */
	static Activity start(Intent intent) throws Exception {
		// The intent must name an explicit component. It is passed to buildActivity so that the
		// started activity's getIntent carries the extras, and setup runs the activity through
		// create, start and resume before it is returned.
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class), intent).setup().get();
	}

	/** Taps the menu's button (1 to 6) and starts the activity that it asks for. */
	static Activity openFromMenu(int button) throws Exception {
		Activity menu = startLauncher();
		// The index equals the button number because child 0 is the intro text.
		content(menu).getChildAt(button).performClick();
		// The shadow records the intent that the click asked to start, and that intent is then
		// built as a real activity; if the click starts nothing, the intent is null.
		return start(shadowOf(menu).getNextStartedActivity());
	}

	static LinearLayout content(Activity activity) {
		return (LinearLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	@Test
	public void launcherShowsIntroAndSixButtonsWithStoredFlagGreen() throws Exception {
		// The flag is written, and commit finishes it, before the menu starts, so the menu can
		// already read it when it builds its buttons.
		RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).edit()
				.putBoolean("test2", true).commit();
		Activity menu = startLauncher();
		LinearLayout layout = content(menu);
		assertTrue(((TextView) layout.getChildAt(0)).getText().toString()
				.contains("20 sign questions and 20 rule questions"));
		String[] names = {"Test 1", "Test 2", "Test 3", "Test 4", "Test 5", "100 Rule Questions"};
		for (int i = 0; i < 6; i++) {
			Button button = (Button) layout.getChildAt(i + 1);
			assertEquals(names[i], button.getText().toString());
			// Only test2 was stored as true, so only the second button (index 1) may be green.
			if (i == 1) {
				assertEquals(Color.GREEN, button.getCurrentTextColor());
			} else {
				assertNotEquals(Color.GREEN, button.getCurrentTextColor());
			}
		}
		// What the screen shows, for a person to look at: target/main-menu.png
		View screen = menu.getWindow().getDecorView();
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		// FileOutputStream throws if the target folder does not exist.
		try (FileOutputStream out = new FileOutputStream("target/main-menu.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	@Test
	public void eachButtonStartsItsQuizAndFinishesTheMenu() throws Exception {
		for (int i = 1; i <= 6; i++) {
			// A fresh menu is needed on each pass because every click finishes the one before it.
			Activity menu = startLauncher();
			content(menu).getChildAt(i).performClick();
			Intent started = shadowOf(menu).getNextStartedActivity();
			assertEquals(i == 6 ? Rules100Questions.class.getName() : Question.class.getName(),
					started.getComponent().getClassName());
			// A default of 0 makes a missing extra fail instead of matching.
			assertEquals(i, started.getIntExtra("test", 0));
			assertTrue(menu.isFinishing());
		}
	}

	@Test
	public void quitInTheOptionsMenuFinishesTheMenu() throws Exception {
		Activity menu = startLauncher();
		RoboMenu options = new RoboMenu(menu);
		// The Quit item has to be added in onPrepareOptionsMenu, because the test never calls
		// onCreateOptionsMenu.
		menu.onPrepareOptionsMenu(options);
		assertEquals(1, options.size());
		assertEquals("Quit", options.getItem(0).getTitle().toString());
		menu.onOptionsItemSelected(options.getItem(0));
		assertTrue(menu.isFinishing());
	}
}
