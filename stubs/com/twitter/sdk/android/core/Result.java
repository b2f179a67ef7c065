/* Part of the stand-in for Twitter sign-in and sharing (not rebuilt); see identity/TwitterLoginButton. */
package com.twitter.sdk.android.core;

public class Result<T> {
	public final T data;

	public Result(T data) {
		this.data = data;
	}
}
