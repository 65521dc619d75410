/*
 * Stand-in for the Tapjoy SDK (offer wall, points, full-screen ads), which is not here; see README.
 * No ad or offer is served: the ad and offer calls open TapjoyAdActivity, a plain screen that says so.
 * The point balance starts at 0 and only a test's own awardTapPoints call adds to it.
 */
package com.tapjoy;

import android.content.Context;
import android.content.Intent;

import java.util.Hashtable;

public final class TapjoyConnect {
	static final String CURRENCY = "points";

	private static TapjoyConnect instance;

	private Context context;
	private int balance;
	private TapjoyEarnedPointsNotifier earnedPointsNotifier;
	TapjoyViewNotifier viewNotifier;

	private TapjoyConnect() {
	}

	public static void requestTapjoyConnect(Context context, String appId, String secretKey) {
		if (instance == null) {
			instance = new TapjoyConnect();
		}
		instance.context = context.getApplicationContext();
	}

	public static void requestTapjoyConnect(Context context, String appId, String secretKey,
			Hashtable flags, TapjoyConnectNotifier notifier) {
		requestTapjoyConnect(context, appId, secretKey);
		notifier.connectSuccess();
	}

	public static TapjoyConnect getTapjoyConnectInstance() {
		return instance;
	}

	public void getTapPoints(TapjoyNotifier notifier) {
		notifier.getUpdatePoints(CURRENCY, balance);
	}

	public void spendTapPoints(int amount, TapjoySpendPointsNotifier notifier) {
		if (amount > balance) {
			notifier.getSpendPointsResponseFailed("Balance too low");
			return;
		}
		balance -= amount;
		notifier.getSpendPointsResponse(CURRENCY, balance);
	}

	/** Adds points as the offer wall would; only a test calls it. */
	public void awardTapPoints(int amount) {
		balance += amount;
		if (earnedPointsNotifier != null) {
			earnedPointsNotifier.earnedTapPoints(amount);
		}
	}

	public void setEarnedPointsNotifier(TapjoyEarnedPointsNotifier notifier) {
		earnedPointsNotifier = notifier;
	}

	public void setTapjoyViewNotifier(TapjoyViewNotifier notifier) {
		viewNotifier = notifier;
	}

	public void setVideoNotifier(TapjoyVideoNotifier notifier) {
	}

	public void getFullScreenAdWithCurrencyID(String currencyId, TapjoyFullScreenAdNotifier notifier) {
		notifier.getFullScreenAdResponse();
	}

	public void showFullScreenAd() {
		openAdScreen();
	}

	public void showOffers(TapjoyOffersNotifier notifier) {
		openAdScreen();
		notifier.getOffersResponse();
	}

	public void showOffersWithCurrencyID(String currencyId, boolean enableCurrencySelector) {
		openAdScreen();
	}

	public void enableDisplayAdAutoRefresh(boolean enable) {
	}

	public void appPause() {
	}

	public void appResume() {
	}

	private void openAdScreen() {
		context.startActivity(new Intent(context, TapjoyAdActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}
}
