/*
 * Shows the country, name and message passed in the intent and sends them when the post button is
 * tapped. Sending runs on a worker thread behind a spinner dialog that can be cancelled. The fix
 * button returns RESULT_CANCELED instead of sending.
 */
package com.gmail.enjoymmgames.submarine50.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.gmail.enjoymmgames.submarine50.R;

public class ConfirmActivity extends Activity 
{

	/**
	 * Package-visible, like the fields below, so the cancel listener and submit task that are
	 * given this activity can reach them. submit refuses to start while either flag is true.
	 */
	boolean sent;
	boolean posting;
	
	int countryIndex;
	
	String playerName;
	String message;
	
	private void submit(){
		
		// A post still running, even with its dialog cancelled, is not sent again.
		if(sent || posting)return;
		posting = true;
		
		final ProgressDialog dialog = new ProgressDialog(this);
		dialog.setTitle(getString(R.string.progress_confirm_title));
		dialog.setMessage(getString(R.string.progress_confirm_message));
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		
		// キャンセル
		dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.progress_confirm_cancel), new ConfirmCancelListener(this));
		
		if (!dialog.isShowing()) {
			dialog.show();
		}
		
		// ワーカースレッド生成
		final Handler handler = new Handler();
		final Thread thread = new Thread(new ConfirmSubmitTask(this, handler, dialog));
		thread.start();
	}
	
	public void clickFixBtn(View v){
		setResult(RESULT_CANCELED);
		finish();
	}
	
	public void clickPostBtn(View v){
		submit();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		final Intent intent = getIntent();
		
		if(intent != null)
		{
			countryIndex = intent.getIntExtra("country", 0);
			playerName = intent.getStringExtra("name");
			message = intent.getStringExtra("message");
			
			setContentView(R.layout.activity_confirm);
			
			final String[] languageArray = getResources().getStringArray(R.array.language);
			// countryIndex indexes the language array directly and is 0 when the extra is absent.
			final String language = languageArray[countryIndex];
			final TextView textLang = (TextView)findViewById(R.id.tvConfirm_Language);
			textLang.setText(language);
			final TextView textName = (TextView)findViewById(R.id.tvConfirm_Name);
			textName.setText(playerName);
			final TextView textMessage = (TextView)findViewById(R.id.tvConfirm_Message);
			textMessage.setText(message);
		}
	}
}
