/*
 * Robolectric tests for the card-explanation and shop-count screens, which fetch through the
 * CardShopStandIn rule's server and report through toasts. shown launches a screen with one id
 * extra, waits for its first toast, then returns the R.id.info_tv text.
 */
package com.evdazo.f3.android.corea.personalcentre.mc;

import static com.evdazo.f3.android.corea.personalcentre.mc.CardShopStandIn.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.evdazo.f3.ec690821.android.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class CardScreensTest {

	@Rule
	public final CardShopStandIn standIn = new CardShopStandIn();

	private static String shown(Class<? extends Activity> screen, String extra, String id) throws Exception {
		// Reset so that await waits for this screen's toast, not one left over from an earlier
		// call.
		ShadowToast.reset();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(extra, id);
		Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
		await(ShadowToast::getTextOfLatestToast);
		return ((TextView) activity.findViewById(R.id.info_tv)).getText().toString();
	}

	@Test
	public void manualScreenShowsTheCardSetsExplanation() throws Exception {
		assertEquals("金卡会员在全部门店消费享九折，积分可抵现。", shown(MemberShipCartManualInfoUI.class, "card_set_id", "101"));
		assertEquals("储值卡充值即送，余额可在指定门店使用。", shown(MemberShipCartManualInfoUI.class, "card_set_id", "102"));
		// The unknown card set 999 leaves the text empty and toasts the server's message.
		assertEquals("", shown(MemberShipCartManualInfoUI.class, "card_set_id", "999"));
		assertEquals("会员卡不存在", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shopsScreenShowsTheShopCount() throws Exception {
		assertEquals("店铺数量为:3", shown(MemberShipCartShopsUI.class, "member_id", "101"));
		assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
		assertEquals("店铺数量为:2", shown(MemberShipCartShopsUI.class, "member_id", "102"));
	}

	@Test
	public void failureWithTheNetworkDownToastsIt() throws Exception {
		int closedPort;
		// Binding port 0 picks a free port; closing it leaves a port where connections are
		// refused.
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		// Overrides the proxy port the rule set, so the request cannot connect.
		System.setProperty("https.proxyPort", String.valueOf(closedPort));
		Context app = RuntimeEnvironment.getApplication();
		// With no active network and no reachable proxy, the test expects the
		// global_failed_network toast rather than a server message.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		shown(MemberShipCartShopsUI.class, "member_id", "101");
		assertEquals(app.getString(R.string.global_failed_network), ShadowToast.getTextOfLatestToast());
	}
}
