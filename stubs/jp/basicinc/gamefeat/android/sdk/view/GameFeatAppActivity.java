/* Stand-in for the GameFeat icon-ad SDK, which is not here (see README); AdManager is the app's own. */
package jp.basicinc.gamefeat.android.sdk.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/** The ad list screen: no ads are served here; it closes when tapped. */
public class GameFeatAppActivity extends Activity implements View.OnClickListener {
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final TextView text = new TextView(this);
		text.setText("No ads are served here. Tap to close.");
		text.setOnClickListener(this);
		setContentView(text);
	}

	@Override
	public void onClick(final View view) {
		finish();
	}
}
