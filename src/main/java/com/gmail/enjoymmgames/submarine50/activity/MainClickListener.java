/*
 * Routes taps on the main screen's icons by view id. Reward and share run methods on the main
 * activity. Info and settings start their activities from the application context. Views with any
 * other id are ignored.
 */
package com.gmail.enjoymmgames.submarine50.activity;

import android.content.Intent;
import android.view.View;

import com.gmail.enjoymmgames.submarine50.R;

class MainClickListener implements View.OnClickListener {

	final MainActivity mainActivity;
	
	MainClickListener(MainActivity ma) {
		 mainActivity = ma;
	}
	
    @Override
    public void onClick(View view) {
 
        switch (view.getId()) {
            case R.id.ivMain_Reward:
                mainActivity.openTapRewardActivity();
                break;
            case R.id.ivMain_Info:
                mainActivity.startActivity(new Intent(mainActivity.getApplicationContext(), InfoActivity.class));
                break;
            case R.id.ivMain_Tweet:
                mainActivity.shareTweet();
                break;
            case R.id.ivMain_Settings:
                mainActivity.startActivity(new Intent(mainActivity.getApplicationContext(), SettingsActivity.class));
                break;
        }
 
    }
}
