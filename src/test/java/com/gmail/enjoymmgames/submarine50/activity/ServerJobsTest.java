package com.gmail.enjoymmgames.submarine50.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.SoundPool;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.gmail.enjoymmgames.submarine50.AppTest;
import com.gmail.enjoymmgames.submarine50.Host;
import com.gmail.enjoymmgames.submarine50.R;
import com.gmail.enjoymmgames.submarine50.database.GameProgress;
import com.gmail.enjoymmgames.submarine50.feedback.SoundPlayer;
import com.gmail.enjoymmgames.submarine50.network.Score;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

@Config(shadows = ServerJobsTest.PostingWebView.class)
public class ServerJobsTest extends AppTest {

	/** Keeps what WebView.postUrl sends, which Robolectric does not record. */
	@Implements(WebView.class)
	public static class PostingWebView extends ShadowWebView {
		String body;

		@Implementation
		protected void postUrl(String url, byte[] data) {
			body = url + "?" + new String(data, StandardCharsets.UTF_8);
		}
	}

	/** What board.php answers to the body the board posted. */
	private static String board(BoardActivity activity) throws Exception {
		String[] posted = ((PostingWebView) Shadow.extract(activity.findViewById(R.id.webBoard_Board))).body.split("\\?");
		HttpURLConnection connection = (HttpURLConnection) new URL(posted[0]).openConnection();
		connection.setDoOutput(true);
		try (OutputStream out = connection.getOutputStream()) {
			out.write(posted[1].getBytes(StandardCharsets.UTF_8));
		}
		return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8).replaceAll("\\s+", "");
	}

	@Test
	public void boardListsTheCountrysMessagesInEitherOrder() throws Exception {
		Score.getInstance().postMessage("Ann", "u1", "first", 5);
		Score.getInstance().postMessage("Bob", "u2", "bonjour", 6);
		Score.getInstance().postMessage("Cy", "u3", "last", 5);
		BoardActivity activity = Host.launch(BoardActivity.class).get();
		String body = ((PostingWebView) Shadow.extract(activity.findViewById(R.id.webBoard_Board))).body;
		assertEquals("http://game-server.example/submarine/board.php?country=5&order=0&sc=" + Score.getInstance().buildToken(), body);
		assertEquals("<html><body><ul><li>Ann:first</li><li>Cy:last</li></ul></body></html>", board(activity));
		Button sort = new Button(activity);
		activity.clickSortBtn(sort);
		assertEquals(activity.getString(R.string.btn_board_sort_asc), sort.getText().toString());
		assertEquals("<html><body><ul><li>Cy:last</li><li>Ann:first</li></ul></body></html>", board(activity));
		activity.clickCountryBtn(null);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertTrue(board(activity).contains("Bob:bonjour"));
		activity.clickSortBtn(sort);
		assertEquals(activity.getString(R.string.btn_board_sort_desc), sort.getText().toString());

		activity.findViewById(R.id.ivBoard_Info).performClick();
		Intent info = shadowOf(activity).getNextStartedActivity();
		GuidanceActivity guidance = Host.launch(GuidanceActivity.class, info).get();
		Button open = guidance.findViewById(R.id.btnGuidance_Board);
		assertEquals(guidance.getString(R.string.btn_guidance_return), open.getText().toString());
		open.performClick();
		assertTrue(guidance.isFinishing());
		assertEquals(List.of(), Host.opened());
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(FinishActivity.class.getName(), shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
		assertTrue(server.received("bbs.php").isEmpty());
	}

	private static ConfirmActivity confirm(PostActivity post) {
		Intent intent = shadowOf(post).getNextStartedActivityForResult().intent;
		return Host.launch(ConfirmActivity.class, intent).get();
	}

	@Test
	public void postingSendsTheMessageResetsTheProgressAndStartsTheEnding() throws Exception {
		BoardActivity board = Host.launch(BoardActivity.class).get();
		board.clickPostBtn(null);
		PostActivity post = Host.launch(PostActivity.class, shadowOf(board).getNextStartedActivityForResult().intent).get();
		EditText name = post.findViewById(R.id.etPost_Name);
		EditText message = post.findViewById(R.id.etPost_Message);
		name.setText("  ");
		post.clickSendBtn(null);
		assertEquals(post.getString(R.string.toast_post_empty_name), ShadowToast.getTextOfLatestToast());
		name.setText("Dee");
		post.clickSendBtn(null);
		assertEquals(post.getString(R.string.toast_post_empty_message), ShadowToast.getTextOfLatestToast());
		message.setText("see you below");
		post.clickSendBtn(null);
		ConfirmActivity fixing = confirm(post);
		fixing.clickFixBtn(null);
		assertEquals(Activity.RESULT_CANCELED, shadowOf(fixing).getResultCode());
		post.clickSendBtn(null);
		ConfirmActivity confirm = confirm(post);
		assertEquals("English", ((TextView) confirm.findViewById(R.id.tvConfirm_Language)).getText().toString());
		assertEquals("Dee", ((TextView) confirm.findViewById(R.id.tvConfirm_Name)).getText().toString());
		assertEquals("see you below", ((TextView) confirm.findViewById(R.id.tvConfirm_Message)).getText().toString());

		GameProgress.getInstance().setCount(0);
		GameProgress.getInstance().setClearFlag(1);
		server.stop();
		confirm.clickPostBtn(null);
		assertTrue(await(() -> { Host.idle(10); return ShadowToast.getTextOfLatestToast().equals(confirm.getString(R.string.toast_confirm_error)); }, 10));
		assertEquals(1, GameProgress.getInstance().getClearFlag());

		server = gameserver.GameServer.start();
		GameProgress.getInstance().setUuid(null); // the id is read again from the saved progress
		synchronized (server) { // a slow answer: cancel the dialog, then post again
			confirm.clickPostBtn(null);
			ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			Host.idle(10);
			confirm.clickPostBtn(null);
		}
		assertTrue(await(() -> { Host.idle(10); return confirm.isFinishing(); }, 10));
		assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());
		assertEquals("Dee", server.received("send.php").get(0).get("name"));
		assertEquals(8, server.received("send.php").get(0).get("uuid").length());
		assertNotEquals("empty", server.received("send.php").get(0).get("uuid"));
		assertEquals("5", server.received("send.php").get(0).get("country"));
		GameProgress.getInstance().load();
		assertEquals(500000, score());
		assertEquals(0, GameProgress.getInstance().getClearFlag());
		confirm.clickPostBtn(null);
		Thread.sleep(300);
		assertEquals(1, server.received("send.php").size());

		shadowOf(post).receiveResult(shadowOf(post).peekNextStartedActivity(), Activity.RESULT_OK, null);
		Intent done = new Intent(board, PostActivity.class);
		shadowOf(board).receiveResult(done, shadowOf(post).getResultCode(), null);
		assertTrue(post.isFinishing());
		assertTrue(board.isFinishing());
		List<String> opened = Host.opened();
		assertEquals(".activity.SurfaceActivity", opened.get(opened.size() - 1));
	}

	@Test
	public void theEndingCountsUpFadesOutAndOpensTheCompletion() throws Exception {
		SurfaceActivity ending = Host.launch(SurfaceActivity.class).get();
		Host.idle(1100);
		assertEquals(1 + 2, score()); // each tick adds its increment once
		Thread.sleep(7900);
		SurfaceActivity running = ending;
		assertTrue(await(() -> { Host.idle(10); return running.bubbleView.isRunning(); }, 3));
		SoundPool[] pools = ReflectionHelpers.getField(SoundPlayer.getInstance(), "soundPools");
		assertTrue(shadowOf(pools[0]).wasResourcePlayed(R.raw.se_bubble));
		Host.idle(255 * 70);
		assertEquals(255, (int) ReflectionHelpers.getField(ending.filterView, "alpha"));
		assertEquals(List.of(".activity.CompletionActivity"), Host.opened());
		assertTrue(ending.isFinishing());

		ending = Host.launch(SurfaceActivity.class).get();
		ending.onPause();
		GameProgress.getInstance().setCount(7);
		GameProgress.getInstance().load();
		assertEquals(500000, score());
	}

	@Test
	@Config(qualifiers = "zh-rTW")
	public void traditionalChineseInTaiwanHasItsOwnBoardAndPostingLanguage() throws Exception {
		BoardActivity board = Host.launch(BoardActivity.class).get();
		assertTrue(((PostingWebView) Shadow.extract(board.findViewById(R.id.webBoard_Board))).body.contains("?country=3&"));
		assertEquals(2, Host.launch(PostActivity.class).get().countryIndex);
	}

	@Test
	public void completionContinuesWithAFreshCountOrOpensTheStore() throws Exception {
		CompletionActivity done = Host.launch(CompletionActivity.class).get();
		done.clickReviewBtn(null);
		assertEquals(Intent.ACTION_VIEW, shadowOf(done).getNextStartedActivity().getAction());
		GameProgress.getInstance().setCount(12);
		done.clickContinueBtn(null);
		assertEquals(500000, score());
		assertEquals(List.of(".activity.MainActivity"), Host.opened());
		assertTrue(done.isFinishing());
	}
}
