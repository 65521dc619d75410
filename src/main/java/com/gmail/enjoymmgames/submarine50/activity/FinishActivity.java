/*
 * Exit screen that the board opens on Back, offering an ad button, a reward screen and a finish
 * button. Japanese locales get an icon ad manager, attached to four views and started in onCreate.
 * Other locales open an offer wall when the ad button is tapped.
 */
package com.gmail.enjoymmgames.submarine50.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.gmail.enjoymmgames.submarine50.R;
import com.tapjoy.TapjoyConnect;

import java.util.Locale;

import jp.basicinc.gamefeat.android.sdk.core.AdManager;
import jp.basicinc.gamefeat.android.sdk.view.GameFeatIconView;

public class FinishActivity extends Activity 
{
	
	/**
	 * true: 日本語
	 * false: その他
	 */
	private boolean japanese;
	
	/**
	 * アドのインスタンス
	 */
	private AdManager gameFeatAd;
	
	/**
	 * 広告ボタンをクリック
	 * @param v
	 */
	public void clickAdBtn(View v)
	{
		// The ad manager exists only for Japanese locales, so other locales must take the offer
		// wall branch.
		if(japanese)
		{
			gameFeatAd.openAppActivity(this);
		}
		else
		{
			// Tapjoyのオファーを表示
			TapjoyConnect.getTapjoyConnectInstance().showOffersWithCurrencyID(
					"YOUR_TAPJOY_CURRENCY_ID", 
					false);
		}
	}
	
	/**
	 * ポップアップメニューのフィニッシュボタンを押した時にコールされる
	 * @param v
	 */
	public void clickFinishBtn(View v){
		// RESULT_OK tells the calling board to close as well.
		setResult(RESULT_OK);
		finish();
	}
	
	/**
	 * 報酬画面を開く
	 * @param v
	 */
	public void clickRewardBtn(View v)
	{
        // Finishing without setResult hands the caller RESULT_CANCELED, so the board stays open
        // beneath the reward screen.
        final Intent intent = new Intent(this, TapRewardActivity.class);
        startActivity(intent);
        finish();

	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		japanese = getResources().getConfiguration().locale.getLanguage().equals(Locale.JAPANESE.getLanguage());
		
		setContentView(R.layout.activity_finish);
		
		if(japanese)
		{
			gameFeatAd = new AdManager();
			gameFeatAd.attachContext(this);
			// Ads rotate every 10 seconds; onDestroy stops the manager if it was created.
			gameFeatAd.setIntervalSeconds(10);
			
			final GameFeatIconView icon1 = (GameFeatIconView)findViewById(R.id.gfFinish_Icon1);
			icon1.a(gameFeatAd);
			
			final GameFeatIconView icon2 = (GameFeatIconView)findViewById(R.id.gfFinish_Icon2);
			icon2.a(gameFeatAd);
			
			final GameFeatIconView icon3 = (GameFeatIconView)findViewById(R.id.gfFinish_Icon3);
			icon3.a(gameFeatAd);
			
			final GameFeatIconView icon4 = (GameFeatIconView)findViewById(R.id.gfFinish_Icon4);
			icon4.a(gameFeatAd);
			
			gameFeatAd.setAdTypes(this, false, true, false);
			
			gameFeatAd.start();
		}
	}
	
	@Override
	protected void onDestroy() 
	{
	    super.onDestroy();
	    if (gameFeatAd != null) 
	    {
	      gameFeatAd.stop();
	    }
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
	}
	
	@Override
	public void onStop()
	{
		super.onStop();
	}
}
