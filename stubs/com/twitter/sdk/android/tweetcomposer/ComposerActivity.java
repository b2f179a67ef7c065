/*
 * Stand-in for Twitter's tweet composer (sharing is not rebuilt): a blank screen. Its Builder
 * makes the intent that opens it, carrying the session's user, the text, image and hashtags.
 */
package com.twitter.sdk.android.tweetcomposer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.twitter.sdk.android.core.TwitterSession;

public class ComposerActivity extends Activity {
	public static class Builder {
		private final Context context;
		private TwitterSession session;
		private Uri image;
		private String text;
		private String[] hashtags;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder session(TwitterSession session) {
			this.session = session;
			return this;
		}

		public Builder image(Uri image) {
			this.image = image;
			return this;
		}

		public Builder text(String text) {
			this.text = text;
			return this;
		}

		public Builder hashtags(String... hashtags) {
			this.hashtags = hashtags;
			return this;
		}

		public Intent createIntent() {
			Intent intent = new Intent(context, ComposerActivity.class);
			intent.putExtra("EXTRA_USER_ID", session.getUserId());
			intent.putExtra("EXTRA_IMAGE_URI", image);
			intent.putExtra("EXTRA_TEXT", text);
			intent.putExtra("EXTRA_HASHTAGS", hashtags);
			return intent;
		}
	}
}
