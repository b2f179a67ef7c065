package com.brinetor.scene;

import android.util.Log;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Messages from the game to the platform: each goes to the listener registered for its name,
 * whose public method of that name takes the message's argument and returns the answer.
 */
public class MessageDispatcher {
	private static MessageDispatcher instance = new MessageDispatcher();
	private HashMap<String, Listener> listeners = new HashMap<String, Listener>();

	public interface Listener {
		void register();
	}

	public static MessageDispatcher getInstance() {
		return instance;
	}

	public void addListener(String message, Listener listener) {
		listeners.put(message, listener);
	}

	/**
	 * The game's call. Returns null when no listener answers the message.
	 */
	public static String sendMessageG2P(String message, String arg) {
		Listener listener = instance.listeners.get(message);
		if (listener == null) {
			return null;
		}
		try {
			Method method = listener.getClass().getMethod(message, String.class);
			method.setAccessible(true);
			return (String) method.invoke(listener, arg);
		} catch (Exception e) {
			Log.e("MessageDispatcher", "message " + message + " failed", e);
			return null;
		}
	}
}
