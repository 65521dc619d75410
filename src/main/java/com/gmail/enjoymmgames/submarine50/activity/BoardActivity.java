/*
 * Shows the server's message board in a WebView, fetched by a POST that carries the country index,
 * sort order and a score token. The country comes from the device locale at creation and can be
 * changed through a dialog. The sort button flips the order and reloads. Posting and leaving
 * happen in activities started for a result, and onActivityResult closes this one when either
 * returns RESULT_OK.
 */
package com.gmail.enjoymmgames.submarine50.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.gmail.enjoymmgames.submarine50.R;
import com.gmail.enjoymmgames.submarine50.network.Score;

import java.util.Locale;

public class BoardActivity extends Activity 
{
	
	ProgressBar progressBar;

	// WebViewクライアント
	private WebView webView;
	
	// ソート用タイプ
	private int sortOrder;
	private final int sortAsc = 0;
	private final int sortDesc = 1;
	
	// 国のインデックス
	int countryIndex;
	
	//リクエストコード
	private final int requestPost = 100;
	private final int requestFinish = 2000;
	
	/**
	 * 掲示板をロードする
	 * onCreate や btnclick から呼ばれる
	 */
	final void loadBoard()
	{
		// サーバの掲示板をロードします
		webView.stopLoading();
		// キャッシュをクリア
		webView.clearCache(true);
		// 一度空のページをロードする
		webView.loadDataWithBaseURL(
				"file:///android_asset/",	// ベースURL
				"<html><head><title></title></head><body></body></html>", 
				"text/html",					// MIMEタイプ
				"utf-8",						// エンコーディング
				null);						// 履歴URLなし
		
		// WebChromeClient
		webView.setWebChromeClient(new BoardWebChromeClient( this ));
		
		// The body is form-encoded, for example country=5&order=0&sc=<token> for an English locale
		// in ascending order. The blank page loaded above clears the old board while the POST
		// runs.
		String body = "country="+countryIndex;
		body += "&order="+sortOrder;
		body += "&sc="+ Score.getInstance().buildToken();
		webView.postUrl("http://game-server.example/submarine/board.php", body.getBytes());
	}
	
	private void showCountryDialog(){
		final String[] language = getResources().getStringArray(R.array.dialog_language);

		final AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle(getString(R.string.dialog_title_select_country));
		alert.setNegativeButton(R.string.dialog_cancel, null);
		alert.setItems(language, new BoardDialogClickListener(this));
		
		alert.show();
	}
	
	public void clickCountryBtn(View v){
		showCountryDialog();
	}
	
	public void clickPostBtn(View v){
		final Intent intent = new Intent(this, PostActivity.class);
	    startActivityForResult(intent, requestPost);
	}
	
	public void clickSortBtn(View v){
		
		switch(sortOrder){
		// The button label is set to the order the next tap will switch to, so after switching to
		// descending it shows the ascending label.
		case sortAsc:
			sortOrder = sortDesc;
			final Button btn = (Button)v;
			btn.setText(getString(R.string.btn_board_sort_asc));
			break;
		case sortDesc:
			sortOrder = sortAsc;
			final Button btn2 = (Button)v;
			btn2.setText(getString(R.string.btn_board_sort_desc));
			break;
		}
		
		loadBoard();
	}
	
	/**
	 * Built with this activity at construction time, before onCreate attaches them to the reload
	 * and info buttons.
	 */
	private View.OnClickListener reloadListener = new BoardButtonListener( this );
	
	private View.OnClickListener infoListener = new BoardGuideClickListener( this );

	@Override
	public boolean dispatchKeyEvent(KeyEvent e) 
	{
		if (e.getAction() == KeyEvent.ACTION_DOWN) {
			switch (e.getKeyCode()) { 
        	case KeyEvent.KEYCODE_BACK:
        		// Back is consumed on key-down and opens the finish screen; this activity closes
        		// only if that screen returns RESULT_OK.
        		final Intent intent = new Intent(this, FinishActivity.class);
        		startActivityForResult(intent, requestFinish);
        		return true;
			}
		}
		return super.dispatchKeyEvent(e);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// A post that returns RESULT_OK shows the wait message, opens the game surface and closes
		// the board; any other result leaves the board as it is.
		if(requestCode == requestPost && resultCode == RESULT_OK){
			final LinearLayout layout = (LinearLayout)findViewById(R.id.linearBoard_WaitMessage);
			layout.setVisibility(LinearLayout.VISIBLE);
			
			final Intent intent = new Intent(this, SurfaceActivity.class);
			startActivity(intent);
			finish();
		}else if(requestCode == requestFinish && resultCode == RESULT_OK)
		{
        	finish();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_board);
		
		final View reloadBtn = findViewById(R.id.ivBoard_Reload);
		reloadBtn.setOnClickListener(reloadListener);
		
		final View infoBtn = findViewById(R.id.ivBoard_Info);
		infoBtn.setOnClickListener(infoListener);
		
		webView = (WebView)findViewById(R.id.webBoard_Board);
		progressBar = (ProgressBar)findViewById(R.id.pbBoard_Progress);
		
		sortOrder = sortAsc;
		
		// ---------------------------------------------------------
		// 端末の言語から国のインデックスを決める
		final String[] defaultLanguage ={"ja","ar","zh-rTW","zh","en","fr","de","it","ko","ms","pt","ru","es","th","tr"};
		// ロケールを調べる
		final Locale systemLocale = getResources().getConfiguration().locale;
		final String lang = systemLocale.getLanguage();
		// Built in the same lang-rCOUNTRY form as the list, so a Taiwan locale gives "zh-rTW".
		final String region = lang + "-r" + systemLocale.getCountry();
		// 言語リストと比較
		for(int i =0 ; i < defaultLanguage.length ; i++ )
		{
			// The index is the list position plus one: "ja" gives 1 and "en" gives 5. zh-TW
			// matches its own entry to give 3 before plain "zh" is reached at 4. With no match the
			// index stays 0.
			if(lang.equals(defaultLanguage[i]) || region.equals(defaultLanguage[i])){
				countryIndex =i+1;
				break;
			}
		}
		
		// Hong Kong and Macau get the same index as Taiwan.
		if(region.equals("zh-rHK") || region.equals("zh-rMO")){
			countryIndex = 3;
		}
		
		loadBoard();
	}

	@Override
	protected void onPause() 
	{
		super.onPause();
	}

	@Override
	protected void onResume() 
	{
		super.onResume();
	}
}
