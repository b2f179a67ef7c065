/* Part of the stand-in for Twitter sign-in and sharing (not rebuilt); see identity/TwitterLoginButton. */
package com.twitter.sdk.android.core;

public class TwitterCore {
	private static final TwitterCore instance = new TwitterCore();
	private final SessionManager sessionManager = new SessionManager();

	public static TwitterCore getInstance() {
		return instance;
	}

	public SessionManager getSessionManager() {
		return sessionManager;
	}

	public static class SessionManager {
		private TwitterSession activeSession;

		public TwitterSession getActiveSession() {
			return activeSession;
		}

		public void setActiveSession(TwitterSession session) {
			activeSession = session;
		}
	}
}
