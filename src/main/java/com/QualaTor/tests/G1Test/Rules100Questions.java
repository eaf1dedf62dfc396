/*
 * Runs a 100-question rules quiz that shows each question from the five rule resource arrays once,
 * in random order, with its answers shuffled in a radio group. onCreate allocates the question
 * array; createLayout then fills it, shows the first question and wires the Next button. Each
 * answer click goes through myClick, which reveals Next. Next either draws another question or,
 * after the hundredth, swaps in the results screen. Only the first answer picked per question is
 * scored, and the results screen stores the pass flag test6 in the preference file the main menu
 * reads.
 */
package com.QualaTor.tests.G1Test;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.Random;

public class Rules100Questions extends Activity  {
	myQuestion[] RuleQuestions100;
	TextView question;
	RadioGroup myGroup;
	RadioButton Right;
	RadioButton Wrong1;
	RadioButton Wrong2;
	RadioButton Wrong3;
	TextView score;
	Button nextQuestion;
	int correctRuleQuestions;
	int questionNum;
	public static final String PREFS_NAME = "MyPrefsFile";
	boolean firstClick;
	AdView myAdView;
	boolean[] rulesAsked = new boolean [100];
	
	   // Flags for our menu entries:
	private static int MENU1 = Menu.FIRST;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be allocated before createLayout, which fills it through fillMyQuestions.
		RuleQuestions100 = new myQuestion[100];
		setContentView(createLayout());
	}

	public View createLayout() {


		// Created before nextQuestion runs, because nextQuestion loads a new ad into it on every
		// question.
		myAdView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
		firstClick = true;
		LinearLayout myLayout = new LinearLayout(this);
		myLayout.setOrientation(LinearLayout.VERTICAL);
		question = new TextView(this);
		myGroup = new RadioGroup(this);
		Right = new RadioButton(this);
		Wrong1 = new RadioButton(this);
		Wrong2 = new RadioButton(this);
		Wrong3 = new RadioButton(this);
		score = new TextView(this);
		nextQuestion = new Button(this);

		question.setText("Question " + Integer.toString(questionNum));
		// Loaded before the first nextQuestion call, which reads both RuleQuestions100 and
		// rulesAsked.
		fillMyQuestions();
		nextQuestion();
		nextQuestion.setText("Next Question");
		nextQuestion.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Results follow the 100th answer; no question is left to draw after it.
				if(questionNum==100){
					setContentView(resultsLayout());
				}
				else {
					nextQuestion();
				}
			}
		});

		myGroup.setBackgroundColor(Color.TRANSPARENT);

		myLayout.addView(question);
		myLayout.addView(myGroup);
		myLayout.addView(nextQuestion);
		myLayout.addView(score);
		myLayout.addView(myAdView);
		
		return myLayout;
	}

	public View resultsLayout(){
		// Same preference file as the main menu, which reads test6 to color its rules button.
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		
		questionNum++;
		
		LinearLayout myLayout = new LinearLayout(this);
		myLayout.setOrientation(LinearLayout.VERTICAL);
		
		String resultsText = "";

		TextView results = new TextView(this);
		
		// Passed, as in the practice tests, is 16 in 20: 80 of the 100.
		editor.putBoolean("test6", correctRuleQuestions >= 80);
		editor.commit();

		// For example, 83 first-try right answers gives "Rule questions: 83/100", and test6 was
		// stored as true since 83 >= 80.
		resultsText = resultsText +("Rule questions: " + Integer.toString(correctRuleQuestions) + "/100");
		
		
		Button home = new Button(this);
		home.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The menu's onCreate reloads the flags, so its rules button shows green after a
				// pass.
				Intent mainMenu = new Intent(Rules100Questions.this,G1DrivingTheoryQuestionsActivity.class);
            	startActivity(mainMenu);
			}
		});
		
		
		results.setText(resultsText);
		home.setText("Return to main menu");
		myLayout.addView(results);
		myLayout.addView(home);
		return myLayout;
	}

	public void nextQuestion() {
		// Load a new ad request.
		AdRequest adRequest = new AdRequest();
		adRequest.addTestDevice(AdRequest.TEST_EMULATOR); 
		adRequest.addTestDevice("YOUR_TEST_DEVICE_ID"); 
		myAdView.loadAd(adRequest);
		// Next stays hidden until an answer is picked; myClick makes it visible again.
		nextQuestion.setVisibility(View.INVISIBLE);
		// Reset so that the first answer picked on this question can be scored.
		firstClick = true;
		makeWhite();
		Right.setChecked(false);
		Wrong1.setChecked(false);
		Wrong2.setChecked(false);
		Wrong3.setChecked(false);
		Random randomGenerator = new Random();
		int ran = randomGenerator.nextInt(100);

		// questionNum counts questions shown, 1 for the first. Since this method runs at most 100
		// times before the results screen, at least one unasked index remains whenever the redraw
		// loop starts, so the loop ends.
		questionNum++;
		while(rulesAsked[ran]){
			ran = randomGenerator.nextInt(100);
		}
		rulesAsked[ran] = true;
		question.setText("Question "+ Integer.toString(questionNum) +
				"\n" + RuleQuestions100[ran].getQuestion()); 
		Right.setText(RuleQuestions100[ran].getAnswer());
		Wrong1.setText(RuleQuestions100[ran].getWrong(1));
		Wrong2.setText(RuleQuestions100[ran].getWrong(2));
		Wrong3.setText(RuleQuestions100[ran].getWrong(3));

		// Listeners are set again for each question. Every handler clears all colors first, then
		// marks the right answer green and, for a wrong pick, that pick red, so changing a choice
		// leaves only the latest pick marked.
		Right.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				makeWhite();
				Right.setTextColor(Color.GREEN);
				// Picks after the first still recolor the buttons but add nothing to the score.
				if(firstClick){
					correctRuleQuestions++;
				}
				myClick();
			}
		});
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



		// randomInt is Right's position in the group, 0 for first to 3 for last; the other three
		// fill the remaining slots in a fixed order for each case.
		int randomInt = randomGenerator.nextInt(4);
		// Answers that refer to "the above" must be shown last.
		if (Right.getText().equals("Any of the above") ||
				Right.getText().equals("Any or all of the above") ||
				Right.getText().equals("All of the above") ||
				Right.getText().equals("None of the above")){
			randomInt = 3;
		}
		else if (Wrong1.getText().equals("Any of the above") ||
				Wrong1.getText().equals("Any or all of the above") ||
				Wrong1.getText().equals("All of the above") ||
				Wrong1.getText().equals("None of the above")){
			// Case 0 adds Right, Wrong3, Wrong2, Wrong1, so Wrong1 lands last; in the same way,
			// case 1 puts Wrong2 last and case 2 puts Wrong3 last.
			randomInt = 0;
		}
		else if (Wrong2.getText().equals("Any of the above") ||
				Wrong2.getText().equals("Any or all of the above") ||
				Wrong2.getText().equals("All of the above") ||
				Wrong2.getText().equals("None of the above")){
			randomInt = 1;
		}
		else if (Wrong3.getText().equals("Any of the above") ||
				Wrong3.getText().equals("Any or all of the above") ||
				Wrong3.getText().equals("All of the above") ||
				Wrong3.getText().equals("None of the above")){
			randomInt = 2;
		}

		// The same four buttons are reused for every question, so they are removed before being
		// added again; adding a view that still has a parent throws IllegalStateException.
		myGroup.removeAllViews();
		switch (randomInt) {
		case 0:  myGroup.addView(Right);
		myGroup.addView(Wrong3);
		myGroup.addView(Wrong2);
		myGroup.addView(Wrong1);
		break;
		case 1:  myGroup.addView(Wrong1);
		myGroup.addView(Right);
		myGroup.addView(Wrong3);
		myGroup.addView(Wrong2);
		break;
		case 2:  myGroup.addView(Wrong1);
		myGroup.addView(Wrong2);
		myGroup.addView(Right);
		myGroup.addView(Wrong3);
		break;
		case 3:  myGroup.addView(Wrong1);
		myGroup.addView(Wrong2);
		myGroup.addView(Wrong3);
		myGroup.addView(Right);
		break;
		}
	}

	public void makeWhite(){
		Right.setTextColor(Color.WHITE);
		Wrong1.setTextColor(Color.WHITE);
		Wrong2.setTextColor(Color.WHITE);
		Wrong3.setTextColor(Color.WHITE);
	}

	/**
	 * Called by every answer handler: ends scoring for this question, shows Next and refreshes the
	 * running score, for example "Rule questions: 7/9" after nine questions with seven right on
	 * the first try.
	 */
	public void myClick(){
		String scoreString= "";
		firstClick = false;
		nextQuestion.setVisibility(View.VISIBLE);
		scoreString = scoreString + "\nRule questions: " + Integer.toString(correctRuleQuestions) + "/" +
		Integer.toString(questionNum);
		score.setText(scoreString);
	}
	
	/**
	 * Quit finishes the quiz without reaching the results screen, so test6 is left as it was.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;

        if (item.getItemId() == MENU1) {
           this.finish();
           handled = true;
        }

        return handled;
     }

      public boolean onPrepareOptionsMenu(Menu menu) {
         menu.clear();
         menu.add(0, MENU1, 0, "Quit");

         return super.onPrepareOptionsMenu(menu);
      }

	/**
	 * Each rule array holds 20 questions as consecutive groups of five strings: the question, the
	 * right answer, then three wrong answers. Question i of the k-th array lands at index
	 * 20*(k-1)+i; for example, question 3 of ruleQuestionsTest2 comes from entries 15 to 19 and is
	 * stored at index 23. No sign image is attached.
	 */
	public void fillMyQuestions(){
		Resources res = getResources();		
		String[] allRules1 = res.getStringArray(R.array.ruleQuestionsTest1);
		String[] allRules2 = res.getStringArray(R.array.ruleQuestionsTest2);
        String[] allRules3 = res.getStringArray(R.array.ruleQuestionsTest3);
        String[] allRules4 = res.getStringArray(R.array.ruleQuestionsTest4);
        String[] allRules5 = res.getStringArray(R.array.ruleQuestionsTest5);
        int i;
		for(i = 0; i < 20; i++){
			// Also clears the asked flags, so each run starts with all 100 questions available.
			rulesAsked[i] = false;
			RuleQuestions100[i] = new myQuestion(null,allRules1[(i*5)], 
					allRules1[(i*5)+1], allRules1[(i*5)+2], 
					allRules1[(i*5)+3], allRules1[(i*5)+4]);
		}
		for(i = 0; i < 20; i++){
			rulesAsked[i+20] = false;
			RuleQuestions100[i+20] = new myQuestion(null,allRules2[(i*5)], 
					allRules2[(i*5)+1], allRules2[(i*5)+2], 
					allRules2[(i*5)+3], allRules2[(i*5)+4]);
		}
		for(i = 0; i < 20; i++){
			rulesAsked[i+40] = false;
			RuleQuestions100[i+40] = new myQuestion(null,allRules3[(i*5)], 
					allRules3[(i*5)+1], allRules3[(i*5)+2], 
					allRules3[(i*5)+3], allRules3[(i*5)+4]);
		}
		for(i = 0; i < 20; i++){
			rulesAsked[i+60] = false;
			RuleQuestions100[i+60] = new myQuestion(null,allRules4[(i*5)], 
					allRules4[(i*5)+1], allRules4[(i*5)+2], 
					allRules4[(i*5)+3], allRules4[(i*5)+4]);
		}
		for(i = 0; i < 20; i++){
			rulesAsked[i+80] = false;
			RuleQuestions100[i+80] = new myQuestion(null,allRules5[(i*5)], 
					allRules5[(i*5)+1], allRules5[(i*5)+2], 
					allRules5[(i*5)+3], allRules5[(i*5)+4]);
		}
	}
}
