/*
 * Shows the logo layout with its bar hidden and, on entry, passes control straight on to
 * StartupScene. It is also an expansion-file downloader client. State updates set the bar's
 * indeterminate mode, and progress updates fill the bar and a percentage text. When the state is
 * 5, the expansion zip is unpacked under the app's external files directory, a flag file records
 * the version code, and the manager switches to StartupScene. The bar and text fields are set in
 * onEnter, so the callbacks that use them need onEnter to have run first.
 */
package com.brinetor.screen;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.vending.expansion.downloader.DownloadProgressInfo;
import com.google.android.vending.expansion.downloader.Helpers;
import com.google.android.vending.expansion.downloader.IDownloaderClient;
import com.google.android.vending.expansion.downloader.IStub;
import com.brinetor.scene.SceneManager;
import com.zalrilin.resources.Resources;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Shows the logo layout with a progress bar and text, and receives state and progress through
 * onDownloadStateChanged and onDownloadProgress.
 */
public class DownloadScene extends Scene implements IDownloaderClient {
	private ProgressBar progressBar = null;
	private TextView textView = null;
	/**
	 * Holds the last state passed to onDownloadStateChanged.
	 */
	private int downloadState = 0;
	final boolean unzipDone = false;
	private IStub downloader;
	
	/**
	 * Unpacks the main expansion file for the current version code. If unzip throws anything, it
	 * prints the trace and returns without writing the flag or switching scenes.
	 */
	private void unpackAssetsAndStart()
	{
		
		boolean res = true;
		int appVersion = getAppVersionCode();
		String strMainPath = Helpers.getExpansionAPKFileName(getActivity(), true, appVersion);
		String zfilename = Helpers.generateSaveFileName(getActivity(), strMainPath);
		String extPath = Environment.getExternalStorageDirectory() + File.separator + "Android" + File.separator + "data" + File.separator + getActivity().getPackageName() + File.separator + "files" + File.separator + "Assets" + File.separator;
		
		try{
			unzip(zfilename, extPath);
		}catch(Exception e){
			res = false;
			e.printStackTrace();
		}
		if(res)
		{
			// mark the expansion file as unpacked for this version
			File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator
						+ getActivity().getPackageName() + File.separator + "files" + File.separator + "ObbZipFlag");
            FileOutputStream outStream = null;
            try {
                   outStream = new FileOutputStream(file);
                   // The flag holds the version code as decimal text, e.g. version 42 writes the
                   // two bytes "42".
                   outStream.write(Integer.toString(getAppVersionCode()).getBytes());
                   outStream.flush();
            } catch (IOException e) {
                    e.printStackTrace();
            }finally{
                  if(outStream != null){
                        try {
                               outStream.close();
                        } catch (IOException e) {
                               e.printStackTrace();
                        }
                  }
                  // This runs in finally, so the switch happens even when the flag write fails, as
                  // long as the unzip succeeded.
                  SceneManager.getInstance().switchScene(StartupScene.class);
           }				
		}
			
	}
	
    /**
     * Streams each entry to disk. Directories are created, existing files are overwritten from the
     * start, and entries that resolve outside the output root are dropped.
     */
    private static void unzip(String zipFilePath,   
            String outputDirectory) throws Exception {   
		// The trailing separator stops a sibling folder with the same prefix from passing the
		// check below, e.g. .../files/Assets2/x does not start with .../files/Assets/.
		String outputRoot = new File(outputDirectory).getCanonicalPath() + File.separator;
		try (ZipInputStream zipInputStream = new ZipInputStream(new FileInputStream(zipFilePath))) {
			ZipEntry zipEntry = null;
			String szName = "";
			while ((zipEntry = zipInputStream.getNextEntry()) != null) {
				szName = zipEntry.getName();
				// skip entries whose path would leave the output directory
				if (!new File(outputDirectory + File.separator + szName).getCanonicalPath().startsWith(outputRoot)) {
					continue;
				}
				int size = 0;
				if (zipEntry.isDirectory()) {
					// strip the trailing separator to get the folder name
					szName = szName.substring(0, szName.length() - 1);
					File folder = new File(outputDirectory + File.separator + szName);
					folder.mkdirs();
				} else {
					Log.e("kade", outputDirectory + File.separator + szName);
					File file = new File(outputDirectory + File.separator + szName);
					if (!file.exists()){
						Log.e("kade", "Create the file:" + outputDirectory + File.separator + szName);
						// Parent folders are made here as well, so a file entry works even when
						// its directory entry comes later or is absent.
						file.getParentFile().mkdirs();
						file.createNewFile();
					}
					// get the output stream of the file
					try (FileOutputStream out = new FileOutputStream(file)) {
						// read returns -1 at the end of the current entry, not of the archive, so
						// the next getNextEntry continues from there.
						byte[] buffer = new byte[1024];
						// read (len) bytes into buffer
						while ((size = zipInputStream.read(buffer)) != -1) {
							// write (len) byte from buffer at the position 0
							out.write(buffer, 0, size);
							out.flush();
						}
					}
				}
			}
		}
    }   
	/**
	 * Falls back to 0 when the package lookup fails, and that 0 then names both the expansion file
	 * and the flag contents.
	 */
	private int getAppVersionCode()
	{
		int version = 0;
		Context context = getActivity();
		PackageManager manager = context.getPackageManager();   
	    try {   
	        PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);   
	        version = info.versionCode;  
	    } catch (NameNotFoundException e) {   
	    	e.printStackTrace();
	    }
	    return version;
	}
	@Override
	public void onDownloadStateChanged(int newState) {
		downloadState = newState;
        boolean indeterminate = true;
        // Only state 5 unpacks, and it returns before touching the bar. The listed states make the
        // bar determinate, and any other state leaves it indeterminate.
        switch (newState) {
        case 4:
        case 7:
        case 8:
        case 9:
        case 12:
        case 14:
        case 15:
        case 16:
        case 18:
        case 19:
            indeterminate = false;
            break;

        case 5:
            // unpack the downloaded expansion file and continue
            unpackAssetsAndStart();
            return;

        default:
            break;
        }

        progressBar.setIndeterminate(indeterminate);

	}
	
	/**
	 * Does nothing while no downloader stub is set.
	 */
	public void bindDownloaderActivity(Activity activity)
	{
		if(downloader != null)downloader.connect(activity);
	}

	@Override
	public void onDownloadProgress(DownloadProgressInfo progress) {
		// The multiplication is done in long, e.g. 512 of 2048 bytes gives "25%".
		CharSequence fmt = (progress.mOverallProgress * 100L / progress.mOverallTotal) + "%";
		textView.setText( String.format( getActivity().getString(Resources.StringRes.googleplay_obb_downloading), fmt));
		// Both counts are divided by 256 so that large byte totals fit an int, e.g. 1,048,576
		// total bytes gives a max of 4096.
		progressBar.setMax((int)(progress.mOverallTotal >> 8));
		progressBar.setProgress((int)(progress.mOverallProgress >> 8));
		progressBar.setVisibility(View.VISIBLE);
		
	}

	@Override
	public void onEnter() {
		super.onEnter();
		
		progressBar = (ProgressBar) findView(Resources.IdRes.assetsUnzipProgress);
		textView = (TextView) findView(Resources.IdRes.assets_unzip_textView);
		
		ImageView logoImage = (ImageView)findView(Resources.IdRes.imageView_logo);
		logoImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
		
		logoImage.setImageResource(getActivity().getLogoResId());
		// INVISIBLE hides the bar but keeps its layout space.
		progressBar.setVisibility(View.INVISIBLE);
		
		// The chain StartupScene, then GameScene, then WaitingScene runs inside this call, so by
		// the time it returns, a later scene is current and GameScene's layout has replaced this
		// one.
		SceneManager.getInstance().switchScene(StartupScene.class);
	}

	@Override
	public View createView() {
		return LayoutInflater.from(getActivity()).inflate(
				Resources.LayoutRes.logo_layout, null);
	}

	@Override
	public boolean shouldReplaceContainer() {
		return true;
	}
	
	@Override
	public void onResume()
	{
		// Reconnects the downloader stub, if there is one, each time the manager resumes this
		// scene.
		bindDownloaderActivity(getActivity());
	}
}
