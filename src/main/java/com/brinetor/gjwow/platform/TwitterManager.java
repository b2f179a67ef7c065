/*
 * Bridges the game's share requests to the Twitter SDK's tweet composer and reports outcomes back
 * to the native layer as a P2G_TWITTER_SHARE message. shareContent opens the composer when an
 * active session exists. Otherwise it starts TwitterLoginActivity for a result, and the host
 * activity must forward onActivityResult here so that a login result of 1 replays shareContent.
 * Composer outcomes arrive as broadcasts in TwitterResultReceiver. Every part goes through the one
 * singleton, whose activity and handler come from setActivity, so that call must precede any
 * share; initTwitterSdk configures the SDK that shareContent asks for the active session.
 */
package com.brinetor.gjwow.platform;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import com.c4.oversea.and.girlsc.R;
import com.twitter.sdk.android.core.DefaultLogger;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterConfig;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.tweetcomposer.ComposerActivity;

import java.io.File;

import org.cocos2dx.lib.Cocos2dxHelper;

public class TwitterManager {
    private Activity activity;
    private static TwitterManager instance;
    /**
     * Created in setActivity with the no-argument constructor, so posted work runs on the looper
     * of whichever thread made that call.
     */
    private Handler handler;

    private TwitterManager() {

    }

    /**
     * Synchronized lazy creation, so the broadcast receiver and the host activity reach the same
     * instance and its stored activity.
     */
    public static synchronized TwitterManager getInstance() {
        if (instance == null) {
            instance = new TwitterManager();
        }
        return instance;
    }

    /**
     * The three extras carry the pending share through the login screen so onActivityResult can
     * replay it, and request code 369 must match the check there.
     */
    private void openLoginActivity(final String content, final String tag, final String imgPath) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.putExtra("content", content);
                intent.putExtra("tag", tag);
                intent.putExtra("imgPath", imgPath);
                intent.setClass(activity, TwitterLoginActivity.class);
                activity.startActivityForResult(intent, 369);
            }
        });
    }

    /**
     * Result codes used here are 0 for a posted tweet, -1 for a cancel or unfinished login, and -2
     * for a failed login or upload. The value is sent as text, so -2 arrives as "-2".
     */
    public void sendShareResult(final int result) {
        Cocos2dxHelper.getCocos2dxHelperListener().runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxHelper.nativeSendMessageP2G("P2G_TWITTER_SHARE",
                        Integer.toString(result));
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes are ignored. As an example, resultCode 0 sends -1.
        if (requestCode == 369) {
            if (resultCode == 1) {
                // Requires data with extras when resultCode is 1. The replay checks the session
                // again, so if no session is active yet the login screen opens once more.
                shareContent(
                        data.getExtras().getString("content"),
                        data.getExtras().getString("tag"),
                        data.getExtras().getString("imgPath")
                );
            } else {
                // 2 is a failed login; any other result is the login page left unfinished.
                sendShareResult(resultCode == 2 ? -2 : -1);
            }
        }
    }


    /**
     * Static, so the system can instantiate it without an outer object. It maps the upload-success
     * action to 0, upload-failure to -2 and compose-cancel to -1, and ignores any other action.
     */
    public static class TwitterResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.twitter.sdk.android.tweetcomposer.UPLOAD_SUCCESS".equals(intent.getAction())) {
                final Long tweetId = intent.getExtras().getLong("EXTRA_TWEET_ID");
                Log.d("twitter", "success:" + tweetId);
                TwitterManager.getInstance().sendShareResult(0);
            } else if ("com.twitter.sdk.android.tweetcomposer.UPLOAD_FAILURE".equals(intent.getAction())) {
                final Intent retryIntent = intent.getExtras().getParcelable(
                        "EXTRA_RETRY_INTENT");
                Log.d("twitter", "upload failure");
                TwitterManager.getInstance().sendShareResult(-2);
            } else if ("com.twitter.sdk.android.tweetcomposer.TWEET_COMPOSE_CANCEL".equals(intent.getAction())) {
                Log.d("twitter", "cancel");
                TwitterManager.getInstance().sendShareResult(-1);
            }
        }

    }

    public void setActivity(Activity _activity) {
        this.activity = _activity;
        handler = new Handler();
    }

    /**
     * Enables debug logging and takes the consumer key and secret from string resources.
     */
    public void initTwitterSdk(Application app) {
        TwitterConfig config = new TwitterConfig.Builder(app)
                .logger(new DefaultLogger(Log.DEBUG))
                .twitterAuthConfig(new TwitterAuthConfig(
                        app.getResources().getString(R.string.com_twitter_sdk_android_CONSUMER_KEY),
                        app.getResources().getString(R.string.com_twitter_sdk_android_CONSUMER_SECRET)))
                .debug(true)
                .build();
        Twitter.initialize(config);
    }

    /**
     * The tag becomes the composer's single hashtag. When imgPath names no existing file, nothing
     * is launched and nothing is reported to the game.
     */
    public void shareContent(String content, String tag, String imgPath) {
        final TwitterSession session = TwitterCore.getInstance().getSessionManager().getActiveSession();
        if (session == null) {
            openLoginActivity(content, tag, imgPath);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    File file = new File(imgPath);
                    if (file.exists()) {
                        Uri imageUri = Uri.fromFile(file);
                        final Intent intent = new ComposerActivity.Builder(activity)
                                .session(session)
                                .image(imageUri)
                                .text(content)
                                .hashtags(new String[]{tag})
                                .createIntent();
                        activity.startActivity(intent);
                    }
                }
            });

        }
    }
}
