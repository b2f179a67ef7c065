/*
 * Stand-in for the game's payment server that GooglePlayManager posts receipts to (not rebuilt):
 * an HTTPS server on loopback with a certificate made at its start. It answers {"status":0} for a
 * well-formed request (receipt, receipt_signature, puid and server_id given, and the sign header
 * matching the body as the client signs it) and {"status":1} otherwise. A run points the app at
 * it through dynamic_Google.ini, and trusts its certificate through sslContext().
 */
package paymentserver;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONObject;

public class PaymentServer {
	// The alphabet that the client hex-encodes the player id with before signing.
	private static final char[] HEX_DIGITS = "KEY_PLACEHOLDER!".toCharArray();

	private final HttpsServer server;
	private final SSLContext sslContext;
	private int requests = 0;

	public PaymentServer() throws Exception {
		File keystore = File.createTempFile("payment-server", ".p12");
		keystore.delete();
		char[] password = "changeit".toCharArray();
		Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
				"-alias", "server", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2",
				"-dname", "CN=localhost", "-ext", "SAN=ip:127.0.0.1,dns:localhost", "-storetype", "PKCS12",
				"-keystore", keystore.getPath(), "-storepass", new String(password)).inheritIO().start();
		if (keytool.waitFor() != 0) throw new IllegalStateException("keytool failed");
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream(keystore)) {
			ks.load(in, password);
		}
		keystore.delete();
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, password);
		TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		tmf.init(ks);
		sslContext = SSLContext.getInstance("TLS");
		sslContext.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);

		server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(sslContext));
		server.createContext("/", exchange -> {
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			int status = wellFormed(body, exchange.getRequestHeaders().getFirst("sign")) ? 0 : 1;
			byte[] answer = ("{\"status\":" + status + "}").getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, answer.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(answer);
			}
			synchronized (this) {
				requests++;
			}
		});
		server.start();
	}

	private static boolean wellFormed(String body, String sign) {
		try {
			JSONObject request = new JSONObject(body);
			String puid = request.getString("puid");
			for (String field : new String[] {"receipt", "receipt_signature", "puid", "server_id"}) {
				if (request.optString(field).isEmpty()) return false;
			}
			StringBuilder signed = new StringBuilder(body);
			for (byte b : puid.getBytes()) {
				signed.append(HEX_DIGITS[(b & 0xf0) >>> 4]).append(HEX_DIGITS[b & 0xf]);
			}
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(signed.toString().getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString().equals(sign);
		} catch (Exception e) {
			return false;
		}
	}

	/** The address to give the app, as the [RechargeAddressBak] addressIp of dynamic_Google.ini. */
	public String address() {
		return "https://127.0.0.1:" + server.getAddress().getPort() + "/pay_callback";
	}

	public SSLContext sslContext() {
		return sslContext;
	}

	/** The requests answered so far. */
	public synchronized int requests() {
		return requests;
	}

	public void stop() {
		server.stop(0);
	}
}
