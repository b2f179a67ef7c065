/* Part of the stand-in for Twitter sign-in and sharing (not rebuilt); see identity/TwitterLoginButton. */
package com.twitter.sdk.android.core;

public class Twitter {
	private static TwitterConfig config;

	public static void initialize(TwitterConfig twitterConfig) {
		config = twitterConfig;
	}
}
