/*
 * Stand-in for Google Play billing (not rebuilt): a store kept in memory, with its catalogue,
 * owned purchases and purchase history, answering through the listeners on the main thread.
 * It answers unpaid: a billing flow ends with USER_CANCELED and no purchase, unless a test's own
 * call to payNextFlow() makes the next flow pay. A product that no test listed with setProduct
 * has no details.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class BillingClient {
	private static final Map<String, String> catalogue = new HashMap<>();
	private static final List<Purchase> owned = new ArrayList<>();
	private static final List<PurchaseHistoryRecord> history = new ArrayList<>();
	private static boolean payNextFlow = false;

	private final Context context;
	private final PurchasesUpdatedListener listener;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean ready = false;

	/** Test hook: lists a product in the store's catalogue at the given price. */
	public static void setProduct(String productId, String price) {
		catalogue.put(productId, price);
	}

	/** Test hook: the next billing flow pays. */
	public static void payNextFlow() {
		payNextFlow = true;
	}

	/** Test hook: empties the store. */
	public static synchronized void reset() {
		catalogue.clear();
		owned.clear();
		history.clear();
		payNextFlow = false;
	}

	/** A paid purchase of the product: owned until consumed, and kept in the history. */
	public static synchronized Purchase buy(Context context, String productId) throws Exception {
		JSONObject json = new JSONObject();
		json.put("orderId", "GPA." + UUID.randomUUID());
		json.put("packageName", context.getPackageName());
		json.put("productId", productId);
		json.put("purchaseTime", System.currentTimeMillis());
		json.put("purchaseToken", UUID.randomUUID().toString());
		json.put("developerPayload", "");
		String original = json.toString();
		// The signature here is a Base64 SHA-256 digest of the JSON, not the RSA signature Google
		// Play gives, so it would not verify against an app's Play public key.
		String signature = Base64.encodeToString(MessageDigest.getInstance("SHA-256").digest(original.getBytes("UTF-8")), Base64.NO_WRAP);
		Purchase purchase = new Purchase(original, signature);
		owned.add(purchase);
		history.add(new PurchaseHistoryRecord(original, signature));
		return purchase;
	}

	public static Builder newBuilder(Context context) {
		return new Builder(context);
	}

	public static class Builder {
		private final Context context;
		private PurchasesUpdatedListener listener;

		private Builder(Context context) {
			this.context = context;
		}

		public Builder enablePendingPurchases() {
			return this;
		}

		public Builder setListener(PurchasesUpdatedListener listener) {
			this.listener = listener;
			return this;
		}

		/**
		 * In this stub, build accepts a missing listener and a builder on which
		 * enablePendingPurchases was never called; the library's build throws
		 * IllegalArgumentException in both cases.
		 */
		public BillingClient build() {
			return new BillingClient(context, listener);
		}
	}

	private BillingClient(Context context, PurchasesUpdatedListener listener) {
		this.context = context;
		this.listener = listener;
	}

	public boolean isReady() {
		return ready;
	}

	public void endConnection() {
		ready = false;
	}

	public void startConnection(final BillingClientStateListener stateListener) {
		ready = true;
		handler.post(new Runnable() {
			@Override
			public void run() {
				stateListener.onBillingSetupFinished(new BillingResult(0));
			}
		});
	}

	/**
	 * skuType is ignored here, so every owned purchase comes back whatever its type; the library
	 * returns only purchases of the type asked for.
	 */
	public Purchase.PurchasesResult queryPurchases(String skuType) {
		synchronized (BillingClient.class) {
			return new Purchase.PurchasesResult(new ArrayList<>(owned));
		}
	}

	public void consumeAsync(final ConsumeParams params, final ConsumeResponseListener consumeListener) {
		int code = 8; // ITEM_NOT_OWNED
		synchronized (BillingClient.class) {
			for (Purchase purchase : owned) {
				if (purchase.getPurchaseToken().equals(params.token)) {
					owned.remove(purchase);
					code = 0;
					break;
				}
			}
		}
		final BillingResult result = new BillingResult(code);
		handler.post(new Runnable() {
			@Override
			public void run() {
				consumeListener.onConsumeResponse(result, params.token);
			}
		});
	}

	public void queryPurchaseHistoryAsync(String skuType, final PurchaseHistoryResponseListener historyListener) {
		final List<PurchaseHistoryRecord> records;
		synchronized (BillingClient.class) {
			records = new ArrayList<>(history);
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				historyListener.onPurchaseHistoryResponse(new BillingResult(0), records);
			}
		});
	}

	public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener detailsListener) {
		final List<SkuDetails> details = new ArrayList<>();
		for (String productId : params.skus) {
			if (catalogue.containsKey(productId)) details.add(new SkuDetails(productId, catalogue.get(productId)));
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				detailsListener.onSkuDetailsResponse(new BillingResult(0), details);
			}
		});
	}

	public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
		String productId = params.skuDetails.getSku();
		int code = 1; // USER_CANCELED: nothing paid
		List<Purchase> purchases = null;
		synchronized (BillingClient.class) {
			for (Purchase purchase : owned) {
				if (purchase.getSku().equals(productId)) code = 7; // ITEM_ALREADY_OWNED
			}
		}
		if (code != 7 && payNextFlow) {
			payNextFlow = false;
			try {
				purchases = new ArrayList<>();
				purchases.add(buy(context, productId));
				code = 0;
			} catch (Exception e) {
				code = 6; // ERROR
			}
		}
		final BillingResult result = new BillingResult(code);
		final List<Purchase> paid = purchases;
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onPurchasesUpdated(result, paid);
			}
		});
		return new BillingResult(0);
	}
}
