/* Stand-in for the GameFeat icon-ad SDK, which is not here (see README); AdManager is the app's own. */
package jp.basicinc.gamefeat.android.sdk.core;

/** The ad network is not here: every request starts and fails. */
public class HttpTask {
	private final RequestCallback callback;

	HttpTask(final RequestCallback callback) {
		this.callback = callback;
	}

	public void execute(final String... params) {
		callback.onStart();
		callback.onFailure();
	}
}
