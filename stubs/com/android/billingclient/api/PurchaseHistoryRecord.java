/* Part of the stand-in for Google Play billing (not rebuilt); see BillingClient. */
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseHistoryRecord {
	private final JSONObject json;

	/**
	 * The signature is dropped here, unlike the library's record, which returns it from
	 * getSignature.
	 */
	public PurchaseHistoryRecord(String originalJson, String signature) throws JSONException {
		this.json = new JSONObject(originalJson);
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
}
