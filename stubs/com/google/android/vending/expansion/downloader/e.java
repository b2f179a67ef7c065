/*
 * Replacement for the expansion-file downloader library (served by no registry): the client that
 * the downloader tells of a new state, a(int), and of progress, a(DownloadProgressInfo).
 */
package com.google.android.vending.expansion.downloader;

public interface e {
	void a(int newState);

	void a(DownloadProgressInfo progress);
}
