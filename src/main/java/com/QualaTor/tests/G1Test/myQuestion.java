/*
 * Holds one multiple-choice question: an optional sign image, the question text, the right answer
 * and three wrong answers, all set in the constructor; only the question text can be changed
 * later.
 */
package com.QualaTor.tests.G1Test;

import android.graphics.drawable.BitmapDrawable;

public class myQuestion {
	
	BitmapDrawable mySign;
	String myQuestion;
	String myAnswer;
	String myWrong1;
	String myWrong2;
	String myWrong3;

	public myQuestion(BitmapDrawable s, String question, String R, String W1,String W2, String W3){
		mySign = s;
		myQuestion = question;
		myAnswer = R;
		myWrong1 = W1;
		myWrong2 = W2;
		myWrong3 = W3;
	}
	public BitmapDrawable getSign(){
		return mySign;
	}
	public String getQuestion(){
		return myQuestion;
	}
	public String getAnswer(){
		return myAnswer;
	}
	/**
	 * Any index other than 1, 2 or 3 falls back to the first wrong answer.
	 */
	public String getWrong(int wrong){
		if(wrong == 1){
			return myWrong1;
		}
		else if(wrong == 2){
			return myWrong2;
		}
		else if(wrong == 3){
			return myWrong3;
		}

		return myWrong1;
	}

	public void setQuestion(String newQuestion){
		myQuestion = newQuestion;
	}
}
