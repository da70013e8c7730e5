/*
 * Server port 0 asks for an ephemeral port, which getPort reads back for the proxy property. The
 * properties set in before are not cleared in after, and a test may override them, as
 * CardScreensTest does with the port.
 */
package com.evdazo.f3.android.corea.personalcentre.mc;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.rules.ExternalResource;

import java.io.File;
import java.util.function.Supplier;

import stub.CardShopServer;

/** Runs the card-shop stand-in for each test, as the app's HTTPS proxy, and trusts its certificate; waits on the main looper. */
public class CardShopStandIn extends ExternalResource {

	private CardShopServer server;

	@Override
	protected void before() throws Throwable {
		server = new CardShopServer(0);
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", String.valueOf(server.getPort()));
		System.setProperty("javax.net.ssl.trustStore", new File(CardShopServer.class.getResource(CardShopServer.KEY_STORE).toURI()).getPath());
		System.setProperty("javax.net.ssl.trustStorePassword", CardShopServer.KEY_STORE_PASSWORD);
	}

	@Override
	protected void after() {
		server.stop();
	}

	static <T> T await(Supplier<T> result) throws InterruptedException {
		// Polls up to 500 times at 10 ms intervals, about five seconds, idling the main looper
		// each round so that Handler deliveries run. The last value, possibly null, is returned.
		for (int i = 0; i < 500 && result.get() == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		return result.get();
	}
}
