/*
 * Wraps Facebook login behind one shared instance that reports the outcome to a listener.
 * getInstance builds it and registers the login callback and two trackers once. The host sets an
 * activity, calls login, and forwards its activity results to handleActivityResult so the callback
 * manager can deliver them. Success, cancel and error go to the listener last passed to login, and
 * later access token changes go to it as the current user id.
 */
package com.brinetor.gjwow.platform;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;

/**
 * Facebook登陆
 *
 */
public class FaceBookManager {
    private static FaceBookManager instance = null;
    private CallbackManager callbackManager = CallbackManager.Factory.create();
    private Activity activity = null;

    /**
     * Each login call replaces this, and every callback reads it, including the token tracker, so
     * token changes go to the most recent listener; while it is null, nothing is relayed.
     */
    private FaceBookCallbackListener callbackListener = null;
    private ProfileTracker profileTracker = null;
    private AccessTokenTracker accessTokenTracker = null;
    public interface FaceBookCallbackListener {
        void onUserIdReceived(final String userId);
        void onCancel();
        void onError(FacebookException exception);
        void onTokenChanged(String newUserId);
    }


    /**
     * Synchronized so two threads cannot both see null and register the login callback twice.
     */
    public static synchronized FaceBookManager getInstance() {
        if(instance == null) {
            instance = new FaceBookManager();
            instance.registerCallbacks();
        }
        return instance;
    }

    /**
     * Without this forwarding, the callback registered on this manager never receives the login
     * screen's result.
     */
    public void handleActivityResult (int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;      
    }

    /**
     * Uses the activity that setActivity last stored, so setActivity must come first; only the
     * public_profile read permission is requested.
     */
    public void login(FaceBookCallbackListener callbackListener) {
        this.callbackListener = callbackListener;
        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile"));
    }

   public void registerCallbacks() {
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                AccessToken.setCurrentAccessToken(loginResult.getAccessToken());
                String userId = getCurrentUserId();
                // If the token is already expired, the id is null and the listener hears nothing
                // rather than receiving an empty id.
                if(callbackListener != null && userId != null && !userId.equals("")) {
                    callbackListener.onUserIdReceived(userId);
                }
            }

            @Override
            public void onCancel() {
                if (callbackListener != null) {
                    callbackListener.onCancel();
                }
            }

            @Override
            public void onError(FacebookException exception) {
                if (callbackListener != null) {
                    callbackListener.onError(exception);
                }
            }
        });

        //同步当前登录用户的Profile
        profileTracker = new ProfileTracker() {

            @Override
            protected void onCurrentProfileChanged(Profile oldProfile,Profile newProfile) {
                Profile.setCurrentProfile(newProfile);
            }
        };

        //AccessToken变化时同步并通知当前用户id
        accessTokenTracker = new AccessTokenTracker() {
            @Override
            protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken,AccessToken newAccessToken) {
                AccessToken.setCurrentAccessToken(newAccessToken);
                // After logout or expiry this id is null and is still passed on, unlike on the
                // success path.
                String userId = getCurrentUserId();
                if (callbackListener != null) {
                    callbackListener.onTokenChanged(userId);
                }
            }
        };
    }

    public void logout() {
        LoginManager.getInstance().logOut();
    }

    /**
     * Returns null when there is no token or it has expired, so a stale token's user id is never
     * returned.
     */
    public String getCurrentUserId() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken != null && !accessToken.isExpired()) {
            return accessToken.getUserId();
        }
        return null;
    }

    public CallbackManager getCallbackManager() {
        return this.callbackManager;
    }
}
