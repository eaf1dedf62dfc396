/*
 * Shows the G1 practice menu: an intro text, five practice-test buttons and a 100-rule-question
 * button, each of which launches its quiz screen and closes this one. onCreate reads completion
 * flags test1 to test6 from the shared preference file before the layout is built, because
 * createMyLayout colors a button green when its flag is true. Rules100Questions writes test6 to
 * the same file, so coming back here after a passing run turns the rules button green. An options
 * menu offers a single Quit entry that finishes the activity.
 */
package com.QualaTor.tests.G1Test;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class G1DrivingTheoryQuestionsActivity extends Activity {
	/**
	 * Preference file name shared with Rules100Questions; both must use the same string, or the
	 * rules button would never see its stored flag.
	 */
	public static final String PREFS_NAME = "MyPrefsFile";
	
	   // Flags for our menu entries:
	private static int MENU1 = Menu.FIRST;
	
	/**
	 * Completion flags loaded from preferences: test1 to test5 map to the five practice-test
	 * buttons and test6 to the rules button. Each defaults to false when its key was never
	 * written.
	 */
	boolean test1;
	boolean test2;
	boolean test3;
	boolean test4;
	boolean test5;
	boolean test6;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);

	    
	     test1 = settings.getBoolean("test1", false);
	     test2 = settings.getBoolean("test2", false);
	     test3 = settings.getBoolean("test3", false);
	     test4 = settings.getBoolean("test4", false);
	     test5 = settings.getBoolean("test5", false);
	     test6 = settings.getBoolean("test6", false);
	    
        // The layout is built only after the flags are loaded, since createMyLayout reads them to
        // pick button colors.
        setContentView(createMyLayout());
    }
    
    /**
     * Builds the whole screen in code with no XML layout; views are added top to bottom as the
     * title, Test 1 to Test 5, then the rules button.
     */
    public View createMyLayout(){
    	LinearLayout myLayout = new LinearLayout(this);
    	myLayout.setOrientation(LinearLayout.VERTICAL);
    	TextView title  = new TextView(this);
    	title.setText("\nEach practice test has 20 sign questions and 20 rule questions\n"+
    	"Note: In order to pass a test you need to get 16/20 in both sections\n");
    	Button Test1 = new Button(this);
    	Test1.setText("Test 1");
    	Button Test2 = new Button(this);
    	Test2.setText("Test 2");
    	Button Test3 = new Button(this);
    	Test3.setText("Test 3");
    	Button Test4 = new Button(this);
    	Test4.setText("Test 4");
    	Button Test5 = new Button(this);
    	Test5.setText("Test 5");
    	Button Rules100 = new Button(this);
    	Rules100.setText("100 Rule Questions");
    	
    	Test1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The "test" extra tells Question which practice test to load; each button passes
				// its own number, 1 through 5.
				Intent question = new Intent(G1DrivingTheoryQuestionsActivity.this,Question.class);
            	Bundle extras = new Bundle();
            	extras.putInt("test", 1);
            	question.putExtras(extras);
            	startActivity(question);

            	// Make sure this Activity is done and removed from the
            	// activity manager.
            	finish();
			}
		});
    	
    	Test2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent question = new Intent(G1DrivingTheoryQuestionsActivity.this,Question.class);
            	Bundle extras = new Bundle();
            	extras.putInt("test", 2);
            	question.putExtras(extras);
            	startActivity(question);

            	// Make sure this Activity is done and removed from the
            	// activity manager.
            	finish();
			}
		});
    	
    	Test3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent question = new Intent(G1DrivingTheoryQuestionsActivity.this,Question.class);
            	Bundle extras = new Bundle();
            	extras.putInt("test", 3);
            	question.putExtras(extras);
            	startActivity(question);

            	// Make sure this Activity is done and removed from the
            	// activity manager.
            	finish();
			}
		});
    	
    	Test4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent question = new Intent(G1DrivingTheoryQuestionsActivity.this,Question.class);
            	Bundle extras = new Bundle();
            	extras.putInt("test", 4);
            	question.putExtras(extras);
            	startActivity(question);

            	// Make sure this Activity is done and removed from the
            	// activity manager.
            	finish();
			}
		});
    	
    	Test5.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent question = new Intent(G1DrivingTheoryQuestionsActivity.this,Question.class);
            	Bundle extras = new Bundle();
            	extras.putInt("test", 5);
            	question.putExtras(extras);
            	startActivity(question);

            	// Make sure this Activity is done and removed from the
            	// activity manager.
            	finish();
			}
		});
    	
    	Rules100.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The rules button opens Rules100Questions instead of Question and passes 6 under
				// the same extra key.
				Intent question = new Intent(G1DrivingTheoryQuestionsActivity.this,Rules100Questions.class);
            	Bundle extras = new Bundle();
            	extras.putInt("test", 6);
            	question.putExtras(extras);
            	startActivity(question);

            	// Make sure this Activity is done and removed from the
            	// activity manager.
            	finish();
			}
		});
    	
    	// Green text marks a test whose stored flag is true; buttons with false flags keep their
    	// default color.
    	if(test1){
    		Test1.setTextColor(Color.GREEN);
    	}
    	if(test2){
    		Test2.setTextColor(Color.GREEN);
    	}
    	if(test3){
    		Test3.setTextColor(Color.GREEN);
    	}
    	if(test4){
    		Test4.setTextColor(Color.GREEN);
    	}
    	if(test5){
    		Test5.setTextColor(Color.GREEN);
    	}
    	if(test6){
    		Rules100.setTextColor(Color.GREEN);
    	}
    	
    	myLayout.addView(title);
    	myLayout.addView(Test1);
    	myLayout.addView(Test2);
    	myLayout.addView(Test3);
    	myLayout.addView(Test4);
    	myLayout.addView(Test5);
    	myLayout.addView(Rules100);
    	
    	return myLayout;
    }
    
    /**
     * Only the Quit entry is handled; any other item id returns false so the framework can process
     * it.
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
         // This runs each time the menu is about to be shown, so clearing before adding keeps
         // exactly one Quit entry.
         menu.clear();
         menu.add(0, MENU1, 0, "Quit");

         return super.onPrepareOptionsMenu(menu);
      }

}
