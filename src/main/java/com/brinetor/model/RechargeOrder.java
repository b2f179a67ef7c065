/*
 * A purchase for startPurchase: the product to buy and the server id.
 */
package com.brinetor.model;

public class RechargeOrder {
	public String productId;
	public String serverId;
}
