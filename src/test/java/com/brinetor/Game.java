package com.brinetor;

import com.brinetor.gjwow.GameActivity;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Test helper: starts the program as Android does and reads what reached the game. */
public class Game {
	/** Creates GameActivity and runs the main looper for the given virtual seconds. */
	public static GameActivity launch(int seconds) {
		GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
		return activity;
	}

	/** The messages that reached the engine stand-in, each "message arg". */
	public static List<String> received() {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxHelper.TAG)) {
			messages.add(item.msg);
		}
		return messages;
	}
}
