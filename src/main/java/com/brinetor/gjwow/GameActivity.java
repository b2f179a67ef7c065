/*
 * Starts the scene chain and the engine view. onCreate inflates the layout, hands its container
 * and this activity to SceneManager and switches to LogoScene, and onResume resumes the current
 * scene through SceneManager. setupGLSurfaceView must run before startGame, since startGame starts
 * the engine on the view it stored.
 */
package com.brinetor.gjwow;

import android.os.Bundle;

import com.brinetor.gjwow.platform.PlatformSDKActivity;
import com.brinetor.scene.SceneManager;
import com.brinetor.screen.LogoScene;
import com.c4.oversea.and.girlsc.R;
import com.zalrilin.resources.Resources;

import org.cocos2dx.lib.Cocos2dxEditText;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/**
 * The launcher activity: activity_main's container holds the scenes, from LogoScene to the game.
 */
public class GameActivity extends PlatformSDKActivity {
	private Cocos2dxGLSurfaceView glSurfaceView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The container has to exist before SceneManager receives it, so the layout is inflated
		// first.
		setContentView(Resources.LayoutRes.activity_main);
		SceneManager sm = SceneManager.getInstance();
		sm.setContainer(findViewById(Resources.IdRes.container));
		sm.setActivity(this);
		sm.switchScene(LogoScene.class);
	}

	@Override
	protected void onResume() {
		super.onResume();
		SceneManager.getInstance().resume();
	}

	public int getLogoResId() {
		return R.drawable.logo;
	}

	public void setupGLSurfaceView(Cocos2dxGLSurfaceView glview, Cocos2dxEditText editText) {
		glSurfaceView = glview;
		glview.setCocos2dxEditText(editText);
	}

	public void startGame() {
		// glSurfaceView is set only by setupGLSurfaceView, so that call must come first.
		glSurfaceView.startEngine();
	}
}
