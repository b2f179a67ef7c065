/* Part of the stand-in for Facebook sign-in (not rebuilt); see login/LoginManager. */
package com.facebook;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public interface CallbackManager {
	boolean onActivityResult(int requestCode, int resultCode, Intent data);

	/** Hands a login result on to the callback registered for its request code. */
	interface ResultHandler {
		void handle(int resultCode, Intent data);
	}

	void registerHandler(int requestCode, ResultHandler handler);

	class Factory {
		public static CallbackManager create() {
			return new CallbackManager() {
				private final Map<Integer, ResultHandler> handlers = new HashMap<>();

				@Override
				public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
					ResultHandler handler = handlers.get(requestCode);
					if (handler == null) return false;
					handler.handle(resultCode, data);
					return true;
				}

				@Override
				public void registerHandler(int requestCode, ResultHandler handler) {
					handlers.put(requestCode, handler);
				}
			};
		}
	}
}
