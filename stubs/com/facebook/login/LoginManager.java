/*
 * Stand-in for Facebook sign-in (not rebuilt). A login starts the stand-in's login screen,
 * com.facebook.FacebookActivity, for a result through the activity; the result that comes back
 * reaches the registered callback through CallbackManager.onActivityResult: RESULT_OK with the
 * extra "user_id" is a login (a token valid for an hour), RESULT_CANCELED a cancel, anything
 * else an error with the extra "error".
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;

import java.util.ArrayList;
import java.util.Collection;

public class LoginManager {
	public static final int REQUEST_CODE = 0xFB;
	private static LoginManager instance;

	public static synchronized LoginManager getInstance() {
		if (instance == null) instance = new LoginManager();
		return instance;
	}

	public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
		callbackManager.registerHandler(REQUEST_CODE, new CallbackManager.ResultHandler() {
			@Override
			public void handle(int resultCode, Intent data) {
				String userId = data == null ? null : data.getStringExtra("user_id");
				if (resultCode == Activity.RESULT_OK && userId != null) {
					callback.onSuccess(new LoginResult(new AccessToken(userId, System.currentTimeMillis() + 3600 * 1000L)));
				} else if (resultCode == Activity.RESULT_CANCELED) {
					callback.onCancel();
				} else {
					callback.onError(new FacebookException(data == null ? "login failed" : data.getStringExtra("error")));
				}
			}
		});
	}

	public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
		Intent intent = new Intent(activity, FacebookActivity.class);
		intent.putStringArrayListExtra("permissions", new ArrayList<>(permissions));
		activity.startActivityForResult(intent, REQUEST_CODE);
	}

	public void logOut() {
		AccessToken.setCurrentAccessToken(null);
		Profile.setCurrentProfile(null);
	}
}
