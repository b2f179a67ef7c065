package com.brinetor.application;

import android.app.Application;

import com.brinetor.gjwow.platform.TwitterManager;
import com.brinetor.util.ContextUtil;

import java.io.File;

public class GameApplication extends Application {
	private static GameApplication instance;

	public static GameApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		TwitterManager.getInstance().initTwitterSdk(this);
	}

	/**
	 * The file under <StorageFullPath>/assets/ where it exists, as LogoScene finds its tracks;
	 * else the name as the game gave it.
	 */
	public String resolvePath(String name) {
		String obbPath = ContextUtil.getConfigString("StorageFullPath", "");
		File file = new File(obbPath + "/assets/" + name);
		if (!"".equals(obbPath) && file.isFile()) {
			return file.getAbsolutePath();
		}
		return name;
	}
}
