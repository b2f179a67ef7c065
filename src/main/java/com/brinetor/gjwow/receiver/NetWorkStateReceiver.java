/*
 * Watches connectivity broadcasts, names the current connection "wifi", "4g" or "NO", and calls
 * onNetworkChanged(true) on the hosting PlatformSDKActivity. It keeps two pieces of state between
 * broadcasts: the last connected type, and whether the network counted as ready, which is seeded
 * from availability when the receiver is built.
 */
package com.brinetor.gjwow.receiver;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.brinetor.gjwow.platform.PlatformSDKActivity;
import com.brinetor.util.NetworkUtil;

import org.cocos2dx.lib.Cocos2dxActivity;

@SuppressLint("NewApi")
public class NetWorkStateReceiver extends BroadcastReceiver {

    /**
     * Holds only connected types. A disconnect never resets it to "NO".
     */
    private String lastNetworkType = "NO";
    /**
     * Becomes true after the first broadcast. It stays false only when no network was available at
     * construction, and in that case the first broadcast notifies.
     */
    private boolean networkReady = false;

    public NetWorkStateReceiver() {
        networkReady = NetworkUtil.isNetworkAvailable(PlatformSDKActivity.getContext());
    }

    /**
     * Mobile is labelled "4g" whatever its generation. Other types give an empty string, which
     * only reaches the disconnect log.
     */
    private String networkTypeName(int type) {
        String ret = "";

        if (type == ConnectivityManager.TYPE_MOBILE)
            ret = "4g";
        else if (type == ConnectivityManager.TYPE_WIFI)
            ret = "wifi";
        return ret;

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        String networkName = "NO";
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            // A missing extra or a state other than connected leaves the name as "NO".
            NetworkInfo info = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            if (info != null) {
                NetworkInfo.State state = info.getState();
                if (NetworkInfo.State.CONNECTED == state && info.isAvailable()) {
                    if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                        networkName = networkTypeName(info.getType());
                    } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                        networkName = networkTypeName(info.getType());
                    }
                } else {
                    Log.e("TAG", networkTypeName(info.getType()) + "断开");
                }

            }

        }
        // notify on the first event, or when the connection switched between two known types
        if (!networkReady || !lastNetworkType.equals("NO") && !networkName.equals("NO") && !lastNetworkType.equals(networkName)) {
            // && binds tighter than ||. For example, last "wifi" then "4g" notifies, while last
            // "wifi" then a disconnect or another "wifi" does not. The cast assumes the Cocos2dx
            // context is a PlatformSDKActivity.
            PlatformSDKActivity mainParent = (PlatformSDKActivity) Cocos2dxActivity.getContext();
            if (mainParent != null) {
                mainParent.onNetworkChanged(true);

            }
        }
        // Because disconnects are skipped, the sequence wifi, off, 4g still counts as a switch
        // from wifi.
        if (!networkName.equals("NO"))
            lastNetworkType = networkName;
        networkReady = true;
    }
}
