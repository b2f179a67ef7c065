/*
 * Inflates the game layout and fills the logo overlay. It hands the GL surface and edit text to
 * the activity and sets up the edit-box frame and the optional video view. Then it switches to
 * WaitingScene, which works on these same views.
 */
package com.brinetor.screen;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brinetor.scene.SceneManager;
import com.zalrilin.academe.video.YaVideoHelper;
import com.zalrilin.academe.video.YaVideoView;
import com.zalrilin.resources.Resources;

import org.cocos2dx.lib.Cocos2dxEditBoxHelper;
import org.cocos2dx.lib.Cocos2dxEditText;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.ResizeLayout;

public class GameScene extends Scene {
	@Override
	public void onEnter() {
		RelativeLayout loadingview = (RelativeLayout)findView(Resources.IdRes.GameApp_LogoRelativeLayout);
		loadingview.setBackgroundColor(getActivity().getResources().getColor(Resources.ColorRes.splashBlue));
		// This view is looked up on the activity rather than through findView, unlike the other
		// views here.
		ImageView logoImage = getActivity().findViewById(Resources.IdRes.game_activity_logo);
		logoImage.setBackgroundColor(getActivity().getResources().getColor(Resources.ColorRes.splashWhite));
		logoImage.setImageResource(getActivity().getLogoResId());

		Cocos2dxGLSurfaceView glview = (Cocos2dxGLSurfaceView) findView(Resources.IdRes.GameApp_Cocos2dxGLSurfaceView);
		Cocos2dxEditText editText = (Cocos2dxEditText) findView(Resources.IdRes.GameApp_Cocos2dxEditText);
		getActivity().setupGLSurfaceView(glview, editText);

		ResizeLayout resizeLayout = (ResizeLayout) findView(Resources.IdRes.GameApp_EditBoxFrameLayout);
		Cocos2dxEditBoxHelper.initFrameLayout(resizeLayout);

		YaVideoView videoview = (YaVideoView) findView(Resources.IdRes.videoView1);
		// The video view may be missing from the layout; when present, it registers itself as its
		// own surface callback.
		if (videoview != null) {
			videoview.getHolder().addCallback(videoview);
		}
		YaVideoHelper.getInstance().init(getActivity());
		// This comes last because WaitingScene keeps the container and finds its views in this
		// layout.
		SceneManager.getInstance().switchScene(WaitingScene.class);
	}

	@Override
	public View createView() {
		return LayoutInflater.from(getActivity()).inflate(
				Resources.LayoutRes.activity_game, null);
	}

	@Override
	public boolean shouldReplaceContainer() {
		return true;
	}
}
