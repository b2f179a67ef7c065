package com.brinetor.scene;

import android.view.View;
import android.view.ViewGroup;

import com.brinetor.gjwow.GameActivity;
import com.brinetor.screen.Scene;

public class SceneManager {
	private static SceneManager instance = new SceneManager();
	private ViewGroup container;
	private Scene currentScene;
	private View currentView;
	private GameActivity activity;

	private SceneManager() {
	}

	public static SceneManager getInstance() {
		return instance;
	}
	
	public void setContainer(ViewGroup container) {
		this.container = container;
		
	}

	public void setActivity(GameActivity activity) {
		this.activity = activity;
	}

	/**
	 * The old scene's onExit runs before the new one is built. The new scene becomes current before
	 * its onEnter runs, so a switch made from onEnter exits it and leaves the later scene current.
	 * A class that can't be instantiated only prints a stack trace and leaves no scene current.
	 */
	public void switchScene(Class clazz) {
		try {
			if(currentScene != null) {
				currentScene.onExit();
				currentScene = null;
			}
			
			
			Scene scene = (Scene) clazz.newInstance();
			scene.setActivity(activity);
			
			// When a scene keeps the container, currentView still holds the previous scene's
			// layout, and findView in the new scene searches that layout.
			if(container != null && scene.shouldReplaceContainer()) {
				container.removeAllViews();
				currentView = scene.attachView();
				container.addView(currentView);
			}
			
			currentScene = scene;
			
			scene.onEnter();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}
	
	public void resume()
	{
		if(currentScene != null) {
			currentScene.onResume();
		}
	}
	
	public final View getView() {
		return currentView;
	}

}
