/*
 * Base for scenes that SceneManager creates through their no-argument constructor. It holds the
 * activity and the scene's view, and has empty lifecycle hooks that subclasses override.
 */
package com.brinetor.screen;

import android.view.View;

import com.brinetor.gjwow.GameActivity;
import com.brinetor.scene.SceneManager;
import com.brinetor.util.ContextUtil;

abstract public class Scene {
	private GameActivity activity;
	private View view;

	public abstract boolean shouldReplaceContainer();
	
	public void onResume()
	{
		
	}	
	
	public void onExit() {
		
	}
	public void setActivity(GameActivity activity) {
		this.activity = activity;
	}

	public GameActivity getActivity() {
		return activity;
	}

	public void runOnMainThread(Runnable runnable) {
		activity.runOnUiThread(runnable);
	}

	public void runDelayed(Runnable runnable, long delay) {
		ContextUtil.postDelayed(runnable, delay);
	}

	/**
	 * A scene that never attached its own view takes the manager's current view on its first call,
	 * so it searches an earlier scene's layout.
	 */
	public View findView(int id) {
		if (view == null)
			view = SceneManager.getInstance().getView();

		return view.findViewById(id);
	}

	public void onEnter() {
		
	}

	public View createView() {
		return null;
	}

	public View attachView() {
		view = createView();

		return view;
	}
}
