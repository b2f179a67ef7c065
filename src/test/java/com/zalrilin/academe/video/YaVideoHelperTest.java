/*
 * Checks that YaVideoHelper's static commands reach the YaVideoView in the launched activity's
 * layout, and that playback events go back to the game as messages in Game.received(). Commands
 * take effect only after a main-looper pass, as the null video path before idling shows, so every
 * step idles the looper before asserting. The view's state is read through Robolectric's
 * ShadowVideoView.
 */
package com.zalrilin.academe.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;

import com.brinetor.Game;
import com.brinetor.gjwow.GameActivity;
import com.zalrilin.resources.Resources;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class YaVideoHelperTest {
	private GameActivity activity;
	private YaVideoView view;
	private ShadowVideoView shadow;

	@Before
	public void start() {
		activity = Game.launch(1);
		view = (YaVideoView) activity.findViewById(Resources.IdRes.videoView1);
		shadow = shadowOf(view);
	}

	@Test
	public void theGameCommandsTheVideoView() throws Exception {
		YaVideoHelper.setVideoUrl(0, "intro.mp4");
		YaVideoHelper.setPosition(10, 20);
		YaVideoHelper.setContentSize(320, 180);
		YaVideoHelper.startVideo();
		assertNull(shadow.getVideoPath());
		ShadowLooper.idleMainLooper();
		assertEquals("intro.mp4", shadow.getVideoPath());
		assertEquals(10, view.getX(), 0);
		assertEquals(20, view.getY(), 0);
		assertEquals(320, view.getLayoutParams().width);
		assertEquals(180, view.getLayoutParams().height);
		assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());

		YaVideoHelper.pauseVideo();
		ShadowLooper.idleMainLooper();
		assertEquals(ShadowVideoView.PAUSE, shadow.getCurrentVideoState());
		YaVideoHelper.stopVideo();
		ShadowLooper.idleMainLooper();
		assertEquals(ShadowVideoView.STOP, shadow.getCurrentVideoState());

		// getCurrentPosition is private, so it is called by reflection; after the stop it reports
		// position 0.
		Method position = YaVideoHelper.class.getDeclaredMethod("getCurrentPosition");
		position.setAccessible(true);
		position.invoke(null);
		ShadowLooper.idleMainLooper();
		assertTrue(Game.received().contains("onPlayVideoUpdatePos 0"));

		// The first completion reports intro.mp4 and the second an empty name, so the url is
		// cleared after its end is reported.
		shadow.getOnCompletionListener().onCompletion(null);
		shadow.getOnCompletionListener().onCompletion(null);
		YaVideoHelper.setVideoUrl(1, "outro.mp4");
		ShadowLooper.idleMainLooper();
		// The error listener reports the end of outro.mp4 and returns true, claiming the error as
		// handled.
		assertTrue(shadow.getOnErrorListener().onError(null, 1, 0));
		// The three end messages follow two earlier entries, hence subList(2, 5).
		assertEquals("[onPlayMovieEnd intro.mp4, onPlayMovieEnd , onPlayMovieEnd outro.mp4]",
				Game.received().subList(2, 5).toString());
	}

	private String bounds() {
		// The view's position is a float, cast to int to give a compact "x y width height" string.
		return (int) view.getX() + " " + (int) view.getY() + " " + view.getLayoutParams().width + " " + view.getLayoutParams().height;
	}

	@Test
	public void theGamePlacesTheVideoByRectOrFullScreenAndSetsItsRatio() {
		// The rect is given by its corners: width 330 - 10 = 320 and height 200 - 20 = 180.
		YaVideoHelper.setVideoRect(10, 20, 330, 200);
		ShadowLooper.idleMainLooper();
		assertEquals("10 20 320 180", bounds());
		YaVideoHelper.setFullScreenEnabled(true, 1280, 720);
		ShadowLooper.idleMainLooper();
		assertEquals("0 0 1280 720", bounds());
		// Leaving full screen restores the last rect, not the full-screen size.
		YaVideoHelper.setFullScreenEnabled(false, 1280, 720);
		ShadowLooper.idleMainLooper();
		assertEquals("10 20 320 180", bounds());

		YaVideoHelper.setVideoKeepRatioEnabled(false);
		ShadowLooper.idleMainLooper();
		// screenType is read by reflection; turning ratio keeping off sets it to 1.
		assertEquals(1, (int) ReflectionHelpers.getField(view, "screenType"));
	}

	@Test
	public void aLoopedVideoIsShownAndLoopsWhereAPlainOneDoesNot() {
		MediaPlayer player = new MediaPlayer();
		// Handing the player to the view through its prepared listener lets later start commands
		// set looping on it.
		shadow.getOnPreparedListener().onPrepared(player);
		YaVideoHelper.setVideoVisible(false);
		ShadowLooper.idleMainLooper();
		assertEquals(View.INVISIBLE, view.getVisibility());

		YaVideoHelper.startVideoWithLoop();
		ShadowLooper.idleMainLooper();
		assertEquals(View.VISIBLE, view.getVisibility());
		assertTrue(player.isLooping());

		YaVideoHelper.startVideo();
		ShadowLooper.idleMainLooper();
		// A plain start on the same player clears the looping that the previous command set.
		assertFalse(player.isLooping());
	}

	@Test
	public void aVideoUnderTheStoragePathIsPlayedFromThere() throws Exception {
		File storage = Files.createTempDirectory("storage").toFile();
		File video = new File(storage, "assets/video/intro.mp4");
		video.getParentFile().mkdirs();
		Files.write(video.toPath(), new byte[] {0});
		activity.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putString("StorageFullPath", storage.getPath()).commit();
		// The relative url is played from the file under StorageFullPath/assets/.
		YaVideoHelper.setVideoUrl(0, "video/intro.mp4");
		ShadowLooper.idleMainLooper();
		assertEquals(video.getAbsolutePath(), shadow.getVideoPath());
	}
}
