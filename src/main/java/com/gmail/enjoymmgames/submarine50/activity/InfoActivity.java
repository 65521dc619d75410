/*
 * Shows a paged info screen. onCreate inflates the layout, styles the tab strip above the pager,
 * and gives the pager an InfoPagerAdapter; a close button ends the activity.
 */
package com.gmail.enjoymmgames.submarine50.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.gmail.enjoymmgames.submarine50.R;

public class InfoActivity extends FragmentActivity{

	private ViewPager infoPager;
	private InfoPagerAdapter pagerAdapter;

	// 閉じるボタン
	public void clickCloseBtn(View view){
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_info);
		
		// Fetched before the adapter is built, because InfoPagerAdapter takes it together with
		// this activity.
		FragmentManager fm = getSupportFragmentManager();

		// インフォボードパーツの取得
		infoPager = (ViewPager)findViewById(R.id.pagerInfo_Parent);
		PagerTabStrip tabStrip = (PagerTabStrip)findViewById(R.id.tabInfo_Indicator);
		tabStrip.setDrawFullUnderline(true);
		// The string is in #AARRGGBB form, so its first byte, AA, makes the FC00FF indicator
		// partly transparent.
		tabStrip.setTabIndicatorColor(Color.parseColor("#AAFC00FF"));

		// インフォアダプター設定
		pagerAdapter = new InfoPagerAdapter(this, fm);
		infoPager.setAdapter(pagerAdapter);
	}
}
