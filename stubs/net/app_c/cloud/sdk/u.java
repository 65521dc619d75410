/* Stand-in for the app-c cloud billing SDK, which is not here (see README): the service kinds. */
package net.app_c.cloud.sdk;

public enum u {
	REWARD
}
