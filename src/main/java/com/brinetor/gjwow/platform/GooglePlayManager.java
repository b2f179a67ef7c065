/*
 * Runs in-app purchases through the Play Billing client from one shared instance. init must come
 * first: it supplies the activity, connects the client and creates the handler and both maps the
 * callbacks use. startPurchase records the order. The billing callbacks then move it through a
 * history lookup, consuming of leftover items, a SKU lookup and the billing flow. A finished
 * purchase is posted with its signature to a payment server on a background thread and then
 * consumed. Failed verifications are kept in the "recharge" preferences and retried by
 * restorePurchases. Flags carry the current step between the asynchronous callbacks, and
 * resetState clears them.
 */
package com.brinetor.gjwow.platform;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.c4.oversea.and.girlsc.R;
import com.brinetor.model.AccountInfo;
import com.brinetor.model.RechargeOrder;
import com.brinetor.util.IniFileUtil;
import com.brinetor.util.NetworkUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passes itself as every billing listener, so all asynchronous results come back to the methods
 * below, and the fields carry state between those calls.
 */
public class GooglePlayManager implements BillingClientStateListener, ConsumeResponseListener, PurchaseHistoryResponseListener, PurchasesUpdatedListener, SkuDetailsResponseListener {
	/**
	 * The order being bought; null when no purchase is under way, since resetState clears it.
	 */
	private RechargeOrder currentOrder;
	private PlatformSDKActivity activity;
	private String receiptTag;
	private BillingClient billingClient;
	private AccountInfo userInfo;
	private static GooglePlayManager instance;
	/**
	 * Generated by startPurchase and sent with the current order's receipt; null when no user info
	 * was set.
	 */
	private String cpOrderId;
	/**
	 * Set while the SKU query for the current order is out, and cleared when a purchase update
	 * arrives.
	 */
	private boolean queryInProgress = false;
	/**
	 * Set when a query or resume finds the client not ready; onBillingSetupFinished then calls
	 * resumeAfterConnect.
	 */
	private boolean reconnectPending = false;
	/**
	 * Set while an owned copy of the current product is being consumed; onConsumeResponse then
	 * clears it and starts the SKU query.
	 */
	private boolean consumeInProgress = false;
	/**
	 * Set when restorePurchases is called before the client is ready.
	 */
	private boolean historyPending = false;
	/**
	 * Set by resumeAfterConnect so that the history response goes on to the SKU query.
	 */
	private boolean purchaseRequested = false;
	private Handler progressHandler;
	/**
	 * Latest known purchase per product id, from history and restored purchases; an entry is
	 * replaced only on a different purchase time, so its consumed flag survives repeated queries.
	 */
	private HashMap<String,PurchaseState> purchaseStates;
	/**
	 * SKU details per product id, used by getLocalPrice and for the local_price field sent on
	 * verification.
	 */
	private HashMap<String,SkuDetails> skuDetails;
	private Handler uiHandler;
	/**
	 * Wraps either a live purchase or a history record; each getter prefers the live purchase and
	 * falls back to an empty string or zero when neither is set.
	 */
	class PurchaseState {
		private Purchase purchase;
		private PurchaseHistoryRecord historyPurchase;
		private boolean consumed = false;
		public PurchaseState(Purchase purchase) {
			this.purchase = purchase;
		}
		public PurchaseState(PurchaseHistoryRecord historyPurchase) {
			this.historyPurchase = historyPurchase;
		}
		public String getProductId() {
			if (purchase != null) return purchase.getSku();
			if (historyPurchase != null) return historyPurchase.getSku();
			return "";
		}
		public void setConsumed(boolean consumed) {
			this.consumed = consumed;
		}
		public long getPurchaseTime() {
			if (purchase != null) return purchase.getPurchaseTime();
			if (historyPurchase != null) return historyPurchase.getPurchaseTime();
			return 0;
		}
		public String getToken() {
			if (purchase != null) return purchase.getPurchaseToken();
			if (historyPurchase != null) return historyPurchase.getPurchaseToken();
			return "";
		}
		
		public String getPayload() {
			if (purchase != null) return purchase.getDeveloperPayload();
			if (historyPurchase != null) return historyPurchase.getDeveloperPayload();
			return "";
		}
		public boolean isConsumed() {
			return consumed;
		}
	};
	private GooglePlayManager() {

	}
	
	/**
	 * Builds the client once, with pending purchases enabled and this object as the purchase
	 * listener, and connects it if it is not ready. It does nothing until init has set the
	 * activity, and the result arrives in onBillingSetupFinished.
	 */
	private void initBillingClient(){
		if(this.activity!=null){
			if(this.billingClient==null || this.billingClient.isReady()==false){
				if(this.billingClient==null){
					this.billingClient=BillingClient.newBuilder(this.activity).enablePendingPurchases().setListener(this).build();
				}
				this.billingClient.startConnection(this);
			}
		}
	}
	/**
	 * Leaves reconnectPending, cpOrderId and both maps untouched.
	 */
	private void resetState() {
		currentOrder = null;
		purchaseRequested = false;
		queryInProgress = false;
		consumeInProgress = false;
		historyPending = false;
	}
	@Override
	public void onBillingServiceDisconnected() {
		Log.d("googlePay", "connection is lost");
		resetState();
	}
	/**
	 * Synchronized so that concurrent first calls still create only one instance.
	 */
	public synchronized static GooglePlayManager getInstance(){
		if(instance==null)instance = new GooglePlayManager();
		return instance;
	}
	
	/**
	 * Receives -99 when a verification that shows progress starts and -98 when it ends.
	 */
	public void setProgressHandler(Handler handler) {
		progressHandler = handler;
	}
	@Override
	public void onBillingSetupFinished(BillingResult billingResult) {
		int responseCode = billingResult.getResponseCode();
		Log.d("googlePay", "init responese:" + responseCode);
		// Response code 0 means the connection is up, and only a pending resume is acted on. Any
		// other code shows the payment error toast.
		if (responseCode == 0) {
			if (reconnectPending) {
				reconnectPending = false;
				resumeAfterConnect();
			}
			if (queryInProgress) {
			}
			if (!consumeInProgress && purchaseRequested) {
			}
			if (historyPending) {
			}
        } else {
        	activity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					Toast.makeText(activity, R.string.googleplay_pay_error_msg, Toast.LENGTH_SHORT)
					.show();
				}
			});
        }
	}

	// Order id sent to the server: md5(random uuid)-serverId-productId-playerId
	private String generateCpOrder(String productId,String serverId){
		// Returns null with no user set, and restorePurchases skips the purchase in that case.
		// Example: server 3, product gem_60 and player 42 give a 32-character digest followed by
		// -3-gem_60-42.
		if (userInfo == null) return null;
		String playerId = userInfo.playerId;
		return md5(UUID.randomUUID().toString())+"-"+serverId+"-"+productId+"-"+playerId;
	}
	@Override
	public void onConsumeResponse(BillingResult billingResult,String token) {
		int responseCode = billingResult.getResponseCode();
		Log.d("googlePay", "Consume Result:" + responseCode);
		// Finds the tracked state by a linear scan over tokens; ps stays null for a null or
		// unknown token.
		PurchaseState ps = null;
		if (token != null) {
			for (String key:purchaseStates.keySet()) {
				PurchaseState state = purchaseStates.get(key);
				if (state.getToken().equals(token)) {
					ps = state;
					break;
				}
			}
		}
        // On success, an unmarked state is logged as a type-27 event
        // productId_buyTime_serverId_playerId. A missing user gives the literal null, and the
        // saved serverId may be empty.
        if (responseCode == 0) {
			Log.d("googlePay", "consume success");
			if (ps != null && !ps.isConsumed()) {
				Log.d("googlePay", "consume success productId:" + ps.getProductId());
				SharedPreferences sp = activity.getSharedPreferences("recharge", Context.MODE_PRIVATE);
				String serverId = sp.getString("serverId", "");
				if (!serverId.equals("")) {
				}
				// Marked before logging, so a second response for the same token logs nothing.
				ps.setConsumed(true);
				JSONObject jobj = new JSONObject();
				try {
					jobj.put("eventType", 27);
					String eventInfo = "";
					String productId = ps.getProductId();
					String buyTime = Long.toString(ps.getPurchaseTime());
					if (userInfo != null)
					eventInfo = String.format("%s_%s_%s_%s",productId,buyTime,serverId,userInfo.playerId);
					else eventInfo = String.format("%s_%s_%s_%s",productId,buyTime,serverId,"null");
					jobj.put("eventInfo", eventInfo);
					Log.d("googlePay", "sendLog:" + jobj.toString());
					activity.sendEventLog(jobj.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
        } else {
			Log.d("googlePay", "consume failed:" + responseCode);
			// A failed consume is marked too. Later history responses then skip it unless a record
			// with a new purchase time replaces the state.
			if (ps!= null && !ps.isConsumed()) {
				ps.setConsumed(true);
			}
		}
        // Resumes the paused purchase when the consume was for the current product or could not be
        // matched. Clearing consumeInProgress first stops a second response from querying again.
        if (ps == null || (currentOrder != null && ps.getProductId().equals(currentOrder.productId))) {
			if (consumeInProgress) {
				consumeInProgress = false;
				Log.d("googlePay", "consume continue pay");
				queryProductDetails();
			}
        }
	}

	@Override
	public void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> records) {
		int responseCode = billingResult.getResponseCode();
		Log.d("googlePay", "purchase history:" + responseCode);
		if (responseCode == 0) {
			if (records != null) {
				for (int i = 0;i < records.size(); i++) {
					PurchaseHistoryRecord record = records.get(i);
					if (!purchaseStates.containsKey(record.getSku())) {
						purchaseStates.put(record.getSku(), new PurchaseState(record));
					}
					else {
						long purTime = purchaseStates.get(record.getSku()).getPurchaseTime();
						// A record with a different time replaces the state, which resets consumed
						// to false for a newer purchase of the same product.
						if (record.getPurchaseTime() != purTime) {
							purchaseStates.put(record.getSku(), new PurchaseState(record));
						}
					}
				}
			}
			// If the product is absent or already consumed, the SKU query runs when a purchase was
			// requested. Otherwise the item is consumed first and onConsumeResponse continues the
			// purchase.
			if (currentOrder != null) {
				if (purchaseStates.containsKey(currentOrder.productId)) {
					PurchaseState ps = purchaseStates.get(currentOrder.productId);
					if (ps.isConsumed()) {
						if (purchaseRequested) queryProductDetails();
					}
					else {
						consumeInProgress = true;
						Log.d("googlePay", "consume history productid:" + currentOrder.productId);
						ConsumeParams consumeParams =
								ConsumeParams.newBuilder()
										.setPurchaseToken(ps.getToken())
										.setDeveloperPayload(ps.getPayload())
										.build();

						billingClient.consumeAsync(consumeParams, this);
					}
				}
				else {
					if (purchaseRequested) queryProductDetails();
				}
			}
			// The current product is skipped because the branch above already handled it; the
			// other consumes are fired without waiting.
			for (String productId:purchaseStates.keySet()) {
				if (currentOrder != null && currentOrder.productId.equals(productId)) {
					continue;
				}
				PurchaseState ps = purchaseStates.get(productId);
				if (!ps.isConsumed()) {
					Log.d("googlePay", "consume history productid:" + productId);
					ConsumeParams consumeParams =
							ConsumeParams.newBuilder()
									.setPurchaseToken(ps.getToken())
									.setDeveloperPayload(ps.getPayload())
									.build();

					billingClient.consumeAsync(consumeParams, this);
				}
			}
        } else {
			if (purchaseRequested) {
				
			}
		}
	}
	
	public void setReceiptTag(String tag) {
		this.receiptTag = tag;
	}
	
	/**
	 * generateCpOrder and verifyPurchase read playerId from this.
	 */
	public void setUserInfo(AccountInfo uinfo) {
		this.userInfo = uinfo;
	}
	
	
	/**
	 * Clears leftover state, takes the order, makes its order id and saves its server id for later
	 * restores and consume logs. This method itself starts no billing request.
	 */
	public void startPurchase(RechargeOrder order) {
		resetState();
		currentOrder = order;
		cpOrderId = generateCpOrder(order.productId,order.serverId);
		SharedPreferences sp = activity.getSharedPreferences("recharge", Context.MODE_PRIVATE);
		String serverId = sp.getString("serverId", "");
		if (!serverId.equals("")) {
		}
		sp.edit().putString("serverId", currentOrder.serverId).apply();
		
	}
	// Alphabet for hex-encoding the player id that is appended to the request body before signing
	private static final char[] HEX_DIGITS = {'K', 'E', 'Y', '_', 'P', 'L', 'A', 'C',
        'E', 'H', 'O', 'L', 'D', 'E', 'R', '!'};
	
	/**
	 * Each byte becomes two characters, high nibble first, with each nibble indexing the 16-entry
	 * table. Byte 0x3A picks entries 3 and 10, so the output is twice the input length.
	 */
	private char[] bytesToHex(byte[] b) {
		final char[] c = new char[b.length << 1];
        for (int i = 0, j = 0; i < b.length; i++) {
            // Masking before the shift keeps negative bytes in the range 0 to 15.
            c[j++] = HEX_DIGITS[(b[i] & 0xf0) >>> 4];
            c[j++] = HEX_DIGITS[b[i] & 0xf];
        }
		return c;
	}
	/**
	 * Rewrites failedOrders, keeping only entries that have a cpOrder different from the given
	 * one, so entries without a cpOrder are dropped as well.
	 */
	private void removeFailedOrder(String cpOrder) {
		SharedPreferences sp = activity.getSharedPreferences("recharge", Context.MODE_PRIVATE);
		String failedOrders = sp.getString("failedOrders", "[]");
		try {
			JSONArray arr = new JSONArray(failedOrders);
			JSONArray arrNew = new JSONArray();
			for (int i = 0;i < arr.length();i ++) {
				JSONObject item = arr.optJSONObject(i);
				if (item.has("cpOrder") && !item.getString("cpOrder").equals(cpOrder)) {
					arrNew.put(item);
				}
			}
			sp.edit().putString("failedOrders", arrNew.toString()).apply();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	// Stores a purchase whose server verification failed, counting the attempts per order
	private void saveFailedOrder(Purchase purchase,String cpOrder) {
		SharedPreferences sp = activity.getSharedPreferences("recharge", Context.MODE_PRIVATE);
		String failedOrders = sp.getString("failedOrders", "[]");
		try {
			JSONArray arr = new JSONArray(failedOrders);
			boolean isFound = false;
			for (int i = 0;i < arr.length();i ++) {
				JSONObject item = arr.optJSONObject(i);
				// A repeat failure raises verifyTimes in place. A new failure stores the receipt
				// JSON and signature so that restorePurchases can rebuild the Purchase.
				if (item.optString("cpOrder").equals(cpOrder)) {
					item.put("verifyTimes", item.optInt("verifyTimes", 0) + 1);
					isFound = true;
					break;
				}
			}
			if (!isFound){
				JSONObject jobj = new JSONObject();
				jobj.put("cpOrder", cpOrder);
				jobj.put("originJson",purchase.getOriginalJson());
				jobj.put("signature",purchase.getSignature());
				jobj.put("verifyTimes", 1);
				arr.put(jobj);
			}
			sp.edit().putString("failedOrders", arr.toString()).apply();
		} catch (JSONException e) {
			e.printStackTrace();
		}
 	}
	/**
	 * Posts through uiHandler because it is called from the verification thread. The type-28 event
	 * is productId_buyTime_cpOrder_orderId_result, and the orderId part is left out when it is
	 * null or empty.
	 */
	private void sendVerifyLog(final Purchase purchase,final String cpOrder,final boolean result) {
		uiHandler.post(new Runnable() {
			
			@Override
			public void run() {
				JSONObject jobj = new JSONObject();
				try {
					jobj.put("eventType", 28);
					String eventInfo = "";
					String productId = purchase.getSku();
					String orderId = purchase.getOrderId();
					String buyTime = Long.toString(purchase.getPurchaseTime());
					String verifyResult = "notVerified";
					if (result) verifyResult = "isVerified";
					if (orderId != null && !orderId.equals("")) {
						eventInfo = String.format("%s_%s_%s_%s_%s",productId,buyTime,cpOrder,orderId,verifyResult);
					}
					else eventInfo = String.format("%s_%s_%s_%s",productId,buyTime,cpOrder,verifyResult);
					jobj.put("eventInfo", eventInfo);
					Log.d("googlePay", "sendLog:" + jobj.toString());
					activity.sendEventLog(jobj.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	// Posts the receipt to the payment server, then consumes the purchase whatever the outcome
	private void verifyPurchase(final Purchase purchase,final String cpOrder,final boolean removeFailedToVerify,final boolean showProgress,final boolean verifySuccessLog) {
		// A dynamic_Google.ini in the external app files assets folder is read first, then one in
		// internal files assets, using RechargeAddressBak/addressIp; with no file or an empty
		// value the built-in default is used.
		String addressForCode = "";
		String pFilePath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/Android/data/"+ activity.getPackageName() + "/files/assets";
        File f1 = new File(pFilePath);
        File f2 = new File(f1.getAbsoluteFile()+File.separator+"dynamic_Google.ini");
        if (f2.exists() && f2.isFile()) {
			addressForCode = IniFileUtil.readValue(f2.getAbsolutePath(),"RechargeAddressBak","addressIp","https://billing.example/pay_callback/wow_sg/GoogleV");
		}
        else  {
        	String iFilePath = activity.getFilesDir().getAbsolutePath() + "/assets";
			File f3 = new File(iFilePath + File.separator + "dynamic_Google.ini");
			if (f3.exists() && f3.isFile()) {
				addressForCode = IniFileUtil.readValue(f3.getAbsolutePath(),"RechargeAddressBak","addressIp","https://billing.example/pay_callback/wow_sg/GoogleV");
			}
        }
        if (!addressForCode.equals("")) {
        }
        else 
        addressForCode = "https://billing.example/pay_callback/wow_sg/GoogleV";
        final String finalAddress = addressForCode;
        // The request runs on its own thread so the caller returns at once. Results come back
        // through progressHandler, the preferences and sendVerifyLog.
        new Thread(new Runnable() {

			@Override
			public void run() {
				if(showProgress && progressHandler != null)progressHandler.sendEmptyMessage(-99);
				
				try {
					NetworkUtil.prepareConnection();
					JSONObject jobj = new JSONObject();
					jobj.put("project", "wow_sg");
					jobj.put("channel", "Google");
					// Restored and retried purchases have no current order, so they use the saved
					// server id.
					jobj.put("server_id", currentOrder != null ? currentOrder.serverId : activity.getSharedPreferences("recharge", Context.MODE_PRIVATE).getString("serverId", ""));
					jobj.put("puid", userInfo.playerId);
					jobj.put("receipt_signature", purchase.getSignature());
					jobj.put("receipt", purchase.getOriginalJson());
					SkuDetails pd = skuDetails.get(purchase.getSku());
					if (pd != null) jobj.put("local_price", pd.getPrice());
					String param = jobj.toString();
					// The digest covers the JSON body followed by the player id in the table
					// encoding above. Only the body is sent, and the digest goes in the sign
					// header.
					char[] cHex = bytesToHex(userInfo.playerId.getBytes());
					String finalParams = param+new String(cHex);
					String sign = md5(finalParams);
					HttpsURLConnection conn = (HttpsURLConnection)new URL(finalAddress).openConnection();
					conn.setRequestProperty("Content-Type", "application/json");
					conn.setRequestProperty("sign",sign);
					conn.setRequestMethod("POST");
					conn.setDoOutput(true);
					conn.setDoInput(true);
					conn.setConnectTimeout(15000);
					conn.setReadTimeout(15000);
					conn.getOutputStream().write(param.getBytes());
					conn.getOutputStream().flush();
					conn.getOutputStream().close();
					// Only HTTP 200 with JSON status 0 counts as verified. Any other code, any
					// other status or any exception, including a reply without a status, saves the
					// order as failed when removeFailedToVerify is set.
					int httpStatusCode = conn.getResponseCode();
				    if (httpStatusCode == 200) {
				    	Log.e("tag", "httpStatusCode200");
				    	Log.e("tag", "httpStatusCode mOrderId = " + purchase.getSku());
				    	Log.e("tag", "httpStatusCode paramList = " + param);
				    	InputStream is = conn.getInputStream();
				    	BufferedReader reader = new BufferedReader(new InputStreamReader(is));
				    	StringBuffer buffer = new StringBuffer("");
				    	String line = "";
				    	while((line = reader.readLine()) != null){
				    		buffer.append(line);
				        }
				    	is.close();
				    	String result = buffer.toString();
				    	Log.e("googlePay", "httpResult:"+result);
				    	JSONObject resultObj = new JSONObject(result);
				    	int status = resultObj.getInt("status");
				    	if (status == 0) {
				    		if (removeFailedToVerify) {
				    			removeFailedOrder(cpOrder);
				    		}
				    		if (verifySuccessLog) {
				    			sendVerifyLog(purchase, cpOrder, true);
				    		}
				    	}
				    	else {
				    		if (removeFailedToVerify) {
				    			saveFailedOrder(purchase,cpOrder);
				    		}
				    		if (verifySuccessLog) {
				    			sendVerifyLog(purchase, cpOrder, false);
				    		}
				    	}
				    }
				    else{
				    	if (removeFailedToVerify) {
			    			saveFailedOrder(purchase,cpOrder);
			    		}
				    	if (verifySuccessLog) {
			    			sendVerifyLog(purchase, cpOrder, false);
			    		}
				    }
				} catch (Exception e) {
					e.printStackTrace();
					if (removeFailedToVerify) {
		    			saveFailedOrder(purchase,cpOrder);
		    		}
					if (verifySuccessLog) {
		    			sendVerifyLog(purchase, cpOrder, false);
		    		}
				}
				finally {
					// Consumes in every outcome, so a failed verification relies on its saved
					// failedOrders entry for the retry, not on the item staying owned.
					ConsumeParams consumeParams =
							ConsumeParams.newBuilder()
									.setPurchaseToken(purchase.getPurchaseToken())
									.setDeveloperPayload(purchase.getDeveloperPayload())
									.build();

					billingClient.consumeAsync(consumeParams, GooglePlayManager.this);
					if(showProgress && progressHandler != null)progressHandler.sendEmptyMessage(-98);
				}
			}
		}).start();
		
	}
	/**
	 * Gives lowercase hex of the MD5 of the UTF-8 bytes, zero-padded per byte so the result is
	 * always 32 characters; byte 0x0A becomes 0a.
	 */
	private String md5(String string) {
	    byte[] hash;
	    try {
	        hash = MessageDigest.getInstance("MD5").digest(string.getBytes("UTF-8"));
	    } catch (NoSuchAlgorithmException e) {
	        throw new RuntimeException("Huh, MD5 should be supported?", e);
	    } catch (UnsupportedEncodingException e) {
	        throw new RuntimeException("Huh, UTF-8 should be supported?", e);
	    }

	    StringBuilder hex = new StringBuilder(hash.length * 2);
	    for (byte b : hash) {
	        if ((b & 0xFF) < 0x10) hex.append("0");
	        hex.append(Integer.toHexString(b & 0xFF));
	    }
	    return hex.toString();
	}
	@Override
	public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
		int responseCode = billingResult.getResponseCode();
		Log.d("googlePay", "purchase update:" + responseCode);
        // Codes follow the billing response codes: 0 OK, 1 user canceled, 7 item already owned;
        // every other code is treated as an error.
        if (responseCode == 0) {
			if (purchases != null) {
				queryInProgress = false;
				for (int i  = 0;i< purchases.size();i ++) {
					Purchase purchase = purchases.get(i);
					// Only purchases of the current product are verified, with progress shown and
					// failures saved; other purchases in the list are ignored here.
					if (this.currentOrder != null && purchase.getSku().equals(this.currentOrder.productId)) {
						Log.d("payDebug", "token:" + purchase.getPurchaseToken());
						Log.d("payDebug", "packageName:" + purchase.getPackageName());
						Log.d("payDebug", "subId:" + purchase.getSku());
						verifyPurchase(purchase,cpOrderId,true,true,false);
	            		
						ConsumeParams consumeParams =
								ConsumeParams.newBuilder()
										.setPurchaseToken(purchase.getPurchaseToken())
										.setDeveloperPayload(purchase.getDeveloperPayload())
										.build();

						billingClient.consumeAsync(consumeParams, this);
					}
				}
			}
			
			// Any OK update ends the order, including one with a null list.
			resetState();
        } else if (responseCode == 7) {
			// Item already owned: load the purchase history so it gets consumed first
			queryInProgress = false;
			// Makes the consume answer that follows the history lookup resume with
			// queryProductDetails.
			consumeInProgress = true;
			this.billingClient.queryPurchaseHistoryAsync("inapp",this);
        } else if (responseCode == 1) {
			resetState();
			Log.d("googlePay", "USER_CANCELED");
		} else {

        	// Shows the toast and logs a type-26 event
        	// errorCode_errorName_productId_serverId_playerId, with null for missing parts and an
        	// empty name for unmapped codes. Example: code 3, product p, server 2 and player 9
        	// give 3_BILLING_UNAVAILABLE_p_2_9.
        	activity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					Toast.makeText(activity, R.string.googleplay_pay_error_msg, Toast.LENGTH_SHORT)
					.show();
				}
			});
			JSONObject jobj = new JSONObject();
			try {
				jobj.put("eventType", 26);
				String eventInfo = "";
				String errorCode = Integer.toString(responseCode);
				String errorName = "";
				if (responseCode == 3) {
					errorName = "BILLING_UNAVAILABLE";
				}
				else if (responseCode == 5) {
					errorName = "DEVELOPER_ERROR";
				}
				else if (responseCode == 6) {
					errorName = "ERROR";
				}
				else if (responseCode == -2) {
					errorName = "FEATURE_NOT_SUPPORTED";
				}
				else if (responseCode == 4) {
					errorName = "ITEM_UNAVAILABLE";
				}
				else if (responseCode == -1) { 
					errorName = "SERVICE_DISCONNECTED";
				}
				else if (responseCode == 2) {
					errorName = "SERVICE_UNAVAILABLE";
				}
				String orderId = "null";
				String serverId = "null";
				String playerId = "null";
				if (currentOrder != null) {
					orderId = currentOrder.productId;
					serverId = currentOrder.serverId;
				}
				if (userInfo != null)playerId = userInfo.playerId;
				eventInfo = String.format("%s_%s_%s_%s_%s",errorCode,errorName,orderId,serverId,playerId);
				jobj.put("eventInfo", eventInfo);
				Log.d("googlePay", "sendLog:" + jobj.toString());
				activity.sendEventLog(jobj.toString());
			} catch (JSONException e) {
				e.printStackTrace();
				
			}
			finally {
				resetState();
			}
		}
	}
	/**
	 * With a ready client, verifies and consumes owned in-app purchases when a server id was
	 * saved. It then queries history so that leftovers get consumed and retries stored failed
	 * verifications. Otherwise it only sets historyPending.
	 */
	public void restorePurchases() {
		if (billingClient != null && billingClient.isReady()) {
			List<Purchase> purchases = billingClient.queryPurchases("inapp").getPurchasesList();
			SharedPreferences sp = activity.getSharedPreferences("recharge", Context.MODE_PRIVATE);
			String serverId = sp.getString("serverId", "");
			if (purchases != null && !serverId.equals("")) {
				for (int i = 0;i < purchases.size(); i++) {
					Purchase purchase = purchases.get(i);
					String tmpOrderId = generateCpOrder(purchase.getSku(),serverId);
					if (tmpOrderId == null) continue;
					verifyPurchase(purchase,tmpOrderId,true,false,true);
						
					// The state is recorded as consumed up front, so the history response started
					// below won't consume it a second time.
					if (!purchaseStates.containsKey(purchase.getSku())) {
						PurchaseState state = new PurchaseState(purchase);
						state.setConsumed(true);
						purchaseStates.put(purchase.getSku(), state);
					}
					else {
						long purTime = purchaseStates.get(purchase.getSku()).getPurchaseTime();
						if (purchase.getPurchaseTime() != purTime) {
							PurchaseState state = new PurchaseState(purchase);
							state.setConsumed(true);
							purchaseStates.put(purchase.getSku(), state);
						}
					}
					ConsumeParams consumeParams =
							ConsumeParams.newBuilder()
									.setPurchaseToken(purchase.getPurchaseToken())
									.setDeveloperPayload(purchase.getDeveloperPayload())
									.build();

					billingClient.consumeAsync(consumeParams, this);
				}
			}
			billingClient.queryPurchaseHistoryAsync("inapp", this);
			String failedOrders = sp.getString("failedOrders", "[]");
			try {
				// Retry orders whose verification failed, at most six attempts each
				JSONArray arr = new JSONArray(failedOrders);
				for (int i = 0;i < arr.length(); i++) {
					JSONObject jobj = arr.optJSONObject(i);
					if (jobj.has("cpOrder") && jobj.has("originJson") && jobj.has("signature")) {
		    			int verifyTimes = jobj.optInt("verifyTimes", 0);
		    			// saveFailedOrder raises the count on each failure, so entries up to 5 are
		    			// retried and an entry at 6 is skipped.
		    			if (verifyTimes > 5) {
		    				continue;
		    			}
		    			else {
		    				Log.d("googlePay", "verify native failed productId:" + jobj.optString("cpOrder",""));
		    				Log.d("googlePay", "verify native failed product times:" + jobj.optInt("verifyTimes",0));
		    				// Rebuilds the purchase from the saved JSON and signature; success
		    				// removes the entry and failure raises its count.
		    				Purchase purchase = new Purchase(jobj.getString("originJson"),jobj.getString("signature"));
		    				verifyPurchase(purchase,jobj.getString("cpOrder"),true,false,false);
		    			}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		else {
			historyPending = true;
		}
		
	}
	@Override
	public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> detailsList) {
		int responseCode = billingResult.getResponseCode();
		Log.d("googlePay", "sku details:" + responseCode);
		if (responseCode == 0) {
			// With an order pending, an empty list means the product is unknown, so the error
			// toast is shown.
			if (detailsList.size() == 0 && currentOrder != null) {
				activity.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						Toast.makeText(activity, R.string.googleplay_pay_error_msg, Toast.LENGTH_SHORT)
						.show();
					}
				});
				
				return;
			}
			for (int i =0;i < detailsList.size(); i ++) {
				SkuDetails details = detailsList.get(i);
				
				// The first match for the order launches the billing flow and returns. Later
				// details are then not cached and the price message is not sent.
				if (currentOrder != null && details.getSku().equals(currentOrder.productId)) {
					BillingFlowParams purchaseParams =
							BillingFlowParams.newBuilder()
			                        .setSkuDetails(details)
			                        .build();
					billingClient.launchBillingFlow(activity, purchaseParams);
					return;
				}
				skuDetails.put(details.getSku(), details);
			}
			// Reached only when no detail matched the current order, after every detail was
			// cached.
			Cocos2dxHelper.nativeSendMessageP2G("P2G_GOOGLE_PRICE_RESPONSE", "");

        } else {
        	activity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					Toast.makeText(activity, R.string.googleplay_pay_error_msg, Toast.LENGTH_SHORT)
					.show();
				}
			});
		}
	}
	
	/**
	 * Returns an empty string until a SKU query has answered for that product.
	 */
	public String getLocalPrice(String productId) {
		SkuDetails sd = skuDetails.get(productId);
		if (sd != null) return sd.getPrice();
		else return "";
	}
	
	/**
	 * When the client is ready, sets purchaseRequested so the history response continues into the
	 * SKU query; otherwise it waits for onBillingSetupFinished.
	 */
	public void resumeAfterConnect() {
		if (billingClient != null && billingClient.isReady()) {
			purchaseRequested = true;
			this.restorePurchases();
		}
		else {
			reconnectPending = true;
		}
	}
	private void handleMessage(Message m) {
		switch (m.what) {
		case 0:
			break;
		case 1:
			break;
		}
	}
	
	/**
	 * Queries only the current product, so currentOrder must be set; onSkuDetailsResponse then
	 * launches the flow.
	 */
	public void queryProductDetails() {
		if (billingClient != null && billingClient.isReady()) {
			purchaseRequested = false;
			queryInProgress = true;
			List<String> skuList = new ArrayList<> ();

			skuList.add(currentOrder.productId);

			SkuDetailsParams params =
					SkuDetailsParams.newBuilder()
							.setType("inapp")
							.setSkusList(skuList)
							.build();
			
			billingClient.querySkuDetailsAsync(params, this);
		}
		else {
			reconnectPending = true;
		}
	}
	/**
	 * Entries that can't be read are skipped. With no order matching, the details are cached and
	 * the price-ready message is sent.
	 */
	public void queryInAppSkus(JSONArray arr) {
		List<String> skuList = new ArrayList<> ();
		for (int i = 0;i < arr.length();i ++) {
			try {
				skuList.add(arr.getString(i));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		SkuDetailsParams params =
				SkuDetailsParams.newBuilder()
						.setType("inapp")
						.setSkusList(skuList)
						.build();
		
		this.billingClient.querySkuDetailsAsync(params, this);
	}
	public void init(PlatformSDKActivity act) {
		this.activity = act;
		this.initBillingClient();

        // A Handler built this way binds to the calling thread's looper, so the posts from
        // sendVerifyLog run on the thread that called init.
        uiHandler = new Handler() {
			
			@Override
			public void handleMessage(Message msg) {
				GooglePlayManager.getInstance().handleMessage(msg);
			}
		};
        skuDetails = new HashMap<String,SkuDetails> ();
        purchaseStates = new HashMap<String,PurchaseState>();

	}
	/**
	 * Closes the connection; the client object itself is kept.
	 */
	public void endConnection() {
		if (billingClient != null) {
			billingClient.endConnection();
		}
	}

}
