/*
 * Robolectric tests of the startup state in Constants that App.onCreate fills from stored
 * preferences, plus its URL helpers and per-module update flags.
 */
package com.evdazo.f3.android.corea.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.evdazo.f3.android.util.PreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void startKeepsDefaultsThenLoadsStoredSettings() {
		Application app = RuntimeEnvironment.getApplication();
		// The test application is the App instance, so onCreate has already run once with empty
		// preferences before the test starts.
		assertSame(app, App.CONTEXT);
		assertEquals(ClientConfig.ModuleServer, Constants.MODULE_INTERFACE_SERVER);
		assertEquals("", Constants.TT_UDP_SERVER);
		assertEquals(8080, Constants.TT_UDP_PORT);
		assertEquals("106500000000000000", Constants.REGIST_SEND_MESSAGE_PHONENUM_CMCC);

		// commit() writes synchronously, so the second onCreate reads every value.
		app.getSharedPreferences(PreferencesManager.PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
				.putString("userId", "u7").putString("userPassword", "pw").putString("udpMainServer", "udp.example")
				.putInt("udpMainServerPort", 9000).putString("regToicpCMCC", "1065001")
				.putString("regToicpUNICOM", "1069002").putString("regToicpTELECOM", "1069003")
				.putString("httpMainServer", "stored.example").commit();
		Constants.MODULE_INTERFACE_SERVER = "";
		app.onCreate();
		assertEquals("u7", Constants.userId);
		assertEquals("pw", Constants.password);
		assertEquals("udp.example", Constants.TT_UDP_SERVER);
		assertEquals(9000, Constants.TT_UDP_PORT);
		assertEquals("1065001", Constants.REGIST_SEND_MESSAGE_PHONENUM_CMCC);
		assertEquals("1069002", Constants.REGIST_SEND_MESSAGE_PHONENUM_UNICOM);
		assertEquals("1069003", Constants.REGIST_SEND_MESSAGE_PHONENUM_NOTCMCC);
		assertEquals("http://stored.example", Constants.MODULE_INTERFACE_SERVER);
	}

	@Test
	public void centralServerIsStoredOneOrDefault() {
		Context app = RuntimeEnvironment.getApplication();
		Constants.MAIN_INTERFACE_SERVER = "";
		assertEquals(ClientConfig.Global_ServerDomain, Constants.getCentralInterfaceServer(app));
		app.getSharedPreferences(PreferencesManager.PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
				.putString("centralServer", "https://central.example").commit();
		// Still the default after a central server is stored. The assertions show the value is
		// kept in MAIN_INTERFACE_SERVER and is reread only once that field is emptied.
		assertEquals(ClientConfig.Global_ServerDomain, Constants.getCentralInterfaceServer(app));
		Constants.MAIN_INTERFACE_SERVER = "";
		assertEquals("https://central.example", Constants.getCentralInterfaceServer(app));
	}

	@Test
	public void urlsAndUpdateFlags() {
		// Action "sendmessage" with module 12 gives ModuleServer +
		// "/Csa/sendmessage?ModuleType=12".
		assertEquals(ClientConfig.ModuleServer + "/Csa/sendmessage?ModuleType=12", Constants.GetCsaUrl("sendmessage", 12));
		assertEquals(ClientConfig.ModuleServer + "/EComB/detail.html?", Constants.getEcb.SHAREROOT);
		Activity activity = Robolectric.buildActivity(Activity.class).get();
		// Flags are per module, and hasUpdate takes the module as an int or a String: after 12 is
		// set, "12" is true and 13 stays false.
		assertFalse(Constants.hasUpdate(activity, 12));
		Constants.setUpdateStats(activity, 12);
		assertTrue(Constants.hasUpdate(activity, "12"));
		assertFalse(Constants.hasUpdate(activity, 13));
	}
}
