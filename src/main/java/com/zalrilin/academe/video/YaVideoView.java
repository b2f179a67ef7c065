package com.zalrilin.academe.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.ViewGroup;
import android.widget.VideoView;

/**
 * The video view that YaVideoHelper drives: placed and sized by the game, played once or looped.
 */
public class YaVideoView extends VideoView implements SurfaceHolder.Callback {
	private MediaPlayer player;
	private boolean loop = false;
	/** 0 keeps the video's aspect ratio; any other type fills the size the game gave. */
	private int screenType = 0;

	public YaVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				player = mp;
				mp.setLooping(loop);
			}
		});
	}

	public void setPosition(int x, int y) {
		setX(x);
		setY(y);
	}

	public void setContentSize(int width, int height) {
		ViewGroup.LayoutParams params = getLayoutParams();
		params.width = width;
		params.height = height;
		setLayoutParams(params);
	}

	public void setScreenType(int screenType) {
		this.screenType = screenType;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (screenType == 0) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		} else {
			setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
		}
	}

	public void bringFront(boolean isFront) {
		setZOrderOnTop(isFront);
		if (isFront) {
			bringToFront();
		}
	}

	public void startVideoWithNoLoop() {
		startVideo(false);
	}

	public void startVideoWithLoop() {
		startVideo(true);
	}

	private void startVideo(boolean loop) {
		this.loop = loop;
		if (player != null) {
			player.setLooping(loop);
		}
		start();
	}

	@Override
	public void stopPlayback() {
		player = null;
		super.stopPlayback();
	}

	// VideoView keeps its own surface callback; this one has nothing more to do.
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}
}
