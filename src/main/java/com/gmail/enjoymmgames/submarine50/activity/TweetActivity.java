/*
 * Screen with share and close buttons. Sharing opens a plain-text chooser with the app name and
 * store address, charges the game count a fee and reports RESULT_OK.
 */
package com.gmail.enjoymmgames.submarine50.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.gmail.enjoymmgames.submarine50.R;
import com.gmail.enjoymmgames.submarine50.database.GameProgress;

public class TweetActivity extends Activity {

    /**
     * Set on the first share so that repeated taps on the same screen charge the fee only once.
     */
    private boolean tweetCounted;

    public void clickCloseBtn(View view) {
        finish();
    }

    public void clickTweetBtn(View view) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        String appUrl = "https://play.google.com/store/apps/details?id=com.gmail.enjoymmgames.submarine50";
        share.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + "\n " + appUrl) ;
        startActivity(Intent.createChooser(share, getString(R.string.dialog_main_tweet_title)));

        if (!tweetCounted) {
            tweetCounted = true;
            GameProgress.getInstance().reduceCountByFee();
        }

        // The OK result is set on each share tap but is only delivered when the screen finishes.
        setResult(RESULT_OK);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tweet);
    }
}
