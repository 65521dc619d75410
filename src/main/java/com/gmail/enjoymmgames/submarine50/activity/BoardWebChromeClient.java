/*
 * Web view progress callback that copies each page-load progress value, which the platform reports
 * from 0 to 100, onto the board activity's progress bar.
 */
package com.gmail.enjoymmgames.submarine50.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class BoardWebChromeClient extends WebChromeClient{
	final BoardActivity boardActivity;
	
	protected BoardWebChromeClient(BoardActivity ba)
	{
		boardActivity = ba;
	}
	
    @Override
    public void onProgressChanged(WebView view, int newProgress) {     
        boardActivity.progressBar.setProgress(newProgress);
    } 
}
