/*
 * Robolectric tests that WXEntryActivity turns an SDK result intent, with type, error code and
 * token extras, into either a login broadcast or a share status, toast and sticky broadcast, and
 * finishes in every case. Type 1 is exercised as a login and type 2 as a share. Error code 0 is
 * used as success and -2 as a cancelled result.
 */
package com.evdazo.f3.ec690821.android.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;

import com.evdazo.f3.android.util.PreferencesManager;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = app.getSharedPreferences(PreferencesManager.PREFERENCES_NAME, Context.MODE_PRIVATE);

	private Intent result(int type, int errCode) {
		return new Intent(app, WXEntryActivity.class).putExtra(WXAPIFactory.EXTRA_TYPE, type)
				.putExtra(WXAPIFactory.EXTRA_ERR_CODE, errCode).putExtra(WXAPIFactory.EXTRA_TOKEN, "code-42");
	}

	/**
	 * Registering a null receiver returns the current sticky broadcast for the action, or null if
	 * there is none.
	 */
	private Intent sticky(String action) {
		return app.registerReceiver(null, new IntentFilter(action));
	}

	@Test
	public void loginBroadcastsTheCodeToThisAppOnlyAndFinishes() {
		List<Intent> received = new ArrayList<>();
		app.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				received.add(intent);
			}
		}, new IntentFilter("weixin_oathLogin"), Context.RECEIVER_NOT_EXPORTED);
		WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class, result(1, 0)).setup().get();
		// The broadcast is delivered through the main looper, so the looper must be idled before
		// received is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent login = received.get(0);
		assertTrue(login.getBooleanExtra("WeChatLogin", false));
		assertEquals("code-42", login.getStringExtra("WeChatCode"));
		// The intent is limited to this package, and no sticky copy is left behind for other
		// receivers to read.
		assertEquals(app.getPackageName(), login.getPackage());
		assertNull(sticky("weixin_oathLogin"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void shareToMomentsSetsTheCircleStatus() {
		// curWeChatType -1 selects the path that sets weixinCircleShareStatue and clears
		// weixinShareStatue.
		prefs.edit().putInt("curWeChatType", -1).putBoolean("weixinShareStatue", true).commit();
		WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class, result(2, 0)).setup().get();
		assertTrue(prefs.getBoolean("weixinCircleShareStatue", false));
		assertFalse(prefs.getBoolean("weixinShareStatue", true));
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		assertTrue(sticky("weixin_share") != null);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void cancelledResultSendsNothingAndANewIntentIsHandled() {
		ActivityController<WXEntryActivity> controller = Robolectric.buildActivity(WXEntryActivity.class, result(2, -2)).setup();
		// A cancelled share leaves no sticky broadcast and shows no toast, yet the activity still
		// finishes.
		assertNull(sticky("weixin_share"));
		assertNull(ShadowToast.getTextOfLatestToast());
		assertTrue(controller.get().isFinishing());

		prefs.edit().putBoolean("weixinCircleShareStatue", true).commit();
		// newIntent reaches the already running activity. This test never writes curWeChatType,
		// and here a success flips the statuses the other way: plain share true, circle false.
		controller.newIntent(result(2, 0));
		assertTrue(prefs.getBoolean("weixinShareStatue", false));
		assertFalse(prefs.getBoolean("weixinCircleShareStatue", true));
		assertTrue(sticky("weixin_share") != null);
	}
}
