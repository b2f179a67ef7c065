/*
 * Carries the player id; the tests pass it to GooglePlayManager.setUserInfo.
 */
package com.brinetor.model;

public class AccountInfo {
	public String playerId;
}
