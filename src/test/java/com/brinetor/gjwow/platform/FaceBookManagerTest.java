/*
 * Drives FaceBookManager's login through the game activity. Each login starts FacebookActivity for
 * a result, and the test answers it, so the listener records in heard what the manager reported.
 * Setup launches the game and logs out, so every test starts without a session. The tests cover
 * success, cancel, error, logout and an expired token.
 */
package com.brinetor.gjwow.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.brinetor.Game;
import com.brinetor.gjwow.GameActivity;
import com.facebook.AccessToken;
import com.facebook.FacebookActivity;
import com.facebook.FacebookException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FaceBookManagerTest {
	/**
	 * Callbacks are kept in arrival order, so the asserted strings check their order too.
	 */
	private final List<String> heard = new ArrayList<>();
	private final FaceBookManager.FaceBookCallbackListener listener = new FaceBookManager.FaceBookCallbackListener() {
		public void onUserIdReceived(String userId) {
			heard.add("user " + userId);
		}

		public void onCancel() {
			heard.add("cancel");
		}

		public void onError(FacebookException exception) {
			heard.add("error " + exception.getMessage());
		}

		public void onTokenChanged(String newUserId) {
			heard.add("token " + newUserId);
		}
	};
	private GameActivity activity;

	@Before
	public void start() {
		activity = Game.launch(1);
		// The manager is a singleton and the token is set statically, so logging out here keeps
		// one test's session from reaching the next.
		FaceBookManager.getInstance().logout();
	}

	/** Logs in and answers the login screen with the given result. */
	private void login(int resultCode, Intent data) {
		FaceBookManager.getInstance().login(listener);
		ShadowActivity.IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(FacebookActivity.class.getName(), screen.intent.getComponent().getClassName());
		// receiveResult reaches the activity's onActivityResult, which PlatformSDKActivity passes
		// to FaceBookManager.
		shadowOf(activity).receiveResult(screen.intent, resultCode, data);
	}

	@Test
	public void loginGivesTheUserIdAndLogoutClearsIt() {
		login(Activity.RESULT_OK, new Intent().putExtra("user_id", "1001"));
		// A successful login reports the token change first and then the user id.
		assertEquals("[token 1001, user 1001]", heard.toString());
		assertEquals("1001", FaceBookManager.getInstance().getCurrentUserId());

		FaceBookManager.getInstance().logout();
		assertEquals("[token 1001, user 1001, token null]", heard.toString());
		assertNull(FaceBookManager.getInstance().getCurrentUserId());
	}

	@Test
	public void cancelAndErrorReachTheListener() {
		login(Activity.RESULT_CANCELED, null);
		// RESULT_FIRST_USER with an "error" extra is reported as an error that carries that
		// message.
		login(Activity.RESULT_FIRST_USER, new Intent().putExtra("error", "network down"));
		assertEquals("[cancel, error network down]", heard.toString());
	}

	@Test
	public void anExpiredTokenHasNoUser() {
		// The token expired one millisecond ago, so it yields no user even though it names one.
		AccessToken.setCurrentAccessToken(new AccessToken("1001", System.currentTimeMillis() - 1));
		assertNull(FaceBookManager.getInstance().getCurrentUserId());
	}
}
