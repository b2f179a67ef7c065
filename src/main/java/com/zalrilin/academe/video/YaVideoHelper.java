/*
 * Routes video commands to a single YaVideoView through a message queue. Each static method packs
 * a task code and its arguments into a Message and posts it to the shared VideoHandler. The
 * handler dispatches to the matching underscore method on the helper, and that method acts on the
 * view. init must run first, because it creates the handler and looks up the view; every static
 * sender dereferences mVideoHandler. Results travel back to native code on the GL thread through
 * Cocos2dxHelper.nativeSendMessageP2G: "onPlayMovieEnd" when playback ends or fails, and
 * "onPlayVideoUpdatePos" in reply to a position query.
 */
package com.zalrilin.academe.video;

import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.brinetor.application.GameApplication;
import com.zalrilin.resources.Resources;

import java.lang.ref.WeakReference;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

public class YaVideoHelper {
	
	/**
	 * Message.what codes, one per task: each static sender sets one and handleMessage switches on
	 * it. A single flag or value goes in arg2, a pair goes in arg1 and arg2, and a rect or URL
	 * goes in obj.
	 */
	public static final int VideoTaskCreate = 0;
	public static final int VideoTaskRemove = 1;
	public static final int VideoTaskSetSource = 2;
	public static final int VideoTaskSetRect = 3;
	public static final int VideoTaskStart = 4;
	public static final int VideoTaskPause = 5;
	public static final int VideoTaskResume = 6;
	public static final int VideoTaskStop = 7;
	public static final int VideoTaskSeek = 8;
	public static final int VideoTaskSetVisible = 9;
	public static final int VideoTaskRestart = 10;
	public static final int VideoTaskKeepRatio = 11;
	public static final int VideoTaskFullScreen = 12;
	public static final int VideoTaskBringFront = 13;	
	public static final int VideoGetCurrentPlayPos = 14;
	public static final int VideoSetIsClickComplete = 16;
	public static final int VideoTaskStartWithLoop = 17;
	public static final int VideoTaskSetScreenType = 18;
	public static final int VideoTaskSetPosition = 19;
	public static final int VideoTaskSetContentSize = 20;


	/**
	 * Shared by all static senders and null until init assigns it, so any sender called before
	 * init fails on the null reference.
	 */
	public static VideoHandler mVideoHandler;
	private boolean isFront;
	
	/**
	 * Holds the helper through a WeakReference so queued messages do not keep the helper
	 * reachable. Because the Handler is built with the no-argument constructor, it binds to the
	 * Looper of the thread that called init, and every underscore method runs on that thread.
	 */
	public static class VideoHandler extends Handler {
		WeakReference<YaVideoHelper> mReference;
		
		VideoHandler(YaVideoHelper helper)
		{
			this.mReference = new WeakReference<YaVideoHelper>(helper);
		}
		
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what){
            case VideoTaskCreate:
            {
            	break;
            }
            case VideoTaskRemove:{
            	mReference.get()._removeVideoView();
            	break;
            }
            case VideoTaskSetSource:{
            	mReference.get()._setVideoURL(msg.arg2, (String)msg.obj);
            	break;
            }
            case VideoTaskStart:{
            	mReference.get()._startVideo();
            	break;
            }
            case VideoTaskStartWithLoop:{
            	mReference.get()._startVideoWithLoop();
            	break;
            }
            case VideoTaskPause:{
            	mReference.get()._pauseVideo();
            	break;
            }
            case VideoTaskResume:{
            	mReference.get()._resumeVideo();
            	break;
            }
            case VideoTaskStop:{
            	mReference.get()._stopVideo();
            	break;
            }
            case VideoTaskSeek:{
            	mReference.get()._seekVideoTo(msg.arg2);
            	break;
            }
            // Only arg2 == 1 shows the view; any other value, including an unexpected 2, hides it
            // with INVISIBLE.
            case VideoTaskSetVisible:{     
            	YaVideoHelper realView = mReference.get();
                if (msg.arg2 == 1)
                {
                	realView._setVideoVisible(true);
                }
                else
                {
                	realView._setVideoVisible(false);
                }
                break;
            }
            
            case VideoTaskRestart:{
            	mReference.get()._restartVideo();
            	break;
            }
            // Same flag convention as visibility: only 1 means front, and every other value passes
            // false.
            case VideoTaskBringFront:{
            	boolean isFront = false;
                if (msg.arg2 == 1)
                {
                    isFront = true;
                }
            	mReference.get()._bringFront(isFront);
                break;
            }
            case VideoTaskSetScreenType:
            {
            	mReference.get()._setScreenType(msg.arg2);
            	break;
            }       
            case VideoTaskSetPosition:
            {
            	mReference.get()._setPosition(msg.arg1, msg.arg2);
            	break;
            }
            case VideoTaskSetContentSize:
            {
            	mReference.get()._setContentSize(msg.arg1, msg.arg2);    
            	break;
            }
            case VideoTaskSetRect:
            {
            	mReference.get()._setVideoRect((Rect)msg.obj);
            	break;
            }
            case VideoTaskFullScreen:
            {
            	// The Rect in obj is the screen area built by setFullScreenEnabled; it is used
            	// only when the flag is 1.
            	mReference.get()._setFullScreenEnabled(msg.arg2 == 1, (Rect)msg.obj);
            	break;
            }
            case VideoTaskKeepRatio:
            {
            	mReference.get()._setVideoKeepRatioEnabled(msg.arg2 == 1);
            	break;
            }
            // The position is read on the handler thread and captured in a final local, so the GL
            // runnable sends the value from the moment of reading, as a decimal string such as
            // "1500".
            case VideoGetCurrentPlayPos:
            {
            	final int currentPos = mReference.get()._getCurrentPosition();
            	Cocos2dxHelper.getCocos2dxHelperListener().runOnGLThread(new Runnable(){
					@Override
					public void run() {
						Cocos2dxHelper.nativeSendMessageP2G("onPlayVideoUpdatePos", currentPos + "");
					}            		
            	});
            	break;
            } 

        }
        // Runs after the switch for every message, including codes with no matching case.
        super.handleMessage(msg);
      }
	}
	
	/**
	 * The only view the helper controls; assigned once in init from the activity layout.
	 */
	private YaVideoView videoView;

	/**
	 * Holds the URL exactly as the game passed it, before path resolution, so the end event can
	 * report the caller's own string.
	 */
	private String mPlayVideoUrl = "";

	/** The view's rect from before full screen, or null when not full screen. */
	private Rect mWindowRect = null;

	private static YaVideoHelper mInstance = null;
	
	/**
	 * Lazily creates one shared helper on the first call and returns that same instance on every
	 * later call.
	 */
	public static YaVideoHelper getInstance()
	{
		if(mInstance == null)
		{
			mInstance = new YaVideoHelper();
		}
		return mInstance;
	}
	
	/**
	 * Calling init again replaces the static handler and re-registers both listeners on the newly
	 * found view.
	 */
	public void init(final Cocos2dxActivity activity)
	{
         mVideoHandler = new VideoHandler(this);
         
         videoView = activity.findViewById(Resources.IdRes.videoView1);
         videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){
         	
 			@Override
 			public void onCompletion(MediaPlayer mp) {

 				// The end event is handed to the GL thread so native code receives it there. The
 				// URL is taken and cleared here, on the thread that sets it, so a second end event
 				// for the same playback reports an empty string.
 				final String url = mPlayVideoUrl;
 				mPlayVideoUrl = "";
 				activity.runOnGLThread(new Runnable() {
					@Override
					public void run() {
						Cocos2dxHelper.nativeSendMessageP2G("onPlayMovieEnd", url);
					}
				});
 			}
         	
         });
         // Failure is reported with the same "onPlayMovieEnd" event and URL-clearing as normal
         // completion, so native code sees one end signal either way. Returning true marks the
         // error as handled under the MediaPlayer.OnErrorListener contract.
         videoView.setOnErrorListener(new MediaPlayer.OnErrorListener(){
          	
  			@Override
  			public boolean onError(MediaPlayer mp, int what, int extra) {
                final String url = mPlayVideoUrl;
                mPlayVideoUrl = "";
                activity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                    	Cocos2dxHelper.nativeSendMessageP2G("onPlayMovieEnd", url);
                    }
                });
                return true;
  			}
         	
          }); 
    }
    
    public static void createVideoWidget()
    {
    	Message msg = new Message();
        msg.what = VideoTaskCreate;
        mVideoHandler.sendMessage(msg);
    }
    
    public YaVideoView getVideoView()
    {
        return videoView;
    }
    
    /**
     * Only stops playback; the view stays in the layout and keeps its position and size.
     */
    private void _removeVideoView(){
        if ( videoView != null){
            videoView.stopPlayback();
        }
    }

    public static void removeVideoWidget()
    {
    	Message msg = new Message();
        msg.what = VideoTaskRemove;
        mVideoHandler.sendMessage(msg);
    }
    
    /**
     * The raw URL is stored before the view is checked, so an end event can report it even when
     * loading was skipped. Values 0 and 1 both load the resolved path the same way. Any other
     * value, for example 2, stores the URL but leaves the view untouched.
     */
    private void _setVideoURL(int isOnline, String videoUrl)
    {
    	mPlayVideoUrl = videoUrl;
        String url = GameApplication.getInstance().resolvePath(videoUrl);

        if (videoView != null){
            switch (isOnline) {
				case 0:
					videoView.setVideoPath(url);
					break;
				case 1:
					videoView.setVideoPath(url);
					break;
				default:
					break;
			}
        }
        else{
            Log.e(YaVideoHelper.class.getSimpleName(), "videoView is null");
        }
    }
    
    /**
     * The flag goes in arg2 and the unresolved URL in obj; resolution happens later, on the
     * handler thread.
     */
    public static void setVideoUrl(int isOnline, String videoUrl)
    {
    	Message msg = new Message();
        msg.what = VideoTaskSetSource;
        msg.arg2 = isOnline;
        msg.obj = videoUrl;
        mVideoHandler.sendMessage(msg);
    }
    
    private void _setPosition(int x, int y)
    {
        if (videoView != null){
            videoView.setPosition(x, y);
        }
    }
    
    /**
     * x goes in arg1 and y in arg2, matching how handleMessage unpacks them into _setPosition.
     */
    public static void setPosition(int x, int y)
    {
    	Message msg = new Message();
        msg.what = VideoTaskSetPosition;
        msg.arg1 = x;
        msg.arg2 = y;
        mVideoHandler.sendMessage(msg);
    }
    
    private void _setScreenType(int screen)
    {
        if (videoView != null){
            videoView.setScreenType(screen);
        }
    }
    
    public static void setScreenType(int screen)
    {
    	Message msg = new Message();
        msg.what = VideoTaskSetScreenType;
        msg.arg2 = screen;
        mVideoHandler.sendMessage(msg);
    }
    
    private void _setContentSize(int width, int height)
    {
        if (videoView != null){
            videoView.setContentSize(width, height);
        }
    }
    
    /**
     * Width goes in arg1 and height in arg2.
     */
    public static void setContentSize(int width, int height)
    {
    	Message msg = new Message();
        msg.what = VideoTaskSetContentSize;
        msg.arg1 = width;
        msg.arg2 = height;
        mVideoHandler.sendMessage(msg);
    }
    
    /**
     * Converts edges into a position and a size. For example, Rect(10, 20, 110, 80) becomes
     * position (10, 20) and size 100 by 60, because width() is right minus left and height() is
     * bottom minus top.
     */
    private void _setVideoRect(Rect rect)
    {
        _setPosition(rect.left, rect.top);
        _setContentSize(rect.width(), rect.height());
    }
    
    /**
     * Takes edges, not a size: pass the right and bottom coordinates.
     */
    public static void setVideoRect(int l, int t, int r, int b)
    {
    	Message msg = new Message();
        msg.what = YaVideoHelper.VideoTaskSetRect;
        Rect rect = new Rect();
        rect.left = l;
        rect.top = t;
        rect.right = r;
        rect.bottom = b;
        msg.obj = rect;
        mVideoHandler.sendMessage(msg);
    }
    
    private void _setVideoVisible(boolean visible)
    {
        if (videoView != null)
        {
            if(visible)
            {
                videoView.setVisibility(View.VISIBLE);
            }
            else
            {
                videoView.setVisibility(View.INVISIBLE);
            }
        }
    }
    
    /**
     * Encodes the flag as 1 or 0 in arg2, the form the handler compares against.
     */
    public static void setVideoVisible(boolean visible)
    {
    	Message msg = new Message();
        msg.what = VideoTaskSetVisible;
        if (visible)
        {
            msg.arg2 = 1;
        }
        else
        {
            msg.arg2 = 0;
        }
        mVideoHandler.sendMessage(msg);
    }
    
    private void _bringFront(boolean isFront)
    {
        if (videoView != null){
            videoView.bringFront(isFront);
        }
    }

    public static void bringFront(boolean isFront)
    {
        Message msg = new Message();
        msg.what = YaVideoHelper.VideoTaskBringFront;
        if (isFront)
        {
        	msg.arg2 = 1;
        }
        else
        {
        	msg.arg2 = 0;
        }
        mVideoHandler.sendMessage(msg);
    }
    
    
    /**
     * Uses the view's non-looping start, while _restartVideo calls plain start() and
     * _startVideoWithLoop uses the looping start.
     */
    private void _startVideo()
    {
        if (videoView != null){
            videoView.startVideoWithNoLoop();
        }
    }
    
    private void _startVideoWithLoop()
    {
        if (videoView != null){
            videoView.startVideoWithLoop();
        }
    }
    
    public static void startVideo()
    {
    	Message msg = new Message();
        msg.what = YaVideoHelper.VideoTaskStart;
        mVideoHandler.sendMessage(msg);
    }
    
    /**
     * The visibility message is queued before the start message, and the handler processes
     * messages in send order, so the view is shown before looped playback begins.
     */
    public static void startVideoWithLoop()
    {
    	setVideoVisible(true);
    	Message msg = new Message();
        msg.what = YaVideoHelper.VideoTaskStartWithLoop;
        mVideoHandler.sendMessage(msg);
    }
    
    private void _pauseVideo()
    {
        if (videoView != null){
            videoView.pause();
        }
    }

    public static void pauseVideo()
    {
    	Message msg = new Message();
        msg.what = YaVideoHelper.VideoTaskPause;
        mVideoHandler.sendMessage(msg);
    }
    
    private void _resumeVideo()
    {
        if (videoView != null){
            videoView.resume();
        }
    }

    public static void resumeVideo()
    {
    	Message msg = new Message();
        msg.what = YaVideoHelper.VideoTaskResume;
        mVideoHandler.sendMessage(msg);
    }
    
    private void _restartVideo()
    {
        if (videoView != null){
            videoView.start();
        }
    }

    public static void restartVideo()
    {
    	Message msg = new Message();
        msg.what = YaVideoHelper.VideoTaskRestart;
        mVideoHandler.sendMessage(msg);
    }
    
    private void _stopVideo()
    {
        if (videoView != null){
            videoView.stopPlayback();
        }
    }

    public static void stopVideo()
    {
    	Message msg = new Message();
        msg.what = YaVideoHelper.VideoTaskStop;
        mVideoHandler.sendMessage(msg);
    }
    
    /**
     * The value is passed to seekTo unchanged, with no unit conversion.
     */
    private void _seekVideoTo(int sec)
    {
        if (videoView != null){
            videoView.seekTo(sec);
        }
    }
    
    public static void seekVideoTo(int sec)
    {
    	Message msg = new Message();
        msg.what = YaVideoHelper.VideoTaskSeek;
        msg.arg2 = sec;
        mVideoHandler.sendMessage(msg);
    }

    /**
     * Returns 0 when there is no view, so the reported position is indistinguishable from the
     * start of the video.
     */
    private int _getCurrentPosition()
    {
    	if(videoView != null){
    		return videoView.getCurrentPosition();
    	}else{
			return 0;
		}
    }
    
    /**
     * Gives no return value; the answer arrives later as an "onPlayVideoUpdatePos" message on the
     * GL thread.
     */
    private static void getCurrentPosition(){
    	Message msg = new Message();
        msg.what = YaVideoHelper.VideoGetCurrentPlayPos;
        mVideoHandler.sendMessage(msg);
    }
    private void _setVideoKeepRatioEnabled(boolean enabled)
    {
        if (videoView != null){
            // Screen type 0 keeps the video's aspect ratio; 1 fills the size the game gave.
            videoView.setScreenType(enabled ? 0 : 1);
        }
    }
    
    /**
     * The handler maps arg2 == 1 to screen type 0 and any other value to screen type 1.
     */
    public static void setVideoKeepRatioEnabled(boolean enabled) {
        Message msg = new Message();
        msg.what = YaVideoHelper.VideoTaskKeepRatio;
        if (enabled)
        {
        	msg.arg2 = 1;
        }
        else
        {
        	msg.arg2 = 0;
        }
        mVideoHandler.sendMessage(msg);
    }
    
    /**
     * Full screen keeps the view's own rect, and ending it puts that rect back.
     */
    private void _setFullScreenEnabled(boolean enabled, Rect screen)
    {
        // The windowed rect is saved only while mWindowRect is null, so enabling twice keeps the
        // first saved rect rather than the full-screen one. For example, a view at (40, 30) with
        // layout size 320 by 180 is saved as Rect(40, 30, 360, 210), and disabling restores
        // position (40, 30) and size 320 by 180. Disabling when nothing is saved does nothing.
        if (videoView != null){
            if (enabled){
                if (mWindowRect == null){
                    int x = (int) videoView.getX(), y = (int) videoView.getY();
                    mWindowRect = new Rect(x, y, x + videoView.getLayoutParams().width, y + videoView.getLayoutParams().height);
                }
                _setVideoRect(screen);
            }else if (mWindowRect != null){
                _setVideoRect(mWindowRect);
                mWindowRect = null;
            }
        }
    }
    
    /**
     * The rect always starts at the origin and spans the given width and height. It is built even
     * when disabling, but the handler ignores it in that case.
     */
    public static void setFullScreenEnabled(boolean enabled, int width, int height) {
        Message msg = new Message();
        msg.what = YaVideoHelper.VideoTaskFullScreen;
        if (enabled)
        {
        	msg.arg2 = 1;
        }
        else
        {
        	msg.arg2 = 0;
        }
        Rect rect = new Rect();
        rect.left = 0;
        rect.top = 0;
        rect.right = width;
        rect.bottom = height;
        msg.obj = rect;
        mVideoHandler.sendMessage(msg);
    }
}
