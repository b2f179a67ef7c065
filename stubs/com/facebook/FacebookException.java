/* Part of the stand-in for Facebook sign-in (not rebuilt); see login/LoginManager. */
package com.facebook;

public class FacebookException extends RuntimeException {
	public FacebookException(String message) {
		super(message);
	}
}
