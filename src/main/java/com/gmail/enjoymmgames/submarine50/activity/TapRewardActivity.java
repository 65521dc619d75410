/*
 * Screen where the player's Tapjoy points are fetched, shown and spent against the saved game
 * count. onCreate starts the connect request, and on success refreshPoints asks for the balance.
 * It also registers listeners for earned points, closed views and finished videos, each of which
 * leads back to getUpdatePoints or showPoints. earnedPoints holds the latest Tapjoy balance and is
 * read by clickSpendBtn and PointsUpdateTask.
 */
package com.gmail.enjoymmgames.submarine50.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gmail.enjoymmgames.submarine50.R;
import com.gmail.enjoymmgames.submarine50.database.GameProgress;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyNotifier;

import java.util.Hashtable;

public class TapRewardActivity extends Activity implements TapjoyNotifier
{

	final String title = "Shinkai";
    TextView jumpPointView;
	TextView currentCountView;
	TextView jumpedCountView;
	int earnedPoints;
	boolean earnedPending = false;
	String pointsText;
	
	/**
	 * Keeps the label and hands the view update to the UI thread, so callers on any thread can use
	 * it.
	 */
	final void showPoints(String str)
	{
		pointsText = str;
		runOnUiThread( new PointsUpdateTask(this, str) );
	}
	
	public void refreshPoints()
	{
	    // The balance request goes out before the notifiers are set; its answer arrives through
	    // getUpdatePoints on this activity.
	    TapjoyConnect.getTapjoyConnectInstance().getTapPoints(this);
	    TapjoyConnect.getTapjoyConnectInstance().setEarnedPointsNotifier( new TapEarnedPointsListener(this) );
	    TapjoyConnect.getTapjoyConnectInstance().setTapjoyViewNotifier( new TapViewListener (this) );
	    TapjoyConnect.getTapjoyConnectInstance().setVideoNotifier( new TapVideoListener(this) );
	}
	
	
	public void clickGetBtn(View view) {
    	TapjoyConnect.getTapjoyConnectInstance().getTapPoints(this);
    }
    
	public void clickOfferBtn(View view)
	{
		TapjoyConnect.getTapjoyConnectInstance().showOffers(new TapOffersListener(this));
	}
	
	public void clickReturnBtn(View view)
	{
		finish();
	}
	
	public void clickSpendBtn(View view)
	{
		// spend no more than the points held on the Tapjoy side
		int points =  GameProgress.getInstance().getCount();
		if (points >= earnedPoints)
		{
			points = earnedPoints;
		}
		
		// A capped amount of 0 or 1 sends no spend request; with a count of 800 and 500 earned,
		// 500 is spent.
		if (  points > 1)
		{
			TapjoyConnect.getTapjoyConnectInstance().spendTapPoints(points, new TapSpendPointsListener(this, points));
		}
	}
	
    @Override
    public void getUpdatePoints(String name, int points) {
    	// A balance update clears the pending flag set by an earned-points notice.
    	if ( earnedPending == true )
    	{
    		earnedPending = false;
    	}
    	earnedPoints = points;
    	
		showPoints(points + "pt");
    }

    @Override
    public void getUpdatePointsFailed(String message) {
    }
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_tap_reward);
		
	    jumpPointView = (TextView)this.findViewById(R.id.tvTapReward_JumpPoint);
	    currentCountView = (TextView)this.findViewById(R.id.tvTapReward_CurrentCount);
	    jumpedCountView = (TextView)this.findViewById(R.id.tvTapReward_JumpedCount);
	    
	    Hashtable connectFlags = new Hashtable();
		connectFlags.put("enable_logging", "true");
		
		TapjoyConnect.requestTapjoyConnect( getApplicationContext(), "YOUR_TAPJOY_APP_ID", "YOUR_TAPJOY_SECRET_KEY", connectFlags, new TapConnectListener (this) );
	}
    
    @Override
    protected void onPause() {
        super.onPause();
        // Ad auto refresh and the Tapjoy session are paused here and resumed in onResume, so they
        // run only while this screen is in front.
        TapjoyConnect.getTapjoyConnectInstance().enableDisplayAdAutoRefresh(false);
        TapjoyConnect.getTapjoyConnectInstance().appPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        TapjoyConnect.getTapjoyConnectInstance().enableDisplayAdAutoRefresh(true);
        TapjoyConnect.getTapjoyConnectInstance().appResume();
    }

}
