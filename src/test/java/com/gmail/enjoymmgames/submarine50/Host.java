package com.gmail.enjoymmgames.submarine50;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

/** The host's part, as a device does it: media info, surfaces, touches, and the screens opened. */
public final class Host {
	private Host() {}

	/** Starts the screen the way the launcher (or an intent) starts it, and shows its surfaces. */
	public static <T extends Activity> ActivityController<T> launch(Class<T> screen, Intent intent) {
		// Every media source reports a 1000 ms length and no preparation delay, so the game's
		// players can prepare and play.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// setup() carries the screen through create, start, resume and visible, as a real launch
		// does.
		ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
		// Robolectric creates no surfaces by itself, so surface callbacks fire only after this.
		surfaces(controller.get().getWindow().getDecorView());
		return controller;
	}

	public static <T extends Activity> ActivityController<T> launch(Class<T> screen) {
		return launch(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
	}

	/** Intent of the launcher icon, as the manifest declares it. */
	public static Intent launcherIntent() {
		return RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
	}

	/**
	 * Walks the view tree depth-first. Each SurfaceView gets surfaceCreated and then
	 * surfaceChanged, sized to ScreenScale.
	 */
	public static void surfaces(View view) {
		if (view instanceof SurfaceView) {
			ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) view).getFakeSurfaceHolder();
			// The callbacks are copied so that one adding or removing callbacks does not break the
			// loop.
			for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
				callback.surfaceCreated(holder);
			}
			holder.emitSurfaceChanged(PixelFormat.TRANSPARENT, (int) ScreenScale.getInstance().getWidth(),
					(int) ScreenScale.getInstance().getHeight());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				surfaces(((ViewGroup) view).getChildAt(i));
			}
		}
	}

	/** One finger down, 45 ms after the last one (onTouchEvent reads the wall clock). */
	public static void tap(Activity activity) throws InterruptedException {
		// The sleep moves the wall clock and idle moves the looper clock, so the view's tap gap
		// and posted timers both see 45 ms.
		Thread.sleep(45);
		idle(45);
		long now = SystemClock.uptimeMillis();
		// Only ACTION_DOWN is sent, at (100, 100), which is enough to count as a tap.
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
	}

	public static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Names of the screens started since the last call, in order (the shadow hands out the newest first). */
	public static List<String> opened() {
		List<String> screens = new ArrayList<>();
		Intent intent;
		// getNextStartedActivity removes each intent it returns, so the next call lists only
		// screens started afterwards.
		while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			// Inserting at the front turns newest-first into oldest-first. A chooser or link
			// intent has no component and is listed by its action.
			screens.add(0, intent.getComponent() != null ? intent.getComponent().getShortClassName() : intent.getAction());
		}
		return screens;
	}
}
