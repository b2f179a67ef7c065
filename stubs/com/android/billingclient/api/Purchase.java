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

	public String getOrderId() {
		return json.optString("orderId");
	}

	public String getPackageName() {
		return json.optString("packageName");
	}

	public String getSku() {
		return json.optString("productId");
	}

	public long getPurchaseTime() {
		return json.optLong("purchaseTime");
	}

	public String getPurchaseToken() {
		return json.optString("purchaseToken");
	}

	public String getDeveloperPayload() {
		return json.optString("developerPayload");
	}

	public String getOriginalJson() {
		return originalJson;
	}

	public String getSignature() {
		return signature;
	}

	/**
	 * Unlike the library's PurchasesResult, this one carries no BillingResult or response code,
	 * only the list.
	 */
	public static class PurchasesResult {
		private final List<Purchase> purchases;

		PurchasesResult(List<Purchase> purchases) {
			this.purchases = purchases;
		}

		public List<Purchase> getPurchasesList() {
			return purchases;
		}
	}
}
