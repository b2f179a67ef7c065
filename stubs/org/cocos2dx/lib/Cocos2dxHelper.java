/*
 * Stand-in for the cocos2d-x engine's helper. nativeSendMessageP2G stands for the native game:
 * it logs each message it receives under the tag "Cocos2dxHelper", so a run can read what
 * reached the game.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxHelper {
	public static final String TAG = "Cocos2dxHelper";
	private static Cocos2dxHelperListener sListener;

	public interface Cocos2dxHelperListener {
		void runOnGLThread(Runnable runnable);
	}

	public static void init(Cocos2dxHelperListener listener) {
		sListener = listener;
	}

	public static Cocos2dxHelperListener getCocos2dxHelperListener() {
		return sListener;
	}

	public static void nativeSendMessageP2G(String message, String arg) {
		Log.i(TAG, message + " " + arg);
	}
}
