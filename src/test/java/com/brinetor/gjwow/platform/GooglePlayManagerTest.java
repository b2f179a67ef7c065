/*
 * Tests the Google Play purchase path end to end. BillingClient's products, paid flows and owned
 * purchases are set by the tests, and a local HTTPS PaymentServer verifies orders and counts
 * requests. The game's event logs are read back from the engine log. Setup writes an INI file that
 * points addressIp under [RechargeAddressBak] at that server, gives the manager a player, and
 * opens the "recharge" preferences. Those preferences hold serverId and failedOrders, a JSON array
 * in which each order keeps its verifyTimes. Background verification is awaited by polling in
 * waitFor.
 */
package com.brinetor.gjwow.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.brinetor.Game;
import com.brinetor.gjwow.GameActivity;
import com.brinetor.model.AccountInfo;
import com.brinetor.model.RechargeOrder;
import com.c4.oversea.and.girlsc.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;

import paymentserver.PaymentServer;

@RunWith(RobolectricTestRunner.class)
public class GooglePlayManagerTest {
	private PaymentServer server;
	private GameActivity activity;
	private GooglePlayManager manager;
	private SharedPreferences recharge;

	@Before
	public void start() throws Exception {
		// BillingClient is reset first, so no purchase or flow from an earlier test changes this
		// one.
		BillingClient.reset();
		server = new PaymentServer();
		// This is set before launch, so HTTPS connections opened later use the server's SSL
		// context and can reach it.
		HttpsURLConnection.setDefaultSSLSocketFactory(server.sslContext().getSocketFactory());
		activity = Game.launch(1);
		File ini = new File(activity.getFilesDir(), "assets/dynamic_Google.ini");
		ini.getParentFile().mkdirs();
		// The file uses the INI form that IniFileUtil.readValue parses: a [RechargeAddressBak]
		// line, then addressIp=<server address>.
		Files.write(ini.toPath(), ("[RechargeAddressBak]\naddressIp=" + server.address() + "\n").getBytes());
		manager = GooglePlayManager.getInstance();
		AccountInfo account = new AccountInfo();
		account.playerId = "player1";
		manager.setUserInfo(account);
		recharge = activity.getSharedPreferences("recharge", Context.MODE_PRIVATE);
	}

	@After
	public void stop() {
		server.stop();
	}

	private static void waitFor(BooleanSupplier done) throws Exception {
		// Polls at most 500 times, 10 ms apart, about five seconds of real time. Each round idles
		// the main looper, so results posted back from background threads run, and the final
		// assert fails the test on time-out.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}
		assertTrue(done.getAsBoolean());
	}

	private List<Purchase> owned() {
		// A fresh client lists the owned in-app purchases; an empty list means none is left owned.
		return BillingClient.newBuilder(activity).build().queryPurchases("inapp").getPurchasesList();
	}

	/** The event logs that reached the game, as their JSON text. */
	private static List<String> events() {
		List<String> events = new ArrayList<>();
		for (String message : Game.received()) {
			// 14 is the length of "P2G_EVENT_LOG " with its trailing space, so only the JSON text
			// remains.
			if (message.startsWith("P2G_EVENT_LOG ")) events.add(message.substring(14));
		}
		return events;
	}

	private void buy(String productId) throws Exception {
		BillingClient.setProduct(productId, "$0.99");
		RechargeOrder order = new RechargeOrder();
		order.productId = productId;
		order.serverId = "s1";
		manager.startPurchase(order);
		// The tests always call startPurchase and then resumeAfterConnect, in that order.
		manager.resumeAfterConnect();
	}

	@Test
	public void aPaidPurchaseIsVerifiedAtTheServerAndConsumed() throws Exception {
		// Without payNextFlow the flow is not paid; anUnpaidFlowDeliversNothing shows that nothing
		// then reaches the server.
		BillingClient.payNextFlow();
		buy("gem60");
		// A verified order is taken off the failed ones.
		waitFor(() -> recharge.getString("failedOrders", "").equals("[]"));
		assertEquals(1, server.requests());
		assertTrue(owned().isEmpty());
	}

	@Test
	public void anUnpaidFlowDeliversNothing() throws Exception {
		buy("gem60");
		ShadowLooper.idleMainLooper();
		assertEquals(0, server.requests());
		assertTrue(owned().isEmpty());
		assertTrue(events().isEmpty());
	}

	@Test
	public void anOwnedPurchaseIsRestoredBeforeTheNewOneIsBought() throws Exception {
		BillingClient.buy(activity, "gem60");
		BillingClient.payNextFlow();
		buy("gem60");
		// Expects two server requests, one for the owned purchase and one for the new purchase,
		// and a single event.
		waitFor(() -> server.requests() == 2 && events().size() == 1 && owned().isEmpty());
		JSONObject event = new JSONObject(events().get(0));
		assertEquals(28, event.getInt("eventType"));
		assertTrue(event.getString("eventInfo"), event.getString("eventInfo").endsWith("_isVerified"));
	}

	@Test
	public void anErrorResponseShowsTheErrorAndSendsEvent26() throws Exception {
		buy("gem60");
		// Response code 6 with no purchases. The eventInfo joins the code, ERROR, the product, the
		// server id and the player with underscores: 6_ERROR_gem60_s1_player1.
		manager.onPurchasesUpdated(new BillingResult(6), null);
		ShadowLooper.idleMainLooper();
		assertEquals(activity.getString(R.string.googleplay_pay_error_msg), ShadowToast.getTextOfLatestToast());
		JSONObject event = new JSONObject(events().get(0));
		assertEquals(26, event.getInt("eventType"));
		assertEquals("6_ERROR_gem60_s1_player1", event.getString("eventInfo"));
	}

	@Test
	public void aPastPurchaseLeftOwnedIsConsumedWithEvent27() throws Exception {
		Purchase purchase = BillingClient.buy(activity, "gem60");
		// With an empty serverId the restored purchase's eventInfo reads gem60_<purchase
		// time>__player1; the double underscore holds the empty server id.
		recharge.edit().putString("serverId", "").commit();
		manager.restorePurchases();
		waitFor(() -> owned().isEmpty() && events().size() == 1);
		JSONObject event = new JSONObject(events().get(0));
		assertEquals(27, event.getInt("eventType"));
		assertEquals("gem60_" + purchase.getPurchaseTime() + "__player1", event.getString("eventInfo"));
	}

	@Test
	public void aFailedVerificationIsRetriedWhileTriedAtMostFiveTimes() throws Exception {
		Purchase purchase = BillingClient.buy(activity, "gem60");
		JSONArray failed = new JSONArray();
		// Builds two failed orders for the same purchase, one tried 5 times and one tried 6 times.
		for (int times = 5; times <= 6; times++) {
			failed.put(new JSONObject().put("cpOrder", "order" + times).put("originJson", purchase.getOriginalJson())
					.put("signature", purchase.getSignature()).put("verifyTimes", times));
		}
		// With no server id the server refuses the retried order, which counts one more try.
		recharge.edit().putString("serverId", "").putString("failedOrders", failed.toString()).commit();
		manager.restorePurchases();
		waitFor(() -> !recharge.getString("failedOrders", "").contains("\"verifyTimes\":5"));
		// Only the order tried 5 times is sent again, so there is one request, and its refusal
		// raises it to 6. The order already at 6 is not sent.
		assertEquals(1, server.requests());
		JSONArray after = new JSONArray(recharge.getString("failedOrders", ""));
		assertEquals(6, after.getJSONObject(0).getInt("verifyTimes"));
		assertEquals(6, after.getJSONObject(1).getInt("verifyTimes"));

		// Both orders are now at 6, so a second restore sends nothing. The sleep gives any
		// background request time to show up in the count.
		manager.restorePurchases();
		ShadowLooper.idleMainLooper();
		Thread.sleep(200);
		assertEquals(1, server.requests());
	}

	@Test
	public void pricesOfListedProductsReachTheGame() throws Exception {
		BillingClient.setProduct("gem60", "$0.99");
		manager.queryInAppSkus(new JSONArray().put("gem60").put("gem300"));
		// received holds "message arg", so this entry means the price response arrived with an
		// empty argument.
		waitFor(() -> Game.received().contains("P2G_GOOGLE_PRICE_RESPONSE "));
		assertEquals("$0.99", manager.getLocalPrice("gem60"));
		// gem300 was never given a product, so its local price is empty.
		assertEquals("", manager.getLocalPrice("gem300"));
	}
}
