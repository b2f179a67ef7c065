/*
 * Checks the scene path at start. Right after launch the logo image is present and nothing has
 * reached the engine. One virtual second later the surface and video views exist, the logo layout
 * is hidden but keeps its splash color, the waiting layer is translucent, the engine has started,
 * and SceneManager's current scene is WaitingScene.
 */
package com.brinetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.brinetor.gjwow.GameActivity;
import com.brinetor.scene.SceneManager;
import com.brinetor.screen.WaitingScene;
import com.zalrilin.academe.video.YaVideoView;
import com.zalrilin.resources.Resources;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Test
	public void scenesRunFromLogoToGame() {
		GameActivity activity = Game.launch(0);
		assertNotNull(activity.findViewById(Resources.IdRes.imageView_logo));
		assertTrue(Game.received().isEmpty());

		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertTrue(activity.findViewById(Resources.IdRes.GameApp_Cocos2dxGLSurfaceView) instanceof Cocos2dxGLSurfaceView);
		assertTrue(activity.findViewById(Resources.IdRes.videoView1) instanceof YaVideoView);
		View logo = activity.findViewById(Resources.IdRes.GameApp_LogoRelativeLayout);
		assertEquals(View.INVISIBLE, logo.getVisibility());
		assertEquals(activity.getColor(Resources.ColorRes.splashBlue), ((ColorDrawable) logo.getBackground()).getColor());
		// In ARGB the alpha is 0x40 of 0xFF, so the waiting layer is about a quarter opaque.
		assertEquals(0x400F0F0F, ((ColorDrawable) activity.findViewById(Resources.IdRes.GameApp_WaitingFrameLayout).getBackground()).getColor());
		assertEquals("[engine started with edit text true]", Game.received().toString());
		// currentScene is private, so it is read by reflection, and renaming that field breaks
		// this check.
		assertTrue(ReflectionHelpers.getField(SceneManager.getInstance(), "currentScene") instanceof WaitingScene);
	}
}
