/*
 * Covers the screens where points and money change hands: the tap-reward screen turning offer-wall
 * points into score, the reward bonus bought through the purchase flow, and the ad views on the
 * game and finish screens. Balances are set directly on the offer-wall connection. Purchases are
 * marked paid by hand and passed to onActivityResult. Ad-manager fields are read by reflection.
 */
package com.gmail.enjoymmgames.submarine50.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.widget.TextView;

import com.gmail.enjoymmgames.submarine50.AppTest;
import com.gmail.enjoymmgames.submarine50.Host;
import com.gmail.enjoymmgames.submarine50.R;
import com.gmail.enjoymmgames.submarine50.database.GameProgress;
import com.tapjoy.TapjoyAdActivity;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoySpendPointsNotifier;

import java.util.Arrays;
import java.util.List;

import jp.basicinc.gamefeat.android.sdk.core.AdManager;
import jp.basicinc.gamefeat.android.sdk.view.GameFeatIconView;
import net.app_c.cloud.sdk.Purchases;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class RewardsTest extends AppTest {

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * The JumpPoint, CurrentCount and JumpedCount labels, in that order.
	 */
	private static List<String> points(Activity reward) {
		return Arrays.asList(text(reward, R.id.tvTapReward_JumpPoint), text(reward, R.id.tvTapReward_CurrentCount),
				text(reward, R.id.tvTapReward_JumpedCount));
	}

	@Test
	public void tapRewardShowsTheBalanceAndSpendsOnlyWhatTheStandInConfirms() throws Exception {
		MainActivity main = Host.launch(MainActivity.class).get();
		Host.opened();
		main.findViewById(R.id.ivMain_Reward).performClick();
		TapRewardActivity reward = Host.launch(TapRewardActivity.class, shadowOf(main).getNextStartedActivity()).get();
		// A fresh install shows 0pt and 500000 in both count labels, each with two trailing
		// spaces.
		assertEquals(Arrays.asList("0pt", "500000  ", "500000  "), points(reward));
		TapjoyConnect tapjoy = TapjoyConnect.getTapjoyConnectInstance();
		// With 300 points awarded and the score set to 200, Get shows 300pt, 200 and 100.
		tapjoy.awardTapPoints(300);
		GameProgress.getInstance().setCount(200);
		reward.clickGetBtn(null);
		assertEquals(Arrays.asList("300pt", "200  ", "100  "), points(reward));
		// Spending leaves the score at 1 and 100 points on the balance.
		reward.clickSpendBtn(null);
		assertEquals(1, score());
		assertEquals("100pt", points(reward).get(0));
		reward.clickSpendBtn(null); // a single point is never spent
		assertEquals("100pt", points(reward).get(0));

		GameProgress.getInstance().setCount(5000);
		// 60 points are spent outside the screen with a notifier that ignores the reply. The spend
		// button then changes neither the score of 5000 nor the shown 100pt.
		tapjoy.spendTapPoints(60, new TapjoySpendPointsNotifier() {
			public void getSpendPointsResponse(String currency, int balance) {}

			public void getSpendPointsResponseFailed(String error) {}
		});
		reward.clickSpendBtn(null);
		assertEquals(5000, score());
		assertEquals("100pt", points(reward).get(0));

		reward.clickOfferBtn(null);
		Intent offers = shadowOf(app).getNextStartedActivity();
		assertEquals(TapjoyAdActivity.class.getName(), offers.getComponent().getClassName());
		ActivityController<TapjoyAdActivity> wall = Host.launch(TapjoyAdActivity.class, offers);
		((android.view.ViewGroup) wall.get().findViewById(android.R.id.content)).getChildAt(0).performClick();
		assertTrue(wall.get().isFinishing());
		wall.destroy();
		assertEquals("40pt", points(reward).get(0));
	}

	@Test
	public void rewardBonusBuysNothingUnpaidAndRaisesTheLevelOncePaid() throws Exception {
		RewardActivity reward = Host.launch(RewardActivity.class).get();
		// A fresh install shows level 1 now and 2 next.
		assertEquals(Arrays.asList("1", "2"), Arrays.asList(text(reward, R.id.tvReward_CurrentValue), text(reward, R.id.tvReward_NextValue)));
		reward.clickRewardBtn(null);
		// The click posts flag 0 and country en to reward.php, waited for up to 5 s.
		assertTrue(await(() -> server.received("reward.php").size() == 1, 5));
		assertEquals(Arrays.asList("0", "en"), Arrays.asList(server.received("reward.php").get(0).get("flag"), server.received("reward.php").get(0).get("country")));
		Intent bought = new Intent().putExtra("service_id", "bonus_en");
		// A result for an unpaid bonus_en changes nothing: the level stays 0 and no notice flag is
		// set.
		reward.onActivityResult(33582, Activity.RESULT_OK, bought);
		assertEquals(0, GameProgress.getInstance().getRewardFlag());
		assertFalse(flags().getBoolean("reward_notice", false));

		// Once bonus_en is paid, the same result raises the level to 1, shows 2 and 5, opens a
		// dialog, sets the notice flag and posts flag 1.
		Purchases.markPaid("bonus_en");
		reward.onActivityResult(33582, Activity.RESULT_OK, bought);
		assertEquals(1, GameProgress.getInstance().getRewardFlag());
		assertEquals(Arrays.asList("2", "5"), Arrays.asList(text(reward, R.id.tvReward_CurrentValue), text(reward, R.id.tvReward_NextValue)));
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(flags().getBoolean("reward_notice", false));
		assertTrue(await(() -> server.received("reward.php").size() == 2, 5));
		assertEquals("1", server.received("reward.php").get(1).get("flag"));
		reward.onActivityResult(33582, Activity.RESULT_OK, bought); // the purchase was closed
		assertEquals(1, GameProgress.getInstance().getRewardFlag());

		// Two more advances reach the top: 10 now and "-" next, and the button then shows the
		// billing-limit toast.
		GameProgress.getInstance().advanceReward();
		GameProgress.getInstance().advanceReward();
		RewardActivity top = Host.launch(RewardActivity.class).get();
		assertEquals(Arrays.asList("10", "-"), Arrays.asList(text(top, R.id.tvReward_CurrentValue), text(top, R.id.tvReward_NextValue)));
		top.clickRewardBtn(null);
		assertEquals(app.getString(R.string.toast_billing_limit), ShadowToast.getTextOfLatestToast());
	}

	@Test
	@Config(qualifiers = "ja")
	public void finishInJapaneseShowsTheIconAdsAndTheAdList() throws Exception {
		FinishActivity finish = Host.launch(FinishActivity.class).get();
		// The ad manager holds the finish layout's four icon views and is running while the screen
		// is up.
		AdManager ads = ReflectionHelpers.getField(finish, "gameFeatAd");
		List<GameFeatIconView> icons = ReflectionHelpers.getField(ads, "iconViews");
		assertEquals(Arrays.asList(finish.findViewById(R.id.gfFinish_Icon1), finish.findViewById(R.id.gfFinish_Icon2),
				finish.findViewById(R.id.gfFinish_Icon3), finish.findViewById(R.id.gfFinish_Icon4)), icons);
		assertTrue(ReflectionHelpers.<Boolean>getField(ads, "running"));
		// The ad button opens the ad list, the reward button opens the tap-reward screen, and the
		// finish screen finishes.
		finish.clickAdBtn(null);
		finish.clickRewardBtn(null);
		assertEquals(Arrays.asList("jp.basicinc.gamefeat.android.sdk.view.GameFeatAppActivity", ".activity.TapRewardActivity"), Host.opened());
		assertTrue(finish.isFinishing());
	}

	@Test
	public void adsRunOnNewerPlatformsAndSeeAnAdvertisedAppInstalledLater() throws Exception {
		// Ads still run with the target SDK raised to N before launch.
		app.getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.N;
		AdManager ads = ReflectionHelpers.getField(Host.launch(MainActivity.class).get(), "gameFeatAd");
		assertTrue(ReflectionHelpers.<Boolean>getField(ads, "running"));
		// For the package named in the conversion link, isPackageInstalled reads false before it
		// is installed and true after, each read following a report.
		ads.parseAdLink("gamefeat://cv?id=com.example.reef&ad_id=7");
		ads.reportSavedConversions();
		assertFalse(ads.isPackageInstalled("com.example.reef"));
		PackageInfo reef = new PackageInfo();
		reef.packageName = "com.example.reef";
		reef.applicationInfo = new ApplicationInfo();
		reef.applicationInfo.packageName = reef.packageName;
		shadowOf(app.getPackageManager()).installPackage(reef);
		ads.reportSavedConversions();
		assertTrue(ads.isPackageInstalled("com.example.reef"));
	}

	@Test
	public void finishElsewhereOpensTheOfferWallAndFinishReturnsOk() throws Exception {
		ActivityController<MainActivity> main = Host.launch(MainActivity.class);
		AdManager ads = ReflectionHelpers.getField(main.get(), "gameFeatAd");
		// Outside Japanese the game screen gives the manager one icon view, and stopping the
		// screen stops the manager.
		assertEquals(Arrays.asList(main.get().findViewById(R.id.gf_icon1)), ReflectionHelpers.getField(ads, "iconViews"));
		assertTrue(ReflectionHelpers.<Boolean>getField(ads, "running"));
		main.pause().stop();
		assertFalse(ReflectionHelpers.<Boolean>getField(ads, "running"));
		Host.opened();

		FinishActivity finish = Host.launch(FinishActivity.class).get();
		// Here the ad button opens the offer wall, and the finish button sets RESULT_OK and
		// finishes.
		finish.clickAdBtn(null);
		assertEquals(Arrays.asList("com.tapjoy.TapjoyAdActivity"), Host.opened());
		finish.clickFinishBtn(null);
		assertEquals(Activity.RESULT_OK, shadowOf(finish).getResultCode());
		assertTrue(finish.isFinishing());
	}
}
