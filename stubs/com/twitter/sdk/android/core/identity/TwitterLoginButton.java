/*
 * Stand-in for Twitter sign-in and sharing (not rebuilt). A click starts the stand-in's login
 * screen, OAuthActivity, for a result through the activity; the result that comes back reaches
 * the callback through onActivityResult: RESULT_OK with the extras "user_id" and "user_name" is
 * a login, whose session becomes the active one; anything else is a failure.
 */
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterLoginButton extends Button {
	public static final int REQUEST_CODE = 140;
	private Callback<TwitterSession> callback;

	public TwitterLoginButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Activity activity = (Activity) getContext();
				activity.startActivityForResult(new Intent(activity, OAuthActivity.class), REQUEST_CODE);
			}
		});
	}

	public void setCallback(Callback<TwitterSession> callback) {
		this.callback = callback;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != REQUEST_CODE || callback == null) return;
		if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra("user_id")) {
			TwitterSession session = new TwitterSession(data.getLongExtra("user_id", 0), data.getStringExtra("user_name"));
			TwitterCore.getInstance().getSessionManager().setActiveSession(session);
			callback.success(new Result<TwitterSession>(session));
		} else {
			callback.failure(new TwitterException("login failed: " + resultCode));
		}
	}
}
