/*
 * Drives DownloadScene through its expansion-file download callbacks under Robolectric and checks
 * what it shows and what it unpacks. Setup launches the game, enters a fresh scene by hand, and
 * derives two paths from the activity: the main expansion file that the scene reads when the
 * download completes, and the external files folder it unpacks into. Tests call the callbacks
 * directly, build the expansion file with zip(), and read the scene's private views by reflection.
 */
package com.brinetor.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brinetor.Game;
import com.brinetor.gjwow.GameActivity;
import com.google.android.vending.expansion.downloader.DownloadProgressInfo;
import com.google.android.vending.expansion.downloader.Helpers;
import com.zalrilin.resources.Resources;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class DownloadSceneTest {
	private GameActivity activity;
	private DownloadScene scene;
	private File obb;
	private File data;

	/**
	 * Reads a private field by reflection; getDeclaredField looks only at the object's own class,
	 * so a field declared in a superclass throws NoSuchFieldException.
	 */
	private static Object field(Object owner, String name) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	@Before
	public void launch() throws Exception {
		activity = Game.launch(0);
		// Entered as SceneManager enters it after the logo; its onEnter goes on to the game.
		scene = new DownloadScene();
		scene.setActivity(activity);
		scene.attachView();
		scene.onEnter();
		obb = new File(Helpers.generateSaveFileName(activity, Helpers.getExpansionAPKFileName(activity, true, 1)));
		// Only the folder is made, so each test starts with no expansion file until zip() writes
		// one.
		obb.getParentFile().mkdirs();
		data = new File(Environment.getExternalStorageDirectory(), "Android/data/" + activity.getPackageName() + "/files");
	}

	/**
	 * Arguments come in name and text pairs; a name ending in "/" with empty text makes a
	 * directory entry.
	 */
	private void zip(String... namesAndTexts) throws Exception {
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(obb))) {
			for (int i = 0; i < namesAndTexts.length; i += 2) {
				out.putNextEntry(new ZipEntry(namesAndTexts[i]));
				out.write(namesAndTexts[i + 1].getBytes());
			}
		}
	}

	@Test
	public void progressAndStatesShowOnTheBar() throws Exception {
		// 512 of 2048 is 25%, and the bar's max of 8 and progress of 2 keep the same ratio.
		scene.onDownloadProgress(new DownloadProgressInfo(2048, 512));
		TextView text = (TextView) field(scene, "textView");
		ProgressBar bar = (ProgressBar) field(scene, "progressBar");
		assertEquals(activity.getString(Resources.StringRes.googleplay_obb_downloading, "25%"), text.getText().toString());
		assertEquals(8, bar.getMax());
		assertEquals(2, bar.getProgress());

		scene.onDownloadStateChanged(4);
		assertFalse(bar.isIndeterminate());
		scene.onDownloadStateChanged(2);
		assertTrue(bar.isIndeterminate());
	}

	@Test
	public void completedDownloadIsUnpackedAndTheGameGoesOn() throws Exception {
		zip("maps/", "", "maps/town.txt", "town", "../outside.txt", "x");
		scene.onDownloadStateChanged(5);
		assertEquals("town", new String(Files.readAllBytes(new File(data, "Assets/maps/town.txt").toPath())));
		// Unpacked under Assets, "../outside.txt" would resolve to data/outside.txt, so its
		// absence shows that the escaping entry was refused.
		assertFalse(new File(data, "outside.txt").exists());
		assertEquals("1", new String(Files.readAllBytes(new File(data, "ObbZipFlag").toPath())));
		assertEquals(2, Game.received().size());
	}

	@Test
	public void missingOrBrokenFileWritesNoFlagAndTheSceneStays() throws Exception {
		// The first call finds no file at all; the second finds one cut to 40 bytes, which drops
		// the end of the archive.
		scene.onDownloadStateChanged(5);
		zip("maps/town.txt", "town town town town");
		byte[] whole = Files.readAllBytes(obb.toPath());
		Files.write(obb.toPath(), Arrays.copyOf(whole, 40));
		scene.onDownloadStateChanged(5);
		assertFalse(new File(data, "ObbZipFlag").exists());
		assertEquals(1, Game.received().size());
	}
}
