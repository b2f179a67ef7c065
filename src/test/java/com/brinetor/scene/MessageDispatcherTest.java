/*
 * Calls MessageDispatcher.sendMessageG2P as the game does, after launching the activity, and
 * checks answers and side effects. getCurrentCountry answers from the default locale, and an
 * unknown message gets null. requestRestart schedules an alarm that starts GameActivity and kills
 * the process. Config values written through ContextUtil land in the "config" preferences.
 */
package com.brinetor.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Process;

import com.brinetor.Game;
import com.brinetor.gjwow.GameActivity;
import com.brinetor.util.ContextUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowProcess;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MessageDispatcherTest {
	@Test
	public void theGameIsAnsweredByTheListenerOfItsMessage() {
		Game.launch(0);
		Locale before = Locale.getDefault();
		try {
			// The expected answer is "fr", the language of Locale.FRANCE and not its country FR.
			// The old default is restored in finally so other tests keep their locale.
			Locale.setDefault(Locale.FRANCE);
			assertEquals("fr", MessageDispatcher.sendMessageG2P("getCurrentCountry", ""));
		} finally {
			Locale.setDefault(before);
		}
		assertNull(MessageDispatcher.sendMessageG2P("noSuchMessage", ""));
	}

	@Test
	public void requestRestartSchedulesTheActivityAndKillsTheProcess() {
		GameActivity activity = Game.launch(0);
		// requestRestart answers null, the same as an unknown message, so its effect is checked
		// through the alarm and the process.
		assertNull(MessageDispatcher.sendMessageG2P("requestRestart", ""));
		ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		// The alarm's PendingIntent holds an intent aimed at GameActivity.
		assertEquals(GameActivity.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void configValuesPersist() {
		GameActivity activity = Game.launch(0);
		ContextUtil.setConfigString("StorageFullPath", "/sdcard/game");
		ContextUtil.setConfigBoolean("firstRun", false);
		assertEquals("/sdcard/game", activity.getSharedPreferences("config", Context.MODE_PRIVATE).getString("StorageFullPath", ""));
		assertEquals(false, ContextUtil.getConfigBoolean("firstRun", true));
	}
}
