/*
 * Shows a Twitter login button and finishes once login ends. On success it returns result code 1
 * with the content, tag and imgPath extras passed back unchanged; on failure it returns result
 * code 2 with no data.
 */
package com.brinetor.gjwow.platform;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.c4.oversea.and.girlsc.R;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterLoginActivity extends Activity {

	private TwitterLoginButton loginButton;

	/**
	 * The button runs its login flow through this activity's results, so its callback only fires
	 * when they are forwarded here.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Pass the activity result to the login button.
		if (loginButton != null) {
			loginButton.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.twitter_login_page);

		// Requires the activity to be started with extras; the three values are only handed back
		// on success.
		final String content = getIntent().getExtras().getString("content");
		final String tag = getIntent().getExtras().getString("tag");
		final String imgPath = getIntent().getExtras().getString("imgPath");
		loginButton = findViewById(R.id.login_button);
		loginButton.setCallback(new Callback<TwitterSession>() {
			@Override
			public void success(Result<TwitterSession> result) {

				Intent intent = new Intent();
				intent.putExtra("content", content);
				intent.putExtra("tag", tag);
				intent.putExtra("imgPath", imgPath);
				TwitterLoginActivity.this.setResult(1, intent);
				TwitterLoginActivity.this.finish();
			}

			@Override
			public void failure(TwitterException exception) {
				TwitterLoginActivity.this.setResult(2);
				TwitterLoginActivity.this.finish();
			}
		});
	}

}
