package com.evdazo.f3.android.corea.personalcentre.mc;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.rules.ExternalResource;

import java.util.function.Supplier;

import stub.CardShopServer;

/** Runs the card-shop stand-in for each test, as the app's HTTP proxy; waits on the main looper. */
public class CardShopStandIn extends ExternalResource {

	private CardShopServer server;

	@Override
	protected void before() throws Throwable {
		server = new CardShopServer(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
	}

	@Override
	protected void after() {
		server.stop();
	}

	static <T> T await(Supplier<T> result) throws InterruptedException {
		for (int i = 0; i < 500 && result.get() == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		return result.get();
	}
}
