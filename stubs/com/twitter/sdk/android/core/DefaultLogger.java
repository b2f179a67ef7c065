/* Part of the stand-in for Twitter sign-in and sharing (not rebuilt); see identity/TwitterLoginButton. */
package com.twitter.sdk.android.core;

public class DefaultLogger {
	final int level;

	public DefaultLogger(int level) {
		this.level = level;
	}
}
