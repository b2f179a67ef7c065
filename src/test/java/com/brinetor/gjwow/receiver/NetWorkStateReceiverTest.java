/*
 * Checks which connectivity broadcasts reach the game as P2G_NETWORK_CHANGED. After a start with
 * no active network, the first connected broadcast is reported, a repeat of the same type is not,
 * and each switch between wifi and mobile is reported. After a start with the default active
 * network, a first mobile broadcast is not reported.
 */
package com.brinetor.gjwow.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.brinetor.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NetWorkStateReceiverTest {
	private final Context context = RuntimeEnvironment.getApplication();

	private int broadcast(int type) {
		NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
		context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, info));
		ShadowLooper.idleMainLooper();
		// The engine-start line is always first, so this counts the network messages; after the
		// first wifi broadcast it is 1.
		return Game.received().size() - 1;
	}

	@Test
	public void afterAStartWithoutNetworkTheFirstChangeAndEachSwitchReachTheGame() {
		// The active network is cleared before launch, so the game starts with none.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		Game.launch(1);
		assertEquals(1, broadcast(ConnectivityManager.TYPE_WIFI));
		assertEquals("P2G_NETWORK_CHANGED true", Game.received().get(1));
		assertEquals(1, broadcast(ConnectivityManager.TYPE_WIFI));
		assertEquals(2, broadcast(ConnectivityManager.TYPE_MOBILE));
		assertEquals(2, broadcast(ConnectivityManager.TYPE_MOBILE));
		assertEquals(3, broadcast(ConnectivityManager.TYPE_WIFI));
	}

	@Test
	public void afterAStartWithANetworkTheFirstTypeIsNotReported() {
		Game.launch(1);
		assertEquals(0, broadcast(ConnectivityManager.TYPE_MOBILE));
	}
}
