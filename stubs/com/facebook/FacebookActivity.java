/*
 * Stand-in for Facebook's login screen (sign-in is not rebuilt): a blank screen. LoginManager
 * reads the result that comes back from it.
 */
package com.facebook;

import android.app.Activity;

public class FacebookActivity extends Activity {
}
