/*
 * Runs a 40-question multiple-choice driving test in one activity: 20 sign questions with images,
 * then 20 rule questions, drawn from string-array and drawable resources chosen by the "test"
 * intent extra (1 to 5). onCreate builds the view tree once through createMyLayout, which loads
 * the signs, builds the question arrays and shows the first question. Each press of Next calls
 * nextQuestion, which picks an unused question at random, fills the four radio buttons and
 * shuffles their order. Answer clicks colour the choices, score only the first click, and reveal
 * Next through myClick. The shared counter questionNum decides the section, the score text and
 * when resultsLayout replaces the screen and saves pass or fail under a per-test preference key.
 */
package com.QualaTor.tests.G1Test;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.Random;

public class Question extends Activity {
	/**
	 * Name of the private SharedPreferences file where resultsLayout stores each test's pass flag.
	 */
	public static final String PREFS_NAME = "MyPrefsFile";
	/**
	 * Item id for the single Quit menu entry; onPrepareOptionsMenu adds it and
	 * onOptionsItemSelected matches on it.
	 */
	private static int MENU1 = Menu.FIRST;
	RadioGroup myGroup;
	RadioButton Right;
	RadioButton Wrong1;
	RadioButton Wrong2;
	RadioButton Wrong3;
	ImageView sign;
	TextView question;
	TextView score;
	Button nextQuestion;
	/**
	 * Scaled sign images, one per sign question index, filled by fillMySigns; the home button on
	 * the results screen recycles their bitmaps.
	 */
	BitmapDrawable[] smallSigns;
	/**
	 * Sign questions indexed 0 to 19, in the same order as smallSigns and the sign string array.
	 */
	myQuestion[] Questions20;
	myQuestion[] RuleQuestions20;
	/**
	 * Counts of questions whose right answer was picked on the first click; firstClick allows at
	 * most one increment per question shown.
	 */
	int correctSignQuestions;
	int correctRuleQuestions;
	/**
	 * Number of the question on screen, 1 to 20 for signs and 21 to 40 for rules; it is 0 before
	 * the first is shown, and resultsLayout moves it to 41.
	 */
	int questionNum;
	/**
	 * Marks which sign question indices have been shown, so nextQuestion never repeats one;
	 * rulesAsked does the same for rule questions.
	 */
	boolean[] asked = new boolean[20];
	boolean[] rulesAsked = new boolean[20];
	/**
	 * True until any answer is clicked for the current question; nextQuestion sets it and myClick
	 * clears it.
	 */
	boolean firstClick;
	Bitmap[] mySigns;
	AdView myAdView;
	/**
	 * Which of the five question sets to use, read from the launching intent; every resource
	 * switch keys on it.
	 */
	int test = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		test = getIntent().getExtras().getInt("test", 0);
		questionNum = 0;
		correctSignQuestions = 0;
		correctRuleQuestions = 0;
		// The arrays must exist before createMyLayout, which fills them through fillMySigns and
		// fillMyQuestions.
		mySigns = new Bitmap[20];
		Questions20 = new myQuestion[20];
		RuleQuestions20 = new myQuestion[20];
		smallSigns = new BitmapDrawable[20];
		setContentView(createMyLayout());
	}

	/**
	 * Builds the results screen and records the outcome. A section passes at 16 or more correct
	 * out of 20, so with 15 sign and 18 rule answers right the first two branches are skipped, the
	 * third is taken and false is stored. The key is test1 through test5 for the current set.
	 */
	public View resultsLayout() {
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		String putString = "";
		switch (test) {
		case 1:
			putString = "test1";
			break;
		case 2:
			putString = "test2";
			break;
		case 3:
			putString = "test3";
			break;
		case 4:
			putString = "test4";
			break;
		case 5:
			putString = "test5";
			break;
		}
		// Moves the counter past 40 once results are shown.
		questionNum++;
		LinearLayout myLayout = new LinearLayout(this);
		myLayout.setOrientation(LinearLayout.VERTICAL);
		String resultsText = "";
		TextView results = new TextView(this);
		ImageView resultImage = new ImageView(this);
		Bitmap myResultImage;
		if (correctSignQuestions >= 16 && correctRuleQuestions >= 16) {
			myResultImage = BitmapFactory.decodeResource(getResources(), R.drawable.pass);
			resultsText += "You passed both sections!\n";
			editor.putBoolean(putString, true);
		} else if (correctSignQuestions >= 16) {
			myResultImage = BitmapFactory.decodeResource(getResources(), R.drawable.fail);
			resultsText += "You passed the sign questions and failed the rule questions.\n";
			editor.putBoolean(putString, false);
		} else if (correctRuleQuestions >= 16) {
			myResultImage = BitmapFactory.decodeResource(getResources(), R.drawable.fail);
			resultsText += "You passed the rule questions and failed the sign questions.\n";
			editor.putBoolean(putString, false);
		} else {
			myResultImage = BitmapFactory.decodeResource(getResources(), R.drawable.fail);
			resultsText += "You failed both sections.\n";
			editor.putBoolean(putString, false);
		}
		// commit writes the flag synchronously before the results screen is built.
		editor.commit();
		// Scales the result image by one factor on both axes so it is 480 pixels high and keeps
		// its aspect ratio; a 240 by 320 image gets 1.5 and becomes 360 by 480.
		int newHeight = 480;
		int width = myResultImage.getWidth();
		int height = myResultImage.getHeight();
		float scaleHeight = ((float) newHeight) / height;
		Matrix matrix = new Matrix();
		matrix.postScale(scaleHeight, scaleHeight);
		Bitmap resizedBitmap = Bitmap.createBitmap(myResultImage, 0, 0, width, height, matrix, true);
		resultImage.setImageDrawable(new BitmapDrawable(resizedBitmap));
		resultsText += "Sign questions: " +Integer.toString(correctSignQuestions)+"/20";
		resultsText+="\nRule questions: "+Integer.toString(correctRuleQuestions)+"/20";
		resultsText+="\nRemember you can only fail 4 questions in each section";
		// The home button opens the main menu activity with a new intent.
		Button home = new Button(this);
		home.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// A recycled bitmap must not be drawn again after this point.
				for(int i=0;i<20;i++) {
					if (smallSigns[i] != null) {
						smallSigns[i].getBitmap().recycle();
					}
				}
				Intent mainMenu = new Intent(Question.this, G1DrivingTheoryQuestionsActivity.class);
	            startActivity(mainMenu);
			}
		});
		results.setText(resultsText);
		home.setText("Return to main menu");
		myLayout.addView(results);
		myLayout.addView(resultImage);
		myLayout.addView(home);
		return myLayout;
	}

	/**
	 * Decodes and scales all 20 sign images for the current test up front; fillMyQuestions reads
	 * smallSigns, so this must run first.
	 */
	public void fillMySigns() {
		for (int i = 0; i < 20; i++) {
			smallSigns[i] = getOneSign(i);
		}
	}

	/**
	 * Slices the flat string arrays into question objects. Sign entries come in groups of four,
	 * passed after the fixed prompt text, and rule entries in groups of five whose first string is
	 * the prompt, so sign question 3 reads entries 12 to 15 and rule question 3 reads entries 15
	 * to 19. The arrays need at least 80 and 100 entries. Both asked arrays are reset here too.
	 */
	public void fillMyQuestions() {
		Resources res = getResources();
		String[] allQAW = null, allRules = null;
		switch (test) {
		case 1:
			allQAW = res.getStringArray(R.array.signQuestionsTest1);
			allRules = res.getStringArray(R.array.ruleQuestionsTest1);
			break;
		case 2:
			allQAW = res.getStringArray(R.array.signQuestionsTest2);
			allRules = res.getStringArray(R.array.ruleQuestionsTest2);
			break;
		case 3:
			allQAW = res.getStringArray(R.array.signQuestionsTest3);
			allRules = res.getStringArray(R.array.ruleQuestionsTest3);
			break;
		case 4:
			allQAW = res.getStringArray(R.array.signQuestionsTest4);
			allRules = res.getStringArray(R.array.ruleQuestionsTest4);
			break;
		case 5:
			allQAW = res.getStringArray(R.array.signQuestionsTest5);
			allRules = res.getStringArray(R.array.ruleQuestionsTest5);
			break;
		}
		for (int i = 0; i < 20; i++) {
			asked[i] = false;
			rulesAsked[i] = false;
			// Sign questions take their scaled image from smallSigns; rule questions pass null
			// since they have no image.
			Questions20[i] = new myQuestion(smallSigns[i],
					"What is this sign?", allQAW[i * 4], allQAW[i * 4 + 1],
					allQAW[i * 4 + 2], allQAW[i * 4 + 3]);
			RuleQuestions20[i] = new myQuestion(null, allRules[i * 5],
					allRules[i * 5 + 1], allRules[i * 5 + 2],
					allRules[i * 5 + 3], allRules[i * 5 + 4]);
		}
		// Test 5 replaces the fixed prompt for sign questions 0 and 17 with their own wording.
		if (test == 5) {
			Questions20[0]
					.setQuestion("When entering a freeway and you see this sign, you should:");
			Questions20[17]
					.setQuestion("The broken centre line on your side of the roadway means you may:");
		}
	}

	/**
	 * Decodes the sign drawable for index i of the current test and returns it scaled. Index and
	 * resource number do not always match: in test 1 the resources skip q5 and q13, so index 4
	 * loads test1_q6, and tests 3 and 4 skip q2.
	 */
	public BitmapDrawable getOneSign(int i) {
		Bitmap getSign = null;
		switch (test) {
		case 1:
			switch (i) {
			case 0:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test1_q1);
				break;
			case 1:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test1_q2);
				break;
			case 2:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test1_q3);
				break;
			case 3:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test1_q4);
				break;
			case 4:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test1_q6);
				break;
			case 5:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test1_q7);
				break;
			case 6:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test1_q8);
				break;
			case 7:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test1_q9);
				break;
			case 8:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test1_q10);
				break;
			case 9:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test1_q11);
				break;
			case 10:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test1_q12);
				break;
			case 11:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test1_q14);
				break;
			case 12:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test1_q15);
				break;
			case 13:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test1_q16);
				break;
			case 14:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test1_q17);
				break;
			case 15:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test1_q18);
				break;
			case 16:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test1_q19);
				break;
			case 17:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test1_q20);
				break;
			case 18:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test1_q21);
				break;
			case 19:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test1_q22);
				break;
			}
			break;
		case 2:
			switch (i) {
			case 0:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test2_q1);
				break;
			case 1:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test2_q2);
				break;
			case 2:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test2_q3);
				break;
			case 3:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test2_q4);
				break;
			case 4:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test2_q5);
				break;
			case 5:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test2_q6);
				break;
			case 6:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test2_q7);
				break;
			case 7:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test2_q8);
				break;
			case 8:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test2_q9);
				break;
			case 9:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test2_q10);
				break;
			case 10:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test2_q11);
				break;
			case 11:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test2_q12);
				break;
			case 12:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test2_q13);
				break;
			case 13:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test2_q14);
				break;
			case 14:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test2_q15);
				break;
			case 15:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test2_q16);
				break;
			case 16:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test2_q17);
				break;
			case 17:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test2_q18);
				break;
			case 18:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test2_q19);
				break;
			case 19:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test2_q20);
				break;
			}
			break;
		case 3:
			switch (i) {
			case 0:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test3_q1);
				break;
			case 1:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test3_q3);
				break;
			case 2:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test3_q4);
				break;
			case 3:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test3_q5);
				break;
			case 4:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test3_q6);
				break;
			case 5:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test3_q7);
				break;
			case 6:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test3_q8);
				break;
			case 7:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test3_q9);
				break;
			case 8:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test3_q10);
				break;
			case 9:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test3_q11);
				break;
			case 10:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test3_q12);
				break;
			case 11:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test3_q13);
				break;
			case 12:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test3_q14);
				break;
			case 13:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test3_q15);
				break;
			case 14:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test3_q16);
				break;
			case 15:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test3_q17);
				break;
			case 16:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test3_q18);
				break;
			case 17:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test3_q20);
				break;
			case 18:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test3_q21);
				break;
			case 19:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test3_q22);
				break;
			}
			break;
		case 4:
			switch (i) {
			case 0:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test4_q1);
				break;
			case 1:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test4_q3);
				break;
			case 2:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test4_q4);
				break;
			case 3:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test4_q5);
				break;
			case 4:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test4_q6);
				break;
			case 5:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test4_q7);
				break;
			case 6:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test4_q8);
				break;
			case 7:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test4_q9);
				break;
			case 8:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test4_q10);
				break;
			case 9:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test4_q11);
				break;
			case 10:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test4_q12);
				break;
			case 11:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test4_q13);
				break;
			case 12:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test4_q14);
				break;
			case 13:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test4_q15);
				break;
			case 14:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test4_q16);
				break;
			case 15:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test4_q17);
				break;
			case 16:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test4_q18);
				break;
			case 17:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test4_q19);
				break;
			case 18:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test4_q20);
				break;
			case 19:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test4_q21);
				break;
			}
			break;
		case 5:
			switch (i) {
			case 0:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test5_q1);
				break;
			case 1:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test5_q2);
				break;
			case 2:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test5_q3);
				break;
			case 3:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test5_q4);
				break;
			case 4:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test5_q5);
				break;
			case 5:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test5_q6);
				break;
			case 6:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test5_q7);
				break;
			case 7:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test5_q8);
				break;
			case 8:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test5_q9);
				break;
			case 9:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test5_q10);
				break;
			case 10:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test5_q11);
				break;
			case 11:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test5_q12);
				break;
			case 12:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test5_q13);
				break;
			case 13:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test5_q14);
				break;
			case 14:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test5_q15);
				break;
			case 15:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test5_q16);
				break;
			case 16:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test5_q17);
				break;
			case 17:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test5_q18);
				break;
			case 18:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test5_q19);
				break;
			case 19:
				getSign = BitmapFactory.decodeResource(getResources(),
						R.drawable.test5_q20);
				break;
			}
			break;
		}
		// scale the sign to 150 pixels high
		int newHeight = 150;
		int width = getSign.getWidth();
		int height = getSign.getHeight();
		// One factor for both axes keeps the aspect ratio: a 200 by 300 sign gives 0.5 and comes
		// out 100 by 150.
		float scaleHeight = ((float) newHeight) / height;
		Matrix matrix = new Matrix();
		matrix.postScale(scaleHeight, scaleHeight);
		Bitmap resizedBitmap = Bitmap.createBitmap(getSign, 0, 0, width, height,
				matrix, true);
		return new BitmapDrawable(resizedBitmap);
	}

	/**
	 * Creates every view once; later questions only change their text, images and order. The steps
	 * run in a fixed order: the widgets and ad view exist before nextQuestion touches them, and
	 * fillMySigns precedes fillMyQuestions, which reads the scaled signs.
	 */
	public View createMyLayout() {
		myAdView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID"); // for ads
		firstClick = true;
		LinearLayout myLayout = new LinearLayout(this);
		myLayout.setOrientation(LinearLayout.VERTICAL);
		sign = new ImageView(this);
		question = new TextView(this);
		myGroup = new RadioGroup(this);
		Right = new RadioButton(this);
		Wrong1 = new RadioButton(this);
		Wrong2 = new RadioButton(this);
		Wrong3 = new RadioButton(this);
		score = new TextView(this);
		nextQuestion = new Button(this);
		// This label is replaced straight away by nextQuestion, which shows question 1.
		question.setText("Question " + Integer.toString(questionNum));
		fillMySigns();
		fillMyQuestions();
		// The first call runs with questionNum 0, so it also loads the first ad and shows sign
		// question 1 before the views are added to the layout.
		nextQuestion();
		nextQuestion.setText("Next Question");
		nextQuestion.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The check runs before nextQuestion() advances the count, so results replace the
				// quiz when the Next button is pressed after the 40th question. nextQuestion() is
				// not run then: every rule slot is used and its loop would never end.
				if (questionNum == 40) {
					// done with test!giveResults
					Question.this.setContentView(resultsLayout());
				} else {
					nextQuestion();
				}
			}
		});
		myGroup.setBackgroundColor(Color.TRANSPARENT);
		myLayout.addView(question);
		myLayout.addView(sign);
		myLayout.addView(myGroup);
		myLayout.addView(nextQuestion);
		myLayout.addView(score);
		myLayout.addView(myAdView);
		return myLayout;
	}

	/**
	 * Advances to the next question: resets colours, checks and the first-click flag, hides Next
	 * until an answer is clicked, picks an unused question of the current section, rebinds the
	 * answer listeners and places the right answer at a random or fixed slot.
	 */
	public void nextQuestion() {
		// The check uses the count before it is increased, so ads load before questions 1, 6, 11
		// and so on up to 36.
		if (questionNum % 5 == 0) {
			AdRequest adRequest = new AdRequest();
			adRequest.addTestDevice(AdRequest.TEST_EMULATOR); // Emulator
			adRequest.addTestDevice("YOUR_TEST_DEVICE_ID");
			myAdView.loadAd(adRequest);
		}
		nextQuestion.setVisibility(View.INVISIBLE);
		firstClick = true;
		makeWhite();
		Right.setChecked(false);
		Wrong1.setChecked(false);
		Wrong2.setChecked(false);
		Wrong3.setChecked(false);
		Random randomGenerator = new Random();
		// Picks an index and redraws while it is marked used; this ends only while the section
		// still has an unused slot, which holds for up to 20 calls per section.
		int ran = randomGenerator.nextInt(20);
		questionNum++;

		// ------------------------------------------------
		if (questionNum > 20) {// rule questions
			while (rulesAsked[ran]) {
				ran = randomGenerator.nextInt(20);
			}
			rulesAsked[ran] = true;
			question.setText("Question " + Integer.toString(questionNum) + "\n"
					+ RuleQuestions20[ran].getQuestion());
			// Rule questions have no image, so the sign view is shrunk to nothing. This runs only
			// from question 21, after createMyLayout has added the sign view to a parent, so its
			// layout params exist; the sign branch never runs again, so the view stays hidden.
			sign.getLayoutParams().height = 0;
			sign.getLayoutParams().width = 0;
			sign.setVisibility(View.INVISIBLE);
			Right.setText(RuleQuestions20[ran].getAnswer());
			Wrong1.setText(RuleQuestions20[ran].getWrong(1));
			Wrong2.setText(RuleQuestions20[ran].getWrong(2));
			Wrong3.setText(RuleQuestions20[ran].getWrong(3));
		} else {// sign questions
			while (asked[ran]) {
				ran = randomGenerator.nextInt(20);
			}
			asked[ran] = true;
			question.setText("Question " + Integer.toString(questionNum) + "\n"
					+ Questions20[ran].getQuestion());
			// The image shown is decoded afresh by getOneSign rather than read from smallSigns.
			sign.setImageDrawable(getOneSign(ran));
			Right.setText(Questions20[ran].getAnswer());
			Wrong1.setText(Questions20[ran].getWrong(1));
			Wrong2.setText(Questions20[ran].getWrong(2));
			Wrong3.setText(Questions20[ran].getWrong(3));
		}
		// ------------------------------------------------
		Right.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				makeWhite();
				Right.setTextColor(Color.GREEN);
				// only the first click on an answer counts towards the score
				if (firstClick) {
					// The section is chosen by the current count: questions 1 to 20 add to the
					// sign total, 21 to 40 to the rule total.
					if (questionNum > 20) {
						correctRuleQuestions++;
					} else {
						correctSignQuestions++;
					}
				}
				myClick();
			}
		});
		// A wrong click scores nothing but still clears firstClick through myClick, so clicking
		// Wrong2 and then Right leaves the score unchanged.
		Wrong1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				makeWhite();
				Right.setTextColor(Color.GREEN);
				Wrong1.setTextColor(Color.RED);
				myClick();
			}
		});
		Wrong2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				makeWhite();
				Right.setTextColor(Color.GREEN);
				Wrong2.setTextColor(Color.RED);
				myClick();
			}
		});
		Wrong3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				makeWhite();
				Right.setTextColor(Color.GREEN);
				Wrong3.setTextColor(Color.RED);
				myClick();
			}
		});
		// randomInt is the slot, 0 to 3, where the right answer goes in the group.
		int randomInt = randomGenerator.nextInt(4);// get random placement for
													// the answers.
		// if any of the answers are "all of the above", etc, then make that the
		// last answer
		if (Right.getText().equals("Any of the above")
				|| Right.getText().equals("Any or all of the above")
				|| Right.getText().equals("All of the above")
				|| Right.getText().equals("None of the above")) {
			// Matching is on exact text; when the right answer is such a phrase, slot 3 puts it
			// last, and this check wins over any wrong answer holding one.
			randomInt = 3;
		} else if (Wrong1.getText().equals("Any of the above")
				|| Wrong1.getText().equals("Any or all of the above")
				|| Wrong1.getText().equals("All of the above")
				|| Wrong1.getText().equals("None of the above")) {
			// Each value here is the case that puts that wrong answer last: if Wrong1 says All of
			// the above, case 0 gives Right, Wrong3, Wrong2, Wrong1.
			randomInt = 0;
		} else if (Wrong2.getText().equals("Any of the above")
				|| Wrong2.getText().equals("Any or all of the above")
				|| Wrong2.getText().equals("All of the above")
				|| Wrong2.getText().equals("None of the above")) {
			randomInt = 1;
		} else if (Wrong3.getText().equals("Any of the above")
				|| Wrong3.getText().equals("Any or all of the above")
				|| Wrong3.getText().equals("All of the above")
				|| Wrong3.getText().equals("None of the above")) {
			randomInt = 2;
		}
		// Removing and re-adding the same four buttons applies the new order.
		myGroup.removeAllViews();
		switch (randomInt) {
		case 0:
			myGroup.addView(Right);
			myGroup.addView(Wrong3);
			myGroup.addView(Wrong2);
			myGroup.addView(Wrong1);
			break;
		case 1:
			myGroup.addView(Wrong1);
			myGroup.addView(Right);
			myGroup.addView(Wrong3);
			myGroup.addView(Wrong2);
			break;
		case 2:
			myGroup.addView(Wrong1);
			myGroup.addView(Wrong2);
			myGroup.addView(Right);
			myGroup.addView(Wrong3);
			break;
		case 3:
			myGroup.addView(Wrong1);
			myGroup.addView(Wrong2);
			myGroup.addView(Wrong3);
			myGroup.addView(Right);
			break;
		}
		

	}

	/**
	 * Resets all four answers to white so only the latest click shows colours.
	 */
	public void makeWhite() {// for the click events
		Right.setTextColor(Color.WHITE);
		Wrong1.setTextColor(Color.WHITE);
		Wrong2.setTextColor(Color.WHITE);
		Wrong3.setTextColor(Color.WHITE);
	}

	/**
	 * Runs after any answer click: locks scoring for this question, shows Next and rewrites the
	 * score text. Denominators count questions shown so far in the section, so at question 25 with
	 * 3 rule answers right the text reads Rule questions: 3/5, with the sign total over 20.
	 */
	public void myClick() {
		String scoreString = "Score\n";
		firstClick = false;
		nextQuestion.setVisibility(View.VISIBLE);
		if (questionNum <= 20) {// sign questions
			scoreString += "Sign questions: "
					+ Integer.toString(correctSignQuestions) + "/"
					+ Integer.toString(questionNum);
		} else {// rule questions
			scoreString += "Sign questions: "
					+ Integer.toString(correctSignQuestions) + "/20";
			scoreString += "\nRule questions: "
					+ Integer.toString(correctRuleQuestions) + "/"
					+ Integer.toString(questionNum - 20);
		}
		score.setText(scoreString);
	}

	/**
	 * Quit ends this activity and reports the item as handled; any other item returns false.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;
		if (item.getItemId() == MENU1) {
			finish();
			result = true;
		}

		return result;
	}

	/**
	 * The menu is cleared and rebuilt each time it is about to show, so it holds just the one Quit
	 * entry.
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		menu.clear();
		menu.add(0, MENU1, 0, "Quit");
		return super.onPrepareOptionsMenu(menu);
	}

}
