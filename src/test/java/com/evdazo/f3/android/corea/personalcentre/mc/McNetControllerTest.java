/*
 * Drives McNetController's server calls end to end against CardShopServer through HttpManager,
 * using the test instance as the request tag. Each call gets a ResultCallback<String>, so the raw
 * reply text is kept. reply waits for it and parses JSON; data also asserts success and unwraps
 * "data"; refusal asserts failure and returns "message". Scenarios chain replies, such as a
 * captcha code or order id fed into the next call.
 */
package com.evdazo.f3.android.corea.personalcentre.mc;

import static com.evdazo.f3.android.corea.personalcentre.mc.CardShopStandIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.util.Base64;

import com.evdazo.f3.android.corea.manager.HttpManager;
import com.evdazo.f3.android.util.MD5Utils;
import com.evdazo.f3.android.util.utils_new.TokenUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.okhttp.Request;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class McNetControllerTest {

	/**
	 * Base URL of the replies; createAliPayUrl is compared against it directly, with no request.
	 */
	private static final String HOST = "https://api.cardshop.example/";

	@Rule
	public final CardShopStandIn standIn = new CardShopStandIn();

	/**
	 * Lets each test pass a lambda that feeds the callback into any controller method, checked
	 * exceptions included.
	 */
	interface Call {
		void run(HttpManager.ResultCallback<String> callback) throws Exception;
	}

	private static HttpManager.ResultCallback<String> into(final AtomicReference<Object> result) {
		// The anonymous subclass fixes the type argument to String, which makes HttpManager skip
		// Gson and pass on the body text. Errors and replies share one reference, so any
		// non-String value means a failure.
		return new HttpManager.ResultCallback<String>() {
			@Override
			public void onError(Request request, Exception e) {
				result.set(e);
			}

			@Override
			public void onResponse(String response) {
				result.set(response);
			}
		};
	}

	/** Runs one McNetController call and returns the server's reply. */
	private static JsonObject reply(Call call) throws Exception {
		AtomicReference<Object> result = new AtomicReference<>();
		call.run(into(result));
		Object body = await(result::get);
		// Null here means await timed out; an Exception came from onError.
		if (!(body instanceof String)) {
			throw new AssertionError("no reply: " + body);
		}
		return JsonParser.parseString((String) body).getAsJsonObject();
	}

	private static JsonObject data(Call call) throws Exception {
		JsonObject reply = reply(call);
		// On failure, the whole reply becomes the assertion message.
		assertTrue(reply.toString(), reply.get("success").getAsBoolean());
		return reply.getAsJsonObject("data");
	}

	private static String refusal(Call call) throws Exception {
		JsonObject reply = reply(call);
		assertFalse(reply.get("success").getAsBoolean());
		return reply.get("message").getAsString();
	}

	@Test
	public void claimsACardWithTheCaptchaAndReadsItBack() throws Exception {
		// The captcha code arrives as the reply's data and is reused for the card claim.
		String code = reply(c -> McNetController.getCaptcha("13900000009", c, this, 4)).get("data").getAsString();
		// Prefixing "x" makes the code wrong; card set 999 is unknown to the server.
		assertEquals("验证码错误", refusal(c -> McNetController.getCard("101", "m9", "13900000009", "x" + code, c, this)));
		assertEquals("会员卡不存在", refusal(c -> McNetController.getCard("999", "m9", "13900000009", code, c, this)));
		JsonObject card = data(c -> McNetController.getCard("101", "m9", "13900000009", code, c, this));
		assertEquals("101", card.get("cardSetId").getAsString());
		assertEquals(0, card.get("balance").getAsInt());
		JsonObject init = data(c -> McNetController.getInitData("m9", c, this));
		// getInitData returns the same card object, so the claim was stored under member m9.
		assertEquals(card, init.getAsJsonObject("card"));
		assertEquals(2, init.getAsJsonArray("cardSets").size());
	}

	@Test
	public void profileChangesAreReadBack() throws Exception {
		// Submitting before any captcha was requested for this number is refused.
		assertEquals("验证码错误", refusal(c -> McNetController.submitProfile("王五", "常客", "13900000001", "000000", "m2", c, this)));
		String code = reply(c -> McNetController.getCaptcha("13900000001", c, this, 2)).get("data").getAsString();
		data(c -> McNetController.submitProfile("王五", "常客", "13900000001", code, "m2", c, this));
		JsonObject profile = data(c -> McNetController.getProfile("u2", "m2", c, this));
		assertEquals("13900000001", profile.get("mobile").getAsString());
		assertEquals("常客", profile.get("remark").getAsString());
		data(c -> McNetController.saveUserName("小王", "m2", c, this));
		assertEquals("小王", data(c -> McNetController.getProfile("u2", "m2", c, this)).get("name").getAsString());
	}

	@Test
	public void balanceAndRecordsArePaged() throws Exception {
		assertEquals(120.5, data(c -> McNetController.getMineBalance("m1", c, this)).get("balance").getAsDouble(), 0);
		// 12 records at ten per page: page 1 holds 10, and page 2 starts at p11.
		JsonObject first = data(c -> McNetController.getPointHistory(1, "m1", c, this));
		JsonObject second = data(c -> McNetController.getPointHistory(2, "m1", c, this));
		assertEquals(12, first.get("totalCount").getAsInt());
		assertEquals(10, first.getAsJsonArray("data").size());
		assertEquals("p11", second.getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString());
		// Type "2" narrows the order history to one record, o2.
		JsonObject spent = data(c -> McNetController.getOrderHistory(1, "m1", "2", c, this));
		assertEquals(1, spent.get("totalCount").getAsInt());
		assertEquals("o2", spent.getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString());
		assertEquals(2, data(c -> McNetController.getExperienceHistory(1, "m1", c, this)).get("totalCount").getAsInt());
		assertEquals("会员不存在", refusal(c -> McNetController.getPointHistory(1, "nobody", c, this)));
	}

	@Test
	public void rechargeOrderThenItsDetail() throws Exception {
		assertEquals(2, reply(c -> McNetController.getInitRechargeData(c, this)).getAsJsonArray("data").size());
		String orderId = reply(c -> McNetController.submitRechargeOrder("r50", "m2", c, this)).get("data").getAsString();
		JsonObject order = data(c -> McNetController.getBalanceOrderDetail("m2", orderId, c, this));
		assertEquals(50, order.get("money").getAsInt());
		assertFalse(order.get("paid").getAsBoolean());
		// Another member asking for m2's order is refused, so orders are scoped to their member.
		assertEquals("订单不存在", refusal(c -> McNetController.getBalanceOrderDetail("m1", orderId, c, this)));
		assertEquals(HOST + "app/mc_recharge!alipayOrder?client=android&ecid=690821&orderId=" + orderId,
				McNetController.createAliPayUrl(orderId));
	}

	@Test
	public void levelsAndRights() throws Exception {
		assertEquals(3, reply(c -> McNetController.getExperienceLever("101", c, this)).getAsJsonArray("data").size());
		assertEquals(4, reply(c -> McNetController.getGradeRights(c, this)).getAsJsonArray("data").size());
		assertEquals("白银会员", data(c -> McNetController.getModuleRights("m1", c, this)).get("name").getAsString());
	}

	@Test
	public void payCalls() throws Exception {
		assertEquals("f1", reply(c -> McNetController.getNoHanderOrder("m1", c, this))
				.getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString());
		assertEquals("2", data(c -> McNetController.getPurchaseBalanceInfo("m1", 2, c, this)).get("orderType").getAsString());
		// The same amount, 17, is enough for m1 but not for m2.
		assertTrue(data(c -> McNetController.getPurchaseBalanceInfoNew("m1", "17", 1, c, this)).get("enough").getAsBoolean());
		assertFalse(data(c -> McNetController.getPurchaseBalanceInfoNew("m2", "17", 1, c, this)).get("enough").getAsBoolean());
		// Carries the signature that tokenAndSignatureAreMd5 pins for shouldPayMoney 17 but sends
		// 1, so the signature no longer matches the parameters and is refused.
		String tampered = "{\"client\":\"android\",\"ecid\":\"690821\",\"userId\":\"m1\",\"shouldPayMoney\":\"1\","
				+ "\"signature\":\"05b23d554a3082941aea42dfe79b494b\"}";
		assertEquals("签名错误", refusal(c -> HttpManager.postAsync(HOST + "app/mc_purchase_use!getPayConfig", tampered, c, this)));
		assertEquals(2, reply(c -> McNetController.savePayPwd("m1", "123456", "123456", "abcd", c, this)).get("data").getAsInt());
		assertTrue(reply(c -> McNetController.payOfflineConsumeOrder("m1", "f1", "123456", "店", "12", c, this)).get("data").getAsInt() >= 1);
		// 100 zero bytes are not valid ciphertext for the pay-password call.
		assertEquals("数据解密失败", refusal(c -> HttpManager.postAsync(HOST + "app/mc_member!savePayPassword", new byte[100], c, this)));
		// "{}" fits in one RSA block, so the Base64 decodes to a single 128-byte block.
		assertEquals(128, Base64.decode(McNetController.rsaEncodeByPubKeyBase64("{}"), Base64.DEFAULT).length);
	}

	@Test
	public void cardPageOpensTheWeChatCardPage() {
		// The application context is not an Activity, so the expected intent carries
		// FLAG_ACTIVITY_NEW_TASK, the same rule as in Engine.viewUrl.
		McNetController.viewCardDetail(RuntimeEnvironment.getApplication(), "101", 2);
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://wap.cardshop.example/wx/mc_weixin!memberExplain.action?cardSetId=101&ecid=690821&type=2",
				intent.getDataString());
		assertEquals("会员卡说明", intent.getStringExtra("title"));
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void cancelledCallDeliversNothing() throws Exception {
		AtomicReference<Object> result = new AtomicReference<>();
		McNetController.getMineBalance("m1", into(result), this);
		// Destroyed before the main looper runs, so no reply may reach the callback even after 50
		// rounds of idling.
		McNetController.destroyAllTask(this);
		for (int i = 0; i < 50; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertNull(result.get());
	}

	@Test
	public void tokenAndSignatureAreMd5() throws Exception {
		// Pins TokenUtils.getToken for one action and timestamp to a fixed digest.
		assertEquals("0d559bbb38f645fa799f18b48935a087", TokenUtils.getToken("getCard", "1600000000027"));
		// HashMap order is irrelevant: md5Signature sorts the keys and signs
		// "client=android&ecid=690821&shouldPayMoney=17&userId=m1".
		Map<String, String> params = new HashMap<>();
		params.put("userId", "m1");
		params.put("shouldPayMoney", "17");
		params.put("ecid", "690821");
		params.put("client", "android");
		assertEquals("05b23d554a3082941aea42dfe79b494b", MD5Utils.md5Signature(params));
	}
}
