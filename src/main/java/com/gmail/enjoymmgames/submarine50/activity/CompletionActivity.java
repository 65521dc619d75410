/*
 * Completion screen that either restarts play from the starting count and returns to the main
 * screen, or opens the app's store page through a market URI.
 */
package com.gmail.enjoymmgames.submarine50.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.gmail.enjoymmgames.submarine50.R;
import com.gmail.enjoymmgames.submarine50.database.GameProgress;

public class CompletionActivity extends Activity 
{

	public void clickContinueBtn(View v){
		// カウントをリセット
		GameProgress.getInstance().setCount(500000);
		
		// The count was reset only in memory; it reaches the database when GameProgress.save runs.
		final Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		finish();
	}
	
	public void clickReviewBtn(View v){
		final Uri uri = Uri.parse("market://details?id=com.example.submarine50");
		final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent); 
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_completion);
	}
}
