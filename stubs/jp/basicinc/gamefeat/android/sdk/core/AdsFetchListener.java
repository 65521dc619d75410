/* Stand-in for the GameFeat icon-ad SDK, which is not here (see README); AdManager is the app's own. */
package jp.basicinc.gamefeat.android.sdk.core;

class AdsFetchListener implements AdListener {
	final AdManager manager;

	AdsFetchListener(final AdManager manager) {
		this.manager = manager;
	}

	@Override
	public void onStart() {}

	@Override
	public void onSuccess() {}

	@Override
	public void onCancel() {}

	@Override
	public void onFailure() {}
}
