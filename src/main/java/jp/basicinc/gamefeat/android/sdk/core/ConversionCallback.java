/*
 * Finishes one conversion report for a single package. On success the package's entry is deleted
 * from the stored "cpi" JSON; on a first failure the entry is stamped with the current time so
 * retryConversions will send it again.
 */
package jp.basicinc.gamefeat.android.sdk.core;

import android.content.SharedPreferences;

import org.json.JSONObject;

class ConversionCallback implements RequestCallback{
	final AdManager manager;
	private final String pid;
	private final long cvTime;


	ConversionCallback(final AdManager manager, final String pid, final long cvTime) {
		this.manager = manager;
		this.pid = pid;
		this.cvTime = cvTime;
	}

	@Override
	public void onStart() {}

	@Override
	public void onSuccess(final String responseText) {
		try {
			JSONObject cv_json = this.manager.getConversionJson();
			if (cv_json == null) {
				cv_json = new JSONObject();
			}
			// Deleting the entry stops reportSavedConversions and retryConversions from sending
			// this package again.
			cv_json.remove(this.pid);
			final SharedPreferences.Editor editor = this.manager.getPreferences().edit();
			editor.putString("cpi", cv_json.toString());
			editor.commit();
		} catch (final Exception e) {}
	}

	@Override
	public void onCancel() {}

	@Override
	public void onFailure() {
		try {
			JSONObject cv_json = this.manager.getConversionJson();
			if (cv_json == null) {
				cv_json = new JSONObject();
			}
			final JSONObject cv = cv_json.getJSONObject(pid);
			// Only a first attempt (cvTime 0) is stamped; a failed retry keeps its earlier time.
			if (this.cvTime == 0) {
				cv.put("cv_time", System.currentTimeMillis());
				cv_json.remove(pid);
				cv_json.put(pid, cv);

				final SharedPreferences.Editor editor = manager.getPreferences().edit();
				editor.putString("cpi", cv_json.toString());
				editor.commit();
			}
		} catch (final Exception e) {}
	}

}
