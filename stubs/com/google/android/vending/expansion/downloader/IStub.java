/*
 * Replacement for the expansion-file downloader library (served by no registry): the link to the
 * downloader, connect binding it to an activity.
 */
package com.google.android.vending.expansion.downloader;

import android.app.Activity;

public interface IStub {
	void connect(Activity activity);
}
