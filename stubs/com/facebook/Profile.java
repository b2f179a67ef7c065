/* Part of the stand-in for Facebook sign-in (not rebuilt); see login/LoginManager. */
package com.facebook;

public class Profile {
	private static Profile current = null;

	public static void setCurrentProfile(Profile profile) {
		current = profile;
	}
}
