/*
 * Guide screen with two modes. Opened with the "flag" extra, it is a return path whose button just
 * closes it. Otherwise it sends the device language on a background thread, and its button opens
 * the board.
 */
package com.gmail.enjoymmgames.submarine50.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.gmail.enjoymmgames.submarine50.R;

public class GuidanceActivity extends Activity 
{
	
	/**
	 * "flag" 付きで開かれたときにtrue（掲示板へ戻るだけ）
	 */
	private boolean returning;
	
	public void clickOpenBtn(View v)
	{
		if(returning == false){
			final Intent intent = new Intent(this, BoardActivity.class);
			startActivity(intent);
		}
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
    	
		setContentView(R.layout.activity_guidance);
		
		final Intent intent = getIntent();
		returning = false;

		if(intent != null && intent.getBooleanExtra("flag", false))
		{
			returning = true;
			final Button open = (Button)findViewById(R.id.btnGuidance_Board);
			open.setText(getString(R.string.btn_guidance_return));
		}else{
			final String language = getResources().getConfiguration().locale.getLanguage();
			
			final Thread thread = new Thread(new GuidanceSendTask(this, language));
			thread.start();
		}
	}
}
