/*
 * Ties the Facebook, Twitter and Google Play managers and a connectivity receiver to the engine
 * activity's lifecycle. onCreate hands the activity to the managers and registers the receiver,
 * and onDestroy unregisters it and ends the Google Play connection. Activity results go on to the
 * Facebook and Twitter managers. Network changes and event logs reach the game as P2G messages,
 * posted to the GL thread.
 */
package com.brinetor.gjwow.platform;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;

import com.brinetor.gjwow.receiver.NetWorkStateReceiver;
import com.brinetor.util.ContextUtil;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

/**
 * Joins the platform services to the engine's activity, and passes their notices on to the game.
 */
public class PlatformSDKActivity extends Cocos2dxActivity {
	private NetWorkStateReceiver netWorkStateReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// ContextUtil gets its context before the engine activity's own onCreate runs.
		ContextUtil.init(this);
		super.onCreate(savedInstanceState);
		FaceBookManager.getInstance().setActivity(this);
		TwitterManager.getInstance().setActivity(this);
		GooglePlayManager.getInstance().init(this);
		netWorkStateReceiver = new NetWorkStateReceiver();
		// The registration here and the unregistration in onDestroy must stay paired, because
		// Android throws when asked to unregister a receiver that was never registered.
		registerReceiver(netWorkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(netWorkStateReceiver);
		GooglePlayManager.getInstance().endConnection();
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		FaceBookManager.getInstance().handleActivityResult(requestCode, resultCode, data);
		TwitterManager.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	public void onNetworkChanged(boolean available) {
		sendMessageToGame("P2G_NETWORK_CHANGED", Boolean.toString(available));
	}

	public void sendEventLog(String eventLog) {
		sendMessageToGame("P2G_EVENT_LOG", eventLog);
	}

	private void sendMessageToGame(final String message, final String arg) {
		// The native call is posted to the engine's GL thread, whichever thread the notice came
		// from.
		runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Cocos2dxHelper.nativeSendMessageP2G(message, arg);
			}
		});
	}
}
