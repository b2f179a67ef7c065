/* Part of the stand-in for Facebook sign-in (not rebuilt); see login/LoginManager. */
package com.facebook;

import java.util.ArrayList;
import java.util.List;

public class AccessToken {
	private static AccessToken current = null;
	static final List<AccessTokenTracker> trackers = new ArrayList<>();

	private final String userId;
	private final long expiresAt;

	public AccessToken(String userId, long expiresAt) {
		this.userId = userId;
		this.expiresAt = expiresAt;
	}

	public static AccessToken getCurrentAccessToken() {
		return current;
	}

	/** Trackers hear of the change only when the current token really changes. */
	public static void setCurrentAccessToken(AccessToken token) {
		AccessToken old = current;
		if (old == token) return;
		current = token;
		for (AccessTokenTracker tracker : new ArrayList<>(trackers)) {
			tracker.onCurrentAccessTokenChanged(old, token);
		}
	}

	public boolean isExpired() {
		return System.currentTimeMillis() >= expiresAt;
	}

	public String getUserId() {
		return userId;
	}
}
