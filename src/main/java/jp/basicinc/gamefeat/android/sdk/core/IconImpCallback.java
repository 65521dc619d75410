/*
 * Receives the result of an icon impression report and ignores every event.
 */
package jp.basicinc.gamefeat.android.sdk.core;

class IconImpCallback implements RequestCallback {
	final AdManager manager;

	IconImpCallback(final AdManager manager) {
		this.manager = manager;
	}

	@Override
	public void onStart() {}

	@Override
	public void onSuccess(final String responseText) {}

	@Override
	public void onCancel() {}

	@Override
	public void onFailure() {}

}
