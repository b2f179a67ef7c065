/* Part of the stand-in for Google Play billing (not rebuilt); see BillingClient. */
package com.android.billingclient.api;

public class ConsumeParams {
	final String token;
	final String payload;

	private ConsumeParams(String token, String payload) {
		this.token = token;
		this.payload = payload;
	}

	public static Builder newBuilder() {
		return new Builder();
	}

	public static class Builder {
		private String token;
		private String payload;

		public Builder setPurchaseToken(String token) {
			this.token = token;
			return this;
		}

		public Builder setDeveloperPayload(String payload) {
			this.payload = payload;
			return this;
		}

		/**
		 * In this stub, build accepts a null token, where the library's build throws
		 * IllegalArgumentException.
		 */
		public ConsumeParams build() {
			return new ConsumeParams(token, payload);
		}
	}
}
