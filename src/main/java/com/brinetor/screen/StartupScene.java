/*
 * On entry it runs two empty steps and switches straight to GameScene. It keeps the container, so
 * the current layout stays until GameScene replaces it.
 */
package com.brinetor.screen;

import com.brinetor.scene.SceneManager;

public class StartupScene extends Scene {

	private void preloadAssets() {

	}

	private void initUi() {

	}

	@Override
	public void onEnter() {
		preloadAssets();
		initUi();

		SceneManager.getInstance().switchScene(GameScene.class);
	}

	@Override
	public boolean shouldReplaceContainer() {
		return false;
	}

}
