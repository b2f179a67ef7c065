/* Part of the stand-in for Twitter sign-in and sharing (not rebuilt); see identity/TwitterLoginButton. */
package com.twitter.sdk.android.core;

public class TwitterAuthConfig {
	final String consumerKey;
	final String consumerSecret;

	public TwitterAuthConfig(String consumerKey, String consumerSecret) {
		this.consumerKey = consumerKey;
		this.consumerSecret = consumerSecret;
	}
}
