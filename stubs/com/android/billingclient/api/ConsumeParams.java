/* Part of the stand-in for Google Play billing (not rebuilt); see BillingClient. */
package com.android.billingclient.api;

public class ConsumeParams {
	final String token;
	final String payload;

	private ConsumeParams(String token, String payload) {
		this.token = token;
		this.payload = payload;
	}

	public static Builder c() {
		return new Builder();
	}

	public static class Builder {
		private String token;
		private String payload;

		public Builder a(String token) {
			this.token = token;
			return this;
		}

		public Builder b(String payload) {
			this.payload = payload;
			return this;
		}

		public ConsumeParams a() {
			return new ConsumeParams(token, payload);
		}
	}
}
