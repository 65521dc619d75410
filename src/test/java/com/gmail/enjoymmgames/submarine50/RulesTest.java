/*
 * Checks the game's rules directly on the singletons, with no screen launched: what a tap spends,
 * the score floors, which fish type a depth gives, how a player id is made and how server replies
 * are read.
 */
package com.gmail.enjoymmgames.submarine50;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.gmail.enjoymmgames.submarine50.database.GameProgress;
import com.gmail.enjoymmgames.submarine50.gamedata.DebugSettings;
import com.gmail.enjoymmgames.submarine50.network.Score;

import java.util.Arrays;

import org.junit.Test;

/** The rules the jobs rest on: costs and floors, the fish tables, the player id, the server's answers. */
public class RulesTest extends AppTest {
	private final GameProgress progress = GameProgress.getInstance();
	private final DebugSettings fish = DebugSettings.getInstance();

	/**
	 * Sets the score, spends once and returns the difference, so 1000 ending at 998 gives 2.
	 */
	private int spent(int count, boolean hit, boolean alert) {
		progress.setCount(count);
		progress.spendCount(hit, alert);
		return count - progress.getCount();
	}

	@Test
	public void tapCostFollowsTheRewardLevelAndTheAlertNeverGoingBelowZero() {
		// At reward level 1 a tap costs 2 whether it hits or the alert is on, and 10 only when
		// both hold.
		progress.advanceReward();
		assertEquals(2, spent(1000, false, false));
		assertEquals(2, spent(1000, true, false));
		assertEquals(2, spent(1000, false, true));
		assertEquals(10, spent(1000, true, true));
		fish.setFishType(20);
		// Fish type 20 lifts the hit-under-alert cost to 100. From a score of 7 the whole 7 goes,
		// so the score ends at 0 and not below.
		assertEquals(100, spent(1000, true, true));
		assertEquals(7, spent(7, true, true));
		for (int i = 0; i < 5; i++) {
			progress.advanceReward();
		}
		// Five more advances from level 1 end on the cost table's last index.
		assertEquals(CostTable.COSTS.length - 1, progress.getRewardFlag());
	}

	@Test
	public void feesAndSpentPointsStopAtOne() {
		progress.setCount(20000);
		// A fee larger than the score leaves 1, as does spending 49 of 50, and at 1 a further
		// spend changes nothing.
		progress.reduceCountByFee();
		assertEquals(1, progress.getCount());
		progress.setCount(50);
		progress.reduceCount(49);
		assertEquals(1, progress.getCount());
		progress.reduceCount(10);
		assertEquals(1, progress.getCount());
	}

	@Test
	public void fishTypeFollowsTheDepthUnlessFixedAndTheTablesFallBack() {
		int[] scores = {500000, 430000, 429999, 330000, 230000, 130000, 129999, 0};
		int[] bands = {0, 0, 4, 4, 8, 12, 16, 16};
		// Each score must give a type from band to band+3, so 429999 gives 4 to 7 and 0 gives 16
		// to 19.
		for (int i = 0; i < scores.length; i++) {
			progress.setCount(scores[i]);
			fish.randomizeFishType();
			assertTrue(scores[i] + " gave " + fish.getFishType(), fish.getFishType() - bands[i] >= 0 && fish.getFishType() - bands[i] < 4);
		}
		DebugSettings.fishFixed = true;
		fish.setFishType(20);
		fish.randomizeFishType();
		assertEquals(20, fish.getFishType());
		assertEquals(Arrays.asList(R.drawable.oumugai, 300, 210, 2, 1, 1),
				Arrays.asList(fish.getFishImageId(), fish.getFishWidth(), fish.getFishHeight(), fish.getDirection(), fish.getSpawnMin(), fish.getSpawnMax()));
		fish.setFishType(21);
		assertEquals(Arrays.asList(0, 100, 50, 0, 1, 1),
				Arrays.asList(fish.getFishImageId(), fish.getFishWidth(), fish.getFishHeight(), fish.getDirection(), fish.getSpawnMin(), fish.getSpawnMax()));
		progress.setClearCount(0);
		assertEquals(1, fish.getNextLevel());
		progress.setClearCount(250);
		assertEquals(100, fish.getNextLevel());
	}

	@Test
	public void aPlayerIdIsGivenOnlyWhenThereIsNone() {
		// The string "empty" counts as no id: ensureUuid replaces it with eight characters, keeps
		// them on a second call and also fills in null.
		progress.setUuid("empty");
		progress.ensureUuid();
		String id = progress.getUuid();
		assertEquals(8, id.length());
		assertNotEquals("empty", id);
		progress.ensureUuid();
		assertEquals(id, progress.getUuid());
		progress.setUuid(null);
		progress.ensureUuid();
		assertEquals(8, progress.getUuid().length());
	}

	@Test
	public void postingCountsOnlyTheServersSuccess() {
		assertEquals("Success", Score.getInstance().postMessage("Eve", "u9", "a b&c", 3));
		// The message reaches send.php form-encoded, with the space as plus and the ampersand as
		// %26.
		assertEquals("a+b%26c", server.received("send.php").get(0).get("message"));
		// An empty player id and a stopped server both read as Fault.
		assertEquals("Fault", Score.getInstance().postMessage("Eve", "", "no id", 3));
		server.stop();
		assertEquals("Fault", Score.getInstance().postMessage("Eve", "u9", "no server", 3));
	}
}
