/*
 * Replacement for the expansion-file downloader library (served by no registry): the progress
 * of a download, mOverallTotal the total bytes and mOverallProgress the bytes so far.
 */
package com.google.android.vending.expansion.downloader;

public class DownloadProgressInfo {
	public long mOverallTotal;
	public long mOverallProgress;

	public DownloadProgressInfo(long total, long progress) {
		mOverallTotal = total;
		mOverallProgress = progress;
	}
}
