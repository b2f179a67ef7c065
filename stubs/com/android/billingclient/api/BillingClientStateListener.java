/* Part of the stand-in for Google Play billing (not rebuilt); see BillingClient. */
package com.android.billingclient.api;

public interface BillingClientStateListener {
	void onBillingSetupFinished(BillingResult billingResult);

	void onBillingServiceDisconnected();
}
