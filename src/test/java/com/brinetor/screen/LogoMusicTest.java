/*
 * Checks the logo music that LogoScene plays at launch by reading its static player field and the
 * Robolectric shadow of that MediaPlayer. Setup gives every media source a 10-second duration. It
 * also records, for each file descriptor handed to the player, the real path the descriptor points
 * to and its offset. From that record the tests can tell which file was opened and whether it was
 * read from inside another file.
 */
package com.brinetor.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;


import com.brinetor.Game;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileDescriptor;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LogoMusicTest {
	private final Context context = RuntimeEnvironment.getApplication();
	/** The files the player was given, each "path@offset". */
	private final List<String> opened = new ArrayList<>();

	@Before
	public void decoder() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
		final Field fdField = FileDescriptor.class.getDeclaredField("fd");
		fdField.setAccessible(true);
		// Resolves the descriptor's number through its /proc/self/fd link, which exists only on
		// Linux.
		DataSource.setFileDescriptorTransform((fd, offset) -> {
			try {
				String path = Files.readSymbolicLink(Paths.get("/proc/self/fd/" + fdField.getInt(fd))) + "@" + offset;
				opened.add(path);
				return path;
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
	}

	private static MediaPlayer player() throws Exception {
		Field field = LogoScene.class.getDeclaredField("player");
		field.setAccessible(true);
		// The field is static, so get takes null; the tests expect null once the track has stopped
		// or when music is off.
		return (MediaPlayer) field.get(null);
	}

	@Test
	public void aTrackFromTheAssetsPlaysAtTheStoredVolumeForFiveSeconds() throws Exception {
		context.getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE).edit()
				.putFloat("getBackgroundMusicVolumeNumber", 0.25f).commit();
		Game.launch(0);
		ShadowMediaPlayer shadow = shadowOf(player());
		assertEquals(ShadowMediaPlayer.State.STARTED, shadow.getState());
		assertEquals(0.25f, shadow.getLeftVolume(), 0);
		assertEquals(1, opened.size());
		// The descriptor points into the packaged resources file resources.ap_, so the track is
		// read from the app's assets.
		assertTrue(opened.get(0), opened.get(0).contains("resources.ap_@"));

		// The media lasts 10 seconds, yet playback ends after 5, so the stop comes from the
		// scene's own timer and not from the end of the track.
		ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
		assertEquals(ShadowMediaPlayer.State.STARTED, shadow.getState());
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(ShadowMediaPlayer.State.END, shadow.getState());
		assertNull(player());
	}

	@Test
	public void aTrackUnderTheStoragePathIsPreferred() throws Exception {
		File storage = Files.createTempDirectory("storage").toFile();
		// All four candidate names are created, so whichever one the launch picks exists under the
		// storage path.
		for (String name : new String[] {"diaochan", "warrior", "hunter", "master"}) {
			File track = new File(storage, "assets/audio/" + name + "_logo.mp3");
			track.getParentFile().mkdirs();
			Files.write(track.toPath(), new byte[] {0});
		}
		context.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
				.putString("StorageFullPath", storage.getPath()).commit();
		Game.launch(5);
		assertEquals(1, opened.size());
		// The path is compared with the canonical path because the /proc link gives the resolved
		// path; offset 0 shows that a whole file was opened.
		assertTrue(opened.get(0), opened.get(0).startsWith(storage.getCanonicalPath() + "/assets/audio/"));
		assertTrue(opened.get(0).endsWith("_logo.mp3@0"));
	}

	@Test
	public void musicSwitchedOffPlaysNothing() throws Exception {
		context.getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE).edit()
				.putString("getBackgroundMusicOn", "false").putInt("SetttingsMusic", 1).commit();
		Game.launch(0);
		assertNull(player());

		context.getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE).edit()
				.remove("getBackgroundMusicOn").putInt("SetttingsMusic", 0).commit();
		Game.launch(0);
		assertNull(player());
		assertTrue(opened.isEmpty());
	}
}
