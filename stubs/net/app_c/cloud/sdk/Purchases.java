/*
 * Stand-in for the app-c cloud billing SDK, which is not here (see README): the purchase service.
 * It answers unpaid: nothing is sold, and a service id counts as paid only after a test's own markPaid.
 */
package net.app_c.cloud.sdk;

import java.util.HashSet;
import java.util.Set;

public class Purchases {
	private static final Set<String> paid = new HashSet<String>();

	/** Starts a purchase of the item: no store is here, so nothing is bought. */
	public void a(String item) {
	}

	/** True when the purchase of this service id was made and verified. */
	public boolean b(String serviceId) {
		return paid.contains(serviceId);
	}

	/** Closes the purchase of this service id. */
	public void c(String serviceId) {
		paid.remove(serviceId);
	}

	/** Marks a purchase paid; only a test calls it. */
	public static void markPaid(String serviceId) {
		paid.add(serviceId);
	}
}
