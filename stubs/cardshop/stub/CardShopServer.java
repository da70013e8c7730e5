/*
 * Stand-in for the card-shop server (HOST_ADDRESS in McNetController), which can't be had here.
 * Tests only. It listens on 127.0.0.1 as the app's HTTPS proxy (https.proxyHost and https.proxyPort),
 * so the app's URLs stay as they are: each CONNECT tunnel leads to its own HTTPS server, whose key
 * and certificate (for api.cardshop.example and wap.cardshop.example) the build makes with keytool
 * in cardshop.p12 beside this class; the tests trust that file. Its card sets, recharge options, members
 * and offline orders come from cardshop.json beside it; captchas, new cards, profile changes and
 * recharge orders are kept in memory. Every reply is {"success", "message", "data"}.
 * Limit: the pay-password and offline-payment bodies are encrypted with the app's public key,
 * whose private key can't be had: they are checked for whole RSA blocks of that key's size
 * (1024 bits, 128 bytes) only, and answered with the number of blocks.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class CardShopServer {

	private static final int RSA_BLOCK = 128;
	public static final String KEY_STORE = "cardshop.p12";
	public static final String KEY_STORE_PASSWORD = "stand-in";

	private final HttpsServer server;
	private final ServerSocket proxy;
	private final JsonObject data;
	private final Map<String, JsonObject> members = new HashMap<>();
	private final Map<String, String> captchas = new HashMap<>();
	private final Random random = new Random();
	private int nextOrder = 1;

	private static class Refusal extends Exception {
		Refusal(String message) {
			super(message);
		}
	}

	/** Starts on the given port of 127.0.0.1, 0 for any free one. */
	public CardShopServer(int port) throws IOException {
		try (Reader reader = new InputStreamReader(CardShopServer.class.getResourceAsStream("cardshop.json"),
				StandardCharsets.UTF_8)) {
			data = JsonParser.parseReader(reader).getAsJsonObject();
		}
		for (JsonElement member : data.getAsJsonArray("members")) {
			members.put(text(member.getAsJsonObject(), "id"), member.getAsJsonObject());
		}
		server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(tls()));
		server.createContext("/", this::handle);
		server.start();
		proxy = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
		start(() -> {
			while (!proxy.isClosed()) {
				Socket app = proxy.accept();
				start(() -> tunnel(app));
			}
		});
	}

	public int getPort() {
		return proxy.getLocalPort();
	}

	public void stop() {
		try {
			proxy.close();
		} catch (IOException ignored) {
		}
		server.stop(0);
	}

	private interface Job {
		void run() throws IOException;
	}

	private static void start(Job job) {
		Thread thread = new Thread(() -> {
			try {
				job.run();
			} catch (IOException ignored) {
			}
		});
		thread.setDaemon(true);
		thread.start();
	}

	private static SSLContext tls() throws IOException {
		try (InputStream in = CardShopServer.class.getResourceAsStream(KEY_STORE)) {
			KeyStore keys = KeyStore.getInstance("PKCS12");
			keys.load(in, KEY_STORE_PASSWORD.toCharArray());
			KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			factory.init(keys, KEY_STORE_PASSWORD.toCharArray());
			SSLContext context = SSLContext.getInstance("TLS");
			context.init(factory.getKeyManagers(), null, null);
			return context;
		} catch (GeneralSecurityException e) {
			throw new IOException(e);
		}
	}

	/** Reads the CONNECT request up to its blank line, then joins the app's socket to the HTTPS server. */
	private void tunnel(Socket app) throws IOException {
		try (Socket https = new Socket("127.0.0.1", server.getAddress().getPort()); app) {
			InputStream in = app.getInputStream();
			int end = 0;
			while (end < 4) {
				int b = in.read();
				if (b < 0) {
					return;
				}
				end = b == "\r\n\r\n".charAt(end) ? end + 1 : b == '\r' ? 1 : 0;
			}
			app.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
			start(() -> {
				in.transferTo(https.getOutputStream());
				https.shutdownOutput();
			});
			https.getInputStream().transferTo(app.getOutputStream());
		}
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		String method = exchange.getRequestURI().getPath().substring(1).replace(".action", "");
		byte[] body = exchange.getRequestBody().readAllBytes();
		JsonObject reply = new JsonObject();
		try {
			JsonElement result = answer(method, body);
			if (result == null) {
				exchange.sendResponseHeaders(404, -1);
				exchange.close();
				return;
			}
			reply.addProperty("success", true);
			reply.addProperty("message", "操作成功");
			reply.add("data", result);
		} catch (Refusal refusal) {
			reply.addProperty("success", false);
			reply.addProperty("message", refusal.getMessage());
		}
		byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private JsonElement answer(String method, byte[] body) throws Refusal {
		if (method.equals("app/mc_member!savePayPassword") || method.equals("app/mc_recharge!payOfflineConsumeOrder")) {
			if (body.length == 0 || body.length % RSA_BLOCK != 0) {
				throw new Refusal("数据解密失败");
			}
			return new JsonPrimitive(body.length / RSA_BLOCK);
		}
		JsonObject p = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
		JsonObject result = new JsonObject();
		JsonObject member;
		switch (method) {
		case "app/captcha!getCaptcha":
			String code = String.format("%06d", random.nextInt(1000000));
			captchas.put(text(p, "phone"), code);
			return new JsonPrimitive(code);
		case "app/mc_member!getCard":
			JsonObject cardSet = cardSet(p);
			checkCaptcha(text(p, "phone"), text(p, "captchaCode"));
			member = members.get(text(p, "memberId"));
			if (member == null) {
				member = new JsonObject();
				member.addProperty("id", text(p, "memberId"));
				member.addProperty("cardSetId", text(cardSet, "id"));
				member.addProperty("name", text(p, "membername"));
				member.addProperty("mobile", text(p, "phone"));
				member.addProperty("remark", "");
				member.addProperty("balance", 0);
				member.addProperty("points", 0);
				member.addProperty("experience", 0);
				member.add("orders", new JsonArray());
				member.add("pointLogs", new JsonArray());
				member.add("experienceLogs", new JsonArray());
				members.put(text(p, "memberId"), member);
			}
			return card(member);
		case "app/mc_card_set!initCardSet":
			result.add("cardSets", data.get("cardSets"));
			member = members.get(text(p, "termuserId"));
			result.add("card", member == null ? null : card(member));
			return result;
		case "app/mc_card_set!getExplain":
			return cardSet(p).get("explain");
		case "app/mc_store!page":
			return page(cardSet(p).getAsJsonArray("shops"), p);
		case "app/mc_member!getProfile":
			return profile(member(p, "memberId"));
		case "app/mc_member!saveProfile":
			member = member(p, "memberId");
			checkCaptcha(text(p, "memberMobile"), text(p, "captchaCode"));
			member.addProperty("mobile", text(p, "memberMobile"));
			member.addProperty("remark", text(p, "memberRemark"));
			// fall through: the name is saved as saveMemberName saves it
		case "app/mc_member!saveMemberName":
			member = member(p, "memberId");
			member.addProperty("name", text(p, "memberName"));
			return profile(member);
		case "app/mc_member!getAccountBalance":
			return card(member(p, "memberId"));
		case "app/mc_recharge!listRechargeRecord":
			JsonArray orders = new JsonArray();
			for (JsonElement order : member(p, "memberId").getAsJsonArray("orders")) {
				if (text(order.getAsJsonObject(), "type").equals(text(p, "type"))) {
					orders.add(order);
				}
			}
			return page(orders, p);
		case "app/mc_point_log!listPointLog":
			return page(member(p, "memberId").getAsJsonArray("pointLogs"), p);
		case "app/mc_experience_level!listExperience":
			return page(member(p, "memberId").getAsJsonArray("experienceLogs"), p);
		case "app/mc_recharge!getRechargeDetail":
			return find(member(p, "memberId").getAsJsonArray("orders"), text(p, "id"), "订单不存在");
		case "app/mc_recharge!getInitRechargeInfo":
			return data.get("rechargeOptions");
		case "app/mc_recharge!submitRechargeOrder":
			JsonObject option = find(data.getAsJsonArray("rechargeOptions"), text(p, "rechargePointSetId"), "充值项不存在");
			member = member(p, "memberId");
			JsonObject order = new JsonObject();
			order.addProperty("id", "R" + nextOrder++);
			order.addProperty("type", "1");
			order.add("money", option.get("money"));
			order.add("give", option.get("give"));
			order.addProperty("payMethod", text(p, "payMethod"));
			order.addProperty("paid", false);
			member.getAsJsonArray("orders").add(order);
			return order.get("id");
		case "app/mc_experience_level!page":
			return cardSet(p).get("levels");
		case "app/mc_module_rights!getGradeRights":
			JsonArray levels = new JsonArray();
			for (JsonElement set : data.getAsJsonArray("cardSets")) {
				levels.addAll(set.getAsJsonObject().getAsJsonArray("levels"));
			}
			return levels;
		case "app/mc_module_rights!getLevelRightsByMember":
			member = member(p, "termuserId");
			JsonObject level = null;
			for (JsonElement each : find(data.getAsJsonArray("cardSets"), text(member, "cardSetId"), "会员卡不存在")
					.getAsJsonArray("levels")) {
				if (each.getAsJsonObject().get("minExperience").getAsInt() <= member.get("experience").getAsInt()) {
					level = each.getAsJsonObject();
				}
			}
			return level;
		case "app/mc_recharge!getWaitForConsumeOrder":
			member = member(p, "userId");
			JsonArray waiting = new JsonArray();
			for (JsonElement offline : data.getAsJsonArray("offlineOrders")) {
				if (text(offline.getAsJsonObject(), "memberId").equals(text(member, "id"))) {
					waiting.add(offline);
				}
			}
			return waiting;
		case "app/mc_purchase_use!init":
			member = member(p, "termuserId");
			result.addProperty("orderType", text(p, "orderType"));
			result.add("balance", member.get("balance"));
			return result;
		case "app/mc_purchase_use!getPayConfig":
			checkSignature(p);
			member = member(p, "userId");
			result.add("balance", member.get("balance"));
			result.addProperty("enough", member.get("balance").getAsDouble() >= Double.parseDouble(text(p, "shouldPayMoney")));
			return result;
		default:
			return null;
		}
	}

	private static String text(JsonObject object, String key) {
		JsonElement value = object.get(key);
		return value == null || value.isJsonNull() ? "" : value.getAsString();
	}

	private static JsonObject find(JsonArray items, String id, String refusal) throws Refusal {
		for (JsonElement item : items) {
			if (text(item.getAsJsonObject(), "id").equals(id)) {
				return item.getAsJsonObject();
			}
		}
		throw new Refusal(refusal);
	}

	private JsonObject cardSet(JsonObject p) throws Refusal {
		return find(data.getAsJsonArray("cardSets"), text(p, "cardSetId"), "会员卡不存在");
	}

	private JsonObject member(JsonObject p, String key) throws Refusal {
		JsonObject member = members.get(text(p, key));
		if (member == null) {
			throw new Refusal("会员不存在");
		}
		return member;
	}

	private void checkCaptcha(String phone, String code) throws Refusal {
		if (!code.equals(captchas.get(phone))) {
			throw new Refusal("验证码错误");
		}
		captchas.remove(phone);
	}

	private static void checkSignature(JsonObject p) throws Refusal {
		StringBuilder joined = new StringBuilder();
		for (Map.Entry<String, JsonElement> entry : new TreeMap<>(p.asMap()).entrySet()) {
			if (!entry.getKey().equals("signature")) {
				joined.append(joined.length() > 0 ? "&" : "").append(entry.getKey()).append('=')
						.append(entry.getValue().getAsString());
			}
		}
		try {
			byte[] hash = MessageDigest.getInstance("MD5").digest(joined.toString().getBytes(StandardCharsets.UTF_8));
			if (!String.format("%032x", new BigInteger(1, hash)).equals(text(p, "signature"))) {
				throw new Refusal("签名错误");
			}
		} catch (java.security.NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	private static JsonObject card(JsonObject member) {
		JsonObject card = new JsonObject();
		for (String key : new String[] { "id", "cardSetId", "balance", "points", "experience" }) {
			card.add(key, member.get(key));
		}
		return card;
	}

	private static JsonObject profile(JsonObject member) {
		JsonObject profile = new JsonObject();
		for (String key : new String[] { "id", "name", "mobile", "remark" }) {
			profile.add(key, member.get(key));
		}
		return profile;
	}

	private static JsonObject page(JsonArray items, JsonObject p) {
		int curPage = Integer.parseInt(text(p, "curPage"));
		int pageSize = Integer.parseInt(text(p, "pageSize"));
		JsonArray slice = new JsonArray();
		for (int i = (curPage - 1) * pageSize; i < Math.min(items.size(), curPage * pageSize); i++) {
			slice.add(items.get(i));
		}
		JsonObject page = new JsonObject();
		page.addProperty("totalCount", items.size());
		page.addProperty("curPage", curPage);
		page.add("data", slice);
		return page;
	}
}
