/*
 * Replacement for the expansion-file downloader library (served by no registry): the progress
 * of a download, a the total bytes and b the bytes so far.
 */
package com.google.android.vending.expansion.downloader;

public class DownloadProgressInfo {
	public long a;
	public long b;

	public DownloadProgressInfo(long total, long progress) {
		a = total;
		b = progress;
	}
}
