/* Part of the stand-in for Facebook sign-in (not rebuilt); see login/LoginManager. */
package com.facebook;

public interface FacebookCallback<RESULT> {
	void onSuccess(RESULT result);

	void onCancel();

	void onError(FacebookException error);
}
