/* Part of the stand-in for Google Play billing (not rebuilt); see BillingClient. */
package com.android.billingclient.api;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
	private final String originalJson;
	private final String signature;
	private final JSONObject json;

	public Purchase(String originalJson, String signature) throws JSONException {
		this.originalJson = originalJson;
		this.signature = signature;
		this.json = new JSONObject(originalJson);
	}

	public String a() {
		return json.optString("orderId");
	}

	public String b() {
		return json.optString("packageName");
	}

	public String c() {
		return json.optString("productId");
	}

	public long d() {
		return json.optLong("purchaseTime");
	}

	public String e() {
		return json.optString("purchaseToken");
	}

	public String f() {
		return json.optString("developerPayload");
	}

	public String g() {
		return originalJson;
	}

	public String h() {
		return signature;
	}

	public static class PurchasesResult {
		private final List<Purchase> purchases;

		PurchasesResult(List<Purchase> purchases) {
			this.purchases = purchases;
		}

		public List<Purchase> a() {
			return purchases;
		}
	}
}
