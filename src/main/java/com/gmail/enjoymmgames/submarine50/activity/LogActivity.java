/*
 * Shows the text stored under key "log" in the private "log" preferences file. A send button
 * offers that same text to any app that accepts plain text, through a system chooser.
 */
package com.gmail.enjoymmgames.submarine50.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gmail.enjoymmgames.submarine50.R;

public class LogActivity extends Activity{

	private String logText;
	
	// 送信ボタンクリック
	public void clickSendBtn(View v){
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, logText);
		startActivity(Intent.createChooser(intent, "アプリ選択"));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// Read before setContentView. If nothing was ever stored, the literal "empty" is both
		// shown and sent.
		logText = getSharedPreferences("log", Context.MODE_PRIVATE).getString("log", "empty");
		setContentView(R.layout.activity_log);
		TextView tvLog = (TextView)findViewById(R.id.tvLog);
		tvLog.setText(logText);	
	}
}
