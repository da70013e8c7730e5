package com.evdazo.f3.android.corea.personalcentre.mc;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.util.function.Supplier;

import stub.CardShopServer;

/** Starts the card-shop stand-in and points the app's HTTP proxy at it; waits on the main looper. */
final class CardShopStandIn {

	static CardShopServer start() throws IOException {
		CardShopServer server = new CardShopServer(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
		return server;
	}

	static <T> T await(Supplier<T> result) throws InterruptedException {
		for (int i = 0; i < 500 && result.get() == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		return result.get();
	}
}
