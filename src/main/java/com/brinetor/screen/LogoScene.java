/*
 * Shows the logo layout with the bar hidden, schedules the switch to DownloadScene, and may play a
 * random track. Saved preferences can turn the music off. Otherwise the track is read from a
 * configured storage path or from packaged assets, into a static player that a timed stop
 * releases.
 */
package com.brinetor.screen;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.brinetor.scene.SceneManager;
import com.brinetor.util.ContextUtil;
import com.zalrilin.resources.Resources;

import java.io.File;
import java.io.FileInputStream;
import java.util.Random;

/**
 * Shows the logo for one second, then switches to DownloadScene. It also plays one of four random
 * logo tracks, which is stopped after five seconds.
 */
public class LogoScene extends Scene {

	/**
	 * Static, so it outlives the scene; stopMusic stops it, releases it and resets it to null.
	 */
	private static MediaPlayer player = null;
	private ProgressBar progressBar;
	private ImageView logoView;
	static void stopMusic()
	{
		if(player!=null)
		{
			if(player.isPlaying())
			{
				player.stop();
			}
			player.release();
			player = null;
		}
	}

	@Override
	public boolean shouldReplaceContainer() {
		return true;
	}

	@Override
	public View createView() {
		return LayoutInflater.from(getActivity()).inflate(
				Resources.LayoutRes.logo_layout, null);
	}

	/**
	 * Left empty, so the track keeps playing after the switch to DownloadScene until the timed
	 * stop.
	 */
	@Override
	public void onExit() {
	}

	@Override
	public void onEnter() {
		super.onEnter();

		progressBar = (ProgressBar) findView(Resources.IdRes.assetsUnzipProgress);
		logoView = (ImageView) findView(Resources.IdRes.imageView_logo);
		logoView.setScaleType(ImageView.ScaleType.FIT_CENTER);

		logoView.setImageResource(getActivity().getLogoResId());
		progressBar.setVisibility(View.INVISIBLE);
		
		runDelayed(new Runnable() {
			@Override
			public void run() {
				SceneManager.getInstance().switchScene(DownloadScene.class);
			}
		}, 1000);

		// 开机logo动画音乐
		try {
			SharedPreferences sf = getActivity().getSharedPreferences(
					"Cocos2dxPrefsFile", Context.MODE_PRIVATE);

			// The string key wins over the integer key. "false" in the first, or 0 in the second
			// when the first is absent, turns music off; with neither key, music stays on.
			boolean _bgm = true;
			if (sf.contains("getBackgroundMusicOn")) {
				String bgm = sf.getString("getBackgroundMusicOn", "");
				_bgm = !bgm.equals("false");
			} else if (sf.contains("SetttingsMusic")) {
				int value = sf.getInt("SetttingsMusic", 1);
				_bgm = value != 0;
			}

			// This early return also skips scheduling the five-second stop, since no track was
			// started.
			if(!_bgm) {
				return;
			}
			
			float _volume = 0.5f;
			if (sf.contains("getBackgroundMusicVolumeNumber")) {
				_volume = sf.getFloat("getBackgroundMusicVolumeNumber", 0.5f);
			}


			Random rand = new Random();

			rand.setSeed(System.currentTimeMillis());

			// Values 1 to 3 pick the tracks in the switch below, and 0 keeps the default path.
			int randValue = rand.nextInt(4);

			String destPath = "audio/diaochan_logo.mp3";
			
			switch (randValue) {
			case 1:
				destPath = "audio/warrior_logo.mp3";
				break;
			case 2:
				destPath = "audio/hunter_logo.mp3";
				break;
			case 3:
				destPath = "audio/master_logo.mp3";
				break;
			}
			
			if (player == null) {
				player = new MediaPlayer();
			}

			player.setAudioStreamType(AudioManager.STREAM_MUSIC);
			String obbPath = ContextUtil.getConfigString("StorageFullPath", "");

			// An empty configured path means packaged assets. Otherwise a file under
			// <path>/assets/ is used when it exists, with the packaged asset as the fallback.
			if ( "".equals(obbPath) ) {
				AssetFileDescriptor afd = getActivity().getAssets().openFd(destPath);
				player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),
							afd.getLength());
				afd.close();
			} else {
				File file = new File(obbPath + "/assets/" + destPath);
				if( file != null && file.exists() && file.isFile())
				{
					FileInputStream mFile = new FileInputStream(obbPath + "/assets/" + destPath);
					player.setDataSource(mFile.getFD());
					mFile.close();
				}else{
					AssetFileDescriptor afd = getActivity().getAssets().openFd(destPath);
					player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),
								afd.getLength());
					afd.close();
				}
			}

			
			player.prepare();
			player.setVolume(_volume, _volume);
			player.seekTo(0);
			player.setLooping(false);
			player.start();
		} catch (Exception e) {
			// The player is released here, so stopMusic then finds nothing to stop.
			if (player != null) {
				player.release();
			}
			player = null;
		}
		// Scheduled even when playback failed, in which case stopMusic finds player null.
		runDelayed(new Runnable() {
			@Override
			public void run() {
				stopMusic();
			}
		}, 5000);
	}
}
