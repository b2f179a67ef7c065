/*
 * Tests TwitterManager's share flow through the game activity. With no session, shareContent
 * starts TwitterLoginActivity for request code 369. The test clicks that page's login button,
 * answers the OAuth screen and hands the page's result back to the game activity. A good login
 * then opens the composer with the text, hashtag and image. Outcomes reach the game as
 * P2G_TWITTER_SHARE with 0 for a posted tweet, -2 for a failure and -1 for a cancel.
 */
package com.brinetor.gjwow.platform;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.brinetor.Game;
import com.brinetor.gjwow.GameActivity;
import com.c4.oversea.and.girlsc.R;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.tweetcomposer.ComposerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class TwitterManagerTest {
	private GameActivity activity;
	private File image;

	@Before
	public void start() throws Exception {
		activity = Game.launch(1);
		// With the active session cleared, every share starts at the login page.
		TwitterCore.getInstance().getSessionManager().setActiveSession(null);
		// A real temporary file, because the second test shows that a missing image stops the
		// share.
		image = Files.createTempFile("share", ".png").toFile();
	}

	/** Shares with no session: the login page opens, and its login answers with the given result. */
	private void shareThroughLogin(int loginResult) {
		TwitterManager.getInstance().shareContent("Join me", "girls", image.getPath());
		ShadowLooper.idleMainLooper();
		ShadowActivity.IntentForResult page = shadowOf(activity).getNextStartedActivityForResult();
		// The second test sends request code 369 straight to the manager to act as leaving the
		// login page with back.
		assertEquals(369, page.requestCode);
		TwitterLoginActivity login = Robolectric.buildActivity(TwitterLoginActivity.class, page.intent).setup().get();
		login.findViewById(R.id.login_button).performClick();
		ShadowActivity.IntentForResult oauth = shadowOf(login).getNextStartedActivityForResult();
		shadowOf(login).receiveResult(oauth.intent, loginResult, new Intent().putExtra("user_id", 42L).putExtra("user_name", "girl"));
		// The login page finishes on its OAuth result, whether that result is OK or canceled.
		assertTrue(login.isFinishing());
		// The page's own result code and intent are passed back unchanged, so a canceled login
		// reaches the manager as canceled.
		shadowOf(activity).receiveResult(page.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
		ShadowLooper.idleMainLooper();
	}

	/** The composer intent among the activities started, or null. */
	private Intent composer() {
		// Each call takes one intent off the started-activity queue, so a later composer() call
		// sees only activities started afterwards.
		for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
			if (started.getComponent().getClassName().equals(ComposerActivity.class.getName())) return started;
		}
		return null;
	}

	@Test
	public void aShareWithoutSessionLogsInThenOpensTheComposer() {
		shareThroughLogin(Activity.RESULT_OK);
		Intent composer = composer();
		assertEquals("Join me", composer.getStringExtra("EXTRA_TEXT"));
		assertArrayEquals(new String[] {"girls"}, composer.getStringArrayExtra("EXTRA_HASHTAGS"));
		assertEquals(Uri.fromFile(image), composer.getParcelableExtra("EXTRA_IMAGE_URI"));
	}

	@Test
	public void aFailedLoginOrAMissingImageSharesNothing() {
		shareThroughLogin(Activity.RESULT_CANCELED);
		assertNull(composer());
		// The game hears of a failed login, and of a login page left with back.
		TwitterManager.getInstance().onActivityResult(369, Activity.RESULT_CANCELED, null);
		ShadowLooper.idleMainLooper();
		// The first entry comes from the engine start at launch, so every received list begins
		// with it.
		assertEquals("[engine started with edit text true, P2G_TWITTER_SHARE -2, P2G_TWITTER_SHARE -1]", Game.received().toString());

		TwitterCore.getInstance().getSessionManager().setActiveSession(new TwitterSession(42, "girl"));
		image.delete();
		TwitterManager.getInstance().shareContent("Join me", "girls", image.getPath());
		ShadowLooper.idleMainLooper();
		assertNull(composer());
	}

	@Test
	public void composerResultsReachTheGame() {
		String actions = "com.twitter.sdk.android.tweetcomposer.";
		// setPackage keeps each broadcast inside the app. Each one carries the extra of its
		// composer action: the tweet id, a retry intent, or nothing for a cancel. The game
		// receives them in order as 0, -2 and -1.
		activity.sendBroadcast(new Intent(actions + "UPLOAD_SUCCESS").setPackage(activity.getPackageName()).putExtra("EXTRA_TWEET_ID", 7L));
		activity.sendBroadcast(new Intent(actions + "UPLOAD_FAILURE").setPackage(activity.getPackageName()).putExtra("EXTRA_RETRY_INTENT", new Intent()));
		activity.sendBroadcast(new Intent(actions + "TWEET_COMPOSE_CANCEL").setPackage(activity.getPackageName()));
		ShadowLooper.idleMainLooper();
		assertEquals("[engine started with edit text true, P2G_TWITTER_SHARE 0, P2G_TWITTER_SHARE -2, P2G_TWITTER_SHARE -1]",
				Game.received().toString());
	}
}
