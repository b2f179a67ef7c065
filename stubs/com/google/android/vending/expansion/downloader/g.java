/*
 * Replacement for the expansion-file downloader library (served by no registry): the link to the
 * downloader, a(Activity) binding it to an activity.
 */
package com.google.android.vending.expansion.downloader;

import android.app.Activity;

public interface g {
	void a(Activity activity);
}
