/* Part of the stand-in for Twitter sign-in and sharing (not rebuilt); see identity/TwitterLoginButton. */
package com.twitter.sdk.android.core;

public abstract class Callback<T> {
	public abstract void success(Result<T> result);

	public abstract void failure(TwitterException exception);
}
