/*
 * Wraps every membership-card call to the backend. Most methods build a HashMap that always
 * carries "client"="android" and the fixed ECID, add their own fields, turn it into JSON with
 * Gson, and hand it to HttpManager.postAsync with the caller's callback and tag. The tag is what
 * destroyAllTask later cancels, so screens pass themselves and cancel in onDestroy. The
 * payment-password and offline-payment calls instead RSA-encrypt the JSON with PUBLIC_KEY and post
 * the bytes, and getPurchaseBalanceInfoNew adds an MD5 signature. createAliPayUrl and
 * viewCardDetail build query-string URLs rather than posting. The class keeps no state beyond its
 * constants.
 */
package com.evdazo.f3.android.corea.personalcentre.mc;

import android.content.Context;
import android.util.Base64;

import com.google.gson.Gson;
import com.evdazo.f3.android.corea.manager.Engine;
import com.evdazo.f3.android.corea.manager.HttpManager;
import com.evdazo.f3.android.corea.manager.HttpManager.ResultCallback;
import com.evdazo.f3.android.util.LogManager;
import com.evdazo.f3.android.util.MD5Utils;
import com.evdazo.f3.android.util.RSAUtils;
import com.evdazo.f3.android.util.base.StringUtil;
import com.evdazo.f3.ec690821.android.R;

import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public class McNetController {

	/**
	 * Kept as a String because every request map is Map<String, String>. It fixes every paged call
	 * at ten rows per page.
	 */
	private static final String PAGE_SIZE = "10";
	/**
	 * Base for every posted call and for the Alipay URL. Only viewCardDetail uses
	 * WEI_XIN_HOST_ADDRESS.
	 */
	private static final String HOST_ADDRESS = "https://api.cardshop.example/";
	private static final String WEI_XIN_HOST_ADDRESS = "https://wap.cardshop.example/";
	/**
	 * Sent as "ecid" in every request body and in both built URLs.
	 */
	private static final String ECID = "690821";
	/**
	 * Base64 public key passed to RSAUtils.encryptByPublicKey by savePayPwd, postWithRsa and
	 * rsaEncodeByPubKeyBase64.
	 */
	private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDsiBdCx1KOXsYyVCnukPWb15QeqpmtMrF6POd8hd0NGS3igUjPzOlhpJMn+pwoL/pzx55//SYrqM229g2hwQUHCjsefG3toeCuNJCiIbMAxKDe31W+3nKvVBq0tEwIQd8TWw4bgN/avpVaZKY3afFR9OegtRfcVjiX3AnRsaw8cQIDAQAB";

	/**
	 * Path suffixes appended to HOST_ADDRESS. Some end in ".action" and some do not, so each must
	 * be used exactly as written.
	 */
	private static final String METHOD_CARD_SET = "app/mc_card_set!initCardSet.action";
	private static final String METHOD_CAPTCHA = "app/captcha!getCaptcha.action";
	private static final String METHOD_CARD_GET = "app/mc_member!getCard.action";
	private static final String METHOD_CARD_WEI_XIN = "wx/mc_weixin!memberExplain.action";
	private static final String METHOD_CD_APP_EXPLAIN = "app/mc_card_set!getExplain.action";// 会员卡说明
	private static final String METHOD_CD_LIST_SHOP = "app/mc_store!page.action";// 店铺列表
	private static final String METHOD_CD_GET_PROFILE = "app/mc_member!getProfile";// 详细资料
	private static final String METHOD_CD_SAVE_PROFILE = "app/mc_member!saveProfile";// 保存详细资料
	private static final String METHOD_CD_SAVE_NAME = "app/mc_member!saveMemberName";// 保存昵称
	private static final String METHOD_CD_BALANCE = "app/mc_member!getAccountBalance";// 获取会员卡余额
	private static final String METHOD_CD_BALANCE_RECHARGE = "app/mc_recharge!listRechargeRecord";// 余额记录
	private static final String METHOD_CD_POINT_RECHARGE = "app/mc_point_log!listPointLog";// 积分记录
	private static final String METHOD_CD_EXPERIENCE_RECHARGE = "app/mc_experience_level!listExperience";// 经验记录
	private static final String METHOD_CD_BALANCE_RECHARGE_INIT = "app/mc_recharge!getInitRechargeInfo";// 初始化获取充值相关配置
	private static final String METHOD_CD_RECHARGE_SUBMIT = "app/mc_recharge!submitRechargeOrder";// 提交
	private static final String METHOD_CD_EXPERINCE_LEVEL = "app/mc_experience_level!page.action";// 经验等级
	private static final String METHOD_CD_CONSUM_ORDER = "app/mc_recharge!getWaitForConsumeOrder";// 线下消费订单
	private static final String METHOD_CD_GRADE_RIGHT = "app/mc_module_rights!getGradeRights";// 会员等级权益
	private static final String METHOD_CD_USE_RECHARGE = "app/mc_purchase_use!init.action";// 充值抵用券

	public static void getInitData(String memberId, ResultCallback callback, Object tag) {
		Map<String, String> map = new HashMap<>();
		map.put("client", "android");
		map.put("ecid", ECID);
		// This call sends the id as "termuserId", while most others use "memberId" or "userId".
		map.put("termuserId", memberId);
		Gson gson = new Gson();
		String params = gson.toJson(map);
		// Logs the whole JSON body at debug level. Several other methods below do the same.
		LogManager.d("UI--->getInitData Params: " + params);
		HttpManager.postAsync(HOST_ADDRESS + METHOD_CARD_SET, params, callback, tag);
	}

	public static void destroyAllTask(Object tag) {
		// Cancels every pending request posted with this same tag object. Requests posted under
		// other tags keep running.
		HttpManager.cancelTag(tag);
	}

	public static void getCaptcha(String phone, ResultCallback callback, Object tag, int flag) {
		Map<String, String> map = new HashMap<>();
		map.put("client", "android");
		map.put("ecid", ECID);
		// The int flag is sent as the string "operType". For example, flag 4 becomes "4".
		map.put("operType", String.valueOf(flag));
		map.put("phone", phone);
		Gson gson = new Gson();
		String params = gson.toJson(map);
		HttpManager.postAsync(HOST_ADDRESS + METHOD_CAPTCHA, params, callback, tag);
	}

	public static void getCard(String cardSetId, String memberId, String phone, String captcha,
			ResultCallback callback, Object tag) {
		Map<String, String> map = new HashMap<>();
		map.put("client", "android");
		map.put("ecid", ECID);
		map.put("cardSetId", cardSetId);
		map.put("phone", phone);
		map.put("captchaCode", captcha);
		// The operType is fixed at "4" here, while getCaptcha takes it from its caller.
		map.put("operType", "4");
		// The phone number is sent twice, as "phone" and as "membername".
		map.put("membername", phone);
		map.put("memberId", memberId);
		Gson gson = new Gson();
		String params = gson.toJson(map);
		LogManager.d("UI--->getCard Params: " + params);
		HttpManager.postAsync(HOST_ADDRESS + METHOD_CARD_GET, params, callback, tag);
	}

	public static void getManual(String cardSet, ResultCallback callback, Object tag) {
		Map<String, String> map = new HashMap<>();
		map.put("client", "android");
		map.put("ecid", ECID);
		map.put("cardSetId", cardSet);
		Gson gson = new Gson();
		String params = gson.toJson(map);
		LogManager.d("UI--->getManual Params: " + params);
		HttpManager.postAsync(HOST_ADDRESS + METHOD_CD_APP_EXPLAIN, params, callback, tag);
	}

	public static void getShops(String memberId, ResultCallback callback, Object tag) {
		Map<String, String> map = new HashMap<>();
		map.put("client", "android");
		map.put("ecid", ECID);
		// Always asks for page "1" only, so at most PAGE_SIZE (ten) shops come back per call.
		map.put("curPage", "1");
		map.put("pageSize", PAGE_SIZE);
		// The memberId argument is sent under the "cardSetId" key.
		map.put("cardSetId", memberId);
		Gson gson = new Gson();
		String params = gson.toJson(map);
		LogManager.d("UI--->getShops Params: " + params);
		HttpManager.postAsync(HOST_ADDRESS + METHOD_CD_LIST_SHOP, params, callback, tag);
	}

	public static void getProfile(String userId, String memberId, ResultCallback callback, Object tag) {
		Map<String, String> map = new HashMap<>();
		map.put("client", "android");
		map.put("ecid", ECID);
		map.put("userId", userId);
		map.put("memberId", memberId);
		Gson gson = new Gson();
		String params = gson.toJson(map);
		LogManager.d("UI--->getProfile Params: " + params);
		HttpManager.postAsync(HOST_ADDRESS + METHOD_CD_GET_PROFILE, params, callback, tag);
	}

	public static void submitProfile(String memberName, String remark, String phone, String captcha, String memberId,
			ResultCallback callback, Object tag) {
		Map<String, String> map = new HashMap<>();
		map.put("client", "android");
		map.put("ecid", ECID);
		map.put("memberId", memberId);
		map.put("memberName", memberName);
		map.put("memberRemark", remark);
		map.put("memberMobile", phone);
		map.put("captchaCode", captcha);
		Gson gson = new Gson();
		String params = gson.toJson(map);
		LogManager.d("UI--->submitProfile Params: " + params);
		HttpManager.postAsync(HOST_ADDRESS + METHOD_CD_SAVE_PROFILE, params, callback, tag);
	}

	public static void saveUserName(String name, String memberId, ResultCallback callback, Object tag) {
		Map<String, String> map = new HashMap<>();
		map.put("client", "android");
		map.put("ecid", ECID);
		map.put("memberId", memberId);
		map.put("memberName", name);
		Gson gson = new Gson();
		String params = gson.toJson(map);
		// Logs with the "submitProfile" label even though this request saves only the name.
		LogManager.d("UI--->submitProfile Params: " + params);
		HttpManager.postAsync(HOST_ADDRESS + METHOD_CD_SAVE_NAME, params, callback, tag);
	}

	public static void getMineBalance(String memberId, ResultCallback callback, Object tag) {
		Map<String, String> map = new HashMap<>();
		map.put("client", "android");
		map.put("ecid", ECID);
		map.put("memberId", memberId);
		Gson gson = new Gson();
		String params = gson.toJson(map);
		HttpManager.postAsync(HOST_ADDRESS + METHOD_CD_BALANCE, params, callback, tag);
	}

	public static void getOrderHistory(int curPage, String memberId, String type, ResultCallback callback, Object tag) {
		Map<String, String> map = new HashMap<>();
		map.put("client", "android");
		map.put("ecid", ECID);
		map.put("memberId", memberId);
		map.put("type", type);
		// The caller-supplied page is turned into a string. For example, curPage 2 with pageSize
		// "10" asks for the second block of ten records.
		map.put("curPage", String.valueOf(curPage));
		map.put("pageSize", PAGE_SIZE);
		Gson gson = new Gson();
		String params = gson.toJson(map);
		HttpManager.postAsync(HOST_ADDRESS + METHOD_CD_BALANCE_RECHARGE, params, callback, tag);
	}

	public static void getPointHistory(int curPage, String memberId, ResultCallback callback, Object tag) {
		Map<String, String> map = new HashMap<>();
		map.put("client", "android");
		map.put("ecid", ECID);
		map.put("memberId", memberId);
		map.put("curPage", String.valueOf(curPage));
		map.put("pageSize", PAGE_SIZE);
		Gson gson = new Gson();
		String params = gson.toJson(map);
		HttpManager.postAsync(HOST_ADDRESS + METHOD_CD_POINT_RECHARGE, params, callback, tag);
	}

	public static void getExperienceHistory(int curPage, String memberId, ResultCallback callback, Object tag) {
		Map<String, String> map = new HashMap<>();
		map.put("client", "android");
		map.put("ecid", ECID);
		map.put("memberId", memberId);
		map.put("curPage", String.valueOf(curPage));
		map.put("pageSize", PAGE_SIZE);
		Gson gson = new Gson();
		String params = gson.toJson(map);
		HttpManager.postAsync(HOST_ADDRESS + METHOD_CD_EXPERIENCE_RECHARGE, params, callback, tag);
	}

	public static void getInitRechargeData(ResultCallback callback, Object tag) {
		Map<String, String> map = new HashMap<>();
		map.put("client", "android");
		map.put("ecid", ECID);
		Gson gson = new Gson();
		String params = gson.toJson(map);
		HttpManager.postAsync(HOST_ADDRESS + METHOD_CD_BALANCE_RECHARGE_INIT, params, callback, tag);
	}

	public static void submitRechargeOrder(String id, String memberId, ResultCallback callback, Object tag) {
		Map<String, String> map = new HashMap<>();
		map.put("client", "android");
		map.put("ecid", ECID);
		map.put("rechargePointSetId", id);
		map.put("memberId", memberId);
		// The pay method is fixed at "1", so the caller cannot choose it.
		map.put("payMethod", "1");
		Gson gson = new Gson();
		String params = gson.toJson(map);
		HttpManager.postAsync(HOST_ADDRESS + METHOD_CD_RECHARGE_SUBMIT, params, callback, tag);
	}

	/**
	 * Builds the URL for the caller to open; nothing is sent here. For example, orderId "55" gives
	 * HOST_ADDRESS + "app/mc_recharge!alipayOrder?client=android&ecid=690821&orderId=55". The
	 * orderId is appended as given, with no URL encoding.
	 */
	public static String createAliPayUrl(String orderId) {
		StringBuilder builder = new StringBuilder();
		builder.append(HOST_ADDRESS);
		builder.append("app/mc_recharge!alipayOrder");
		builder.append("?client=").append("android");
		builder.append("&ecid=").append(ECID);
		builder.append("&orderId=").append(orderId);
		return builder.toString();
	}

	/**
	 * Opens a web page through Engine.viewUrl instead of posting. The page title comes from a
	 * string resource, so context must be non-null.
	 */
	public static void viewCardDetail(Context context, String memberId, int type) {
		StringBuilder builder = new StringBuilder();
		builder.append(WEI_XIN_HOST_ADDRESS);
		builder.append(METHOD_CARD_WEI_XIN);
		// The memberId argument goes into the "cardSetId" query parameter. The type is appended as
		// a decimal number.
		builder.append("?cardSetId=").append(memberId);
		builder.append("&ecid=").append(ECID);
		builder.append("&type=").append(type);
		Engine.viewUrl(context, builder.toString(), context.getString(R.string.membership_card_explain));
	}

	public static void getExperienceLever(String memberId, ResultCallback callback, Object tag) {
		Map<String, String> map = new HashMap<>();
		map.put("client", "android");
		map.put("ecid", ECID);
		// Like getShops, this sends the id argument as "cardSetId".
		map.put("cardSetId", memberId);
		Gson gson = new Gson();
		String params = gson.toJson(map);
		HttpManager.postAsync(HOST_ADDRESS + METHOD_CD_EXPERINCE_LEVEL, params, callback, tag);
	}

	/**
	 * 获取未处理过的订单信息
	 */
	public static void getNoHanderOrder(String userId, ResultCallback callback, Object tag) {
		Map<String, String> map = new HashMap<>();
		map.put("client", "android");
		map.put("ecid", ECID);
		map.put("userId", userId);
		Gson gson = new Gson();
		String params = gson.toJson(map);
		HttpManager.postAsync(HOST_ADDRESS + METHOD_CD_CONSUM_ORDER, params, callback, tag);
	}

	/**
	 * 获取各个等级的权益说明数据
	 */
	public static void getGradeRights(ResultCallback callback, Object tag) {
		Map<String, String> map = new HashMap<>();
		map.put("client", "android");
		map.put("ecid", ECID);
		Gson gson = new Gson();
		String params = gson.toJson(map);
		HttpManager.postAsync(HOST_ADDRESS + METHOD_CD_GRADE_RIGHT, params, callback, tag);
	}

	/**
	 * The JSON holding both password fields is RSA-encrypted and posted as raw bytes. If
	 * encryption throws, the exception reaches the caller and no request is sent.
	 */
	public static void savePayPwd(String memberId, String pwd, String pwdConfirm, String imgVerCode,
			ResultCallback callback, Object tag) throws Exception {
		Map<String, String> map = new HashMap<>();
		map.put("client", "android");
		map.put("ecid", ECID);
		map.put("userId", memberId);
		map.put("payPassword", pwd);
		map.put("confirmPayPassword", pwdConfirm);
		map.put("captchaCode", imgVerCode);
		Gson gson = new Gson();
		String params = gson.toJson(map);
		// String.getBytes() uses the platform default charset, which is UTF-8 on Android.
		byte[] data = RSAUtils.encryptByPublicKey(params.getBytes(), PUBLIC_KEY);
		HttpManager.postAsync(HOST_ADDRESS + "app/mc_member!savePayPassword", data, callback, tag);
	}

	/**
	 * Encrypts a ready-made params string and posts it to an absolute URL. Unlike the map-building
	 * methods, the caller supplies both the URL and the body.
	 */
	public static void postWithRsa(String url, String params, ResultCallback callback, Object tag) throws Exception {
		byte[] data = RSAUtils.encryptByPublicKey(params.getBytes(), PUBLIC_KEY);
		HttpManager.postAsync(url, data, callback, tag);
	}

	public static void getPurchaseBalanceInfo(String userId, int type, ResultCallback callback, Object tag) {
		Map<String, String> map = new HashMap<>();
		map.put("client", "android");
		map.put("ecid", ECID);
		map.put("termuserId", userId);
		map.put("orderType", String.valueOf(type));
		Gson gson = new Gson();
		String params = gson.toJson(map);
		HttpManager.postAsync(HOST_ADDRESS + METHOD_CD_USE_RECHARGE, params, callback, tag);
	}

	public static void getPurchaseBalanceInfoNew(String userId, String shouldPayMoney, int usType,
			ResultCallback callback, Object tag) throws NoSuchAlgorithmException {
		HashMap<String, String> map = new HashMap<>();
		map.put("client", "android");
		map.put("ecid", ECID);
		map.put("userId", userId);
		map.put("shouldPayMoney", shouldPayMoney);
		// The signature is computed before "signature" is put into the map, so it covers only
		// client, ecid, userId and shouldPayMoney.
		String sign = MD5Utils.md5Signature(map);
		// A null or empty signature becomes "", so the "signature" key is always present in the
		// body.
		if (StringUtil.isNullOrEmpty(sign)) {
			sign = "";
		}
		map.put("signature", sign);
		Gson gson = new Gson();
		String params = gson.toJson(map);
		HttpManager.postAsync(HOST_ADDRESS + "app/mc_purchase_use!getPayConfig", params, callback, tag);
	}

	/**
	 * M版——获取前端模块显示权限
	 * 
	 * @param memberId
	 *            会员Id
	 */
	public static void getModuleRights(String memberId, ResultCallback callback, Object tag) {
		Map<String, String> map = new HashMap<>();
		map.put("client", "android");
		map.put("ecid", ECID);
		map.put("termuserId", memberId);
		Gson gson = new Gson();
		String params = gson.toJson(map);
		// The endpoint is written inline rather than taken from a constant, as in several methods
		// below.
		HttpManager.postAsync(HOST_ADDRESS + "app/mc_module_rights!getLevelRightsByMember.action", params, callback,
				tag);
	}

	public static void getBalanceOrderDetail(String memberId, String orderId, ResultCallback callback, Object tag) {
		Map<String, String> map = new HashMap<>();
		map.put("client", "android");
		map.put("ecid", ECID);
		map.put("memberId", memberId);
		map.put("id", orderId);
		Gson gson = new Gson();
		String params = gson.toJson(map);
		HttpManager.postAsync(HOST_ADDRESS + "app/mc_recharge!getRechargeDetail", params, callback, tag);
	}

	/**
	 * 线下消费支付
	 * 
	 * @param payPassword
	 *            ——支付密码
	 */
	public static void payOfflineConsumeOrder(String memberId, String orderId, String payPassword, String webName,
			String moduleType, ResultCallback callback, Object tag) {
		Map<String, String> map = new HashMap<>();
		map.put("client", "android");
		map.put("ecid", ECID);
		map.put("memberId", memberId);
		map.put("id", orderId);
		map.put("payPassword", payPassword);
		map.put("moduleType", moduleType);
		map.put("ecname", webName);
		Gson gson = new Gson();
		String params = gson.toJson(map);
		// Encryption failures are caught here instead of being thrown. They reach the caller
		// through the same onError path as network errors.
		try {
			postWithRsa(HOST_ADDRESS + "app/mc_recharge!payOfflineConsumeOrder", params, callback, tag);
		} catch (Exception e) {
			e.printStackTrace();
			if (callback != null) {
				// The request argument is null because no request was built. Nothing is reported
				// when callback is null.
				callback.onError(null, e);
			}
		}
	}

	/**
	 * Returns the encrypted bytes as Base64 text, or null if encryption throws. Base64.DEFAULT
	 * inserts line breaks in long output and adds a trailing newline.
	 */
	public static String rsaEncodeByPubKeyBase64(String params) {
		String resultBase64 = null;
		try {
			byte[] data = RSAUtils.encryptByPublicKey(params.getBytes(), PUBLIC_KEY);
			resultBase64 = Base64.encodeToString(data, Base64.DEFAULT);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultBase64;
	}
}
