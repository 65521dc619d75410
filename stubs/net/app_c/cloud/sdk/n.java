/* Stand-in for the app-c cloud billing SDK, which is not here (see README): the service builder. */
package net.app_c.cloud.sdk;

import android.app.Activity;

public class n {
	/** The purchase service; it sells nothing. */
	public final Purchases g = new Purchases();

	public n(Activity activity) {
	}

	public n a(u service) {
		return this;
	}

	public n a() {
		return this;
	}
}
