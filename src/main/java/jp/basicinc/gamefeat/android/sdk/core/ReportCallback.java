/*
 * Receives the reply to the uuid report: it stores the ad data it carries, then tells the
 * listener, and it passes start, cancel and failure straight on.
 */
package jp.basicinc.gamefeat.android.sdk.core;

class ReportCallback implements RequestCallback {
	final AdManager manager;
	private final AdListener listener;

	ReportCallback(final AdManager manager, final AdListener listener) {
		this.manager = manager;
		this.listener = listener;
	}

	@Override
	public void onStart() {
		listener.onStart();
	}

	@Override
	public void onSuccess(final String responseText) {
		this.manager.saveAdData(responseText);
		listener.onSuccess();
	}

	@Override
	public void onCancel() {
		listener.onCancel();
	}

	@Override
	public void onFailure() {
		listener.onFailure();
	}

}
