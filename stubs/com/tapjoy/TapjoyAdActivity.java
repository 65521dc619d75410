/* Stand-in for the Tapjoy SDK's ad and offer screens (see README): says no ad is served, closes when tapped. */
package com.tapjoy;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class TapjoyAdActivity extends Activity implements View.OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText("No ad is served here. Tap to close.");
		text.setOnClickListener(this);
		setContentView(text);
		TapjoyViewNotifier notifier = TapjoyConnect.getTapjoyConnectInstance().viewNotifier;
		if (notifier != null) {
			notifier.viewWillOpen(0);
			notifier.viewDidOpen(0);
		}
	}

	@Override
	public void onClick(View view) {
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		TapjoyViewNotifier notifier = TapjoyConnect.getTapjoyConnectInstance().viewNotifier;
		if (notifier != null) {
			notifier.viewWillClose(0);
			notifier.viewDidClose(0);
		}
	}
}
