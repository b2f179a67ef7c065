/*
 * Stand-in for Twitter's login screen (sign-in is not rebuilt): a blank screen.
 * TwitterLoginButton reads the result that comes back from it.
 */
package com.twitter.sdk.android.core.identity;

import android.app.Activity;

public class OAuthActivity extends Activity {
}
