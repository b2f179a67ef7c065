/*
 * Replacement for the expansion-file downloader library (served by no registry): the client that
 * the downloader tells of a new state, onDownloadStateChanged, and of progress, onDownloadProgress.
 */
package com.google.android.vending.expansion.downloader;

public interface IDownloaderClient {
	void onDownloadStateChanged(int newState);

	void onDownloadProgress(DownloadProgressInfo progress);
}
