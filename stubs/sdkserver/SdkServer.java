/*
 * 替身：SDK厂商服务器（sdk.vendor.example）的简单替身，在本机127.0.0.1:443上以HTTPS运行，
 * 证书来自javax.net.ssl.keyStore（构建时生成），由测试和示例游戏启动、停止。只实现SDK调用的两个接口：
 * POST /buildSDK/versionupdate 校验key后返回提交的版本信息；POST /buildSDK/deviceinfo 保存并打印设备信息。
 */
package sdkserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.SSLContext;

public class SdkServer {
	private final HttpsServer server;
	private final String appKey;
	private final List<Map<String, String>> deviceInfos = new CopyOnWriteArrayList<Map<String, String>>();

	public SdkServer(String appKey) throws IOException,
			NoSuchAlgorithmException {
		this.appKey = appKey;
		server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(SSLContext
				.getDefault()));
		server.createContext("/buildSDK/versionupdate", new HttpHandler() {

			@Override
			public void handle(HttpExchange exchange) throws IOException {
				Map<String, String> form = readForm(exchange);
				String expected = md5(md5(form.get("appId")
						+ form.get("appVersion") + form.get("opId")
						+ form.get("resVersion"))
						+ SdkServer.this.appKey);
				if (!expected.equals(form.get("key"))) {
					answer(exchange, 403, "");
					return;
				}
				answer(exchange, 200, "{\"appId\":\"" + form.get("appId")
						+ "\",\"opId\":\"" + form.get("opId")
						+ "\",\"appVersion\":\"" + form.get("appVersion")
						+ "\",\"resVersion\":\"" + form.get("resVersion")
						+ "\"}");
			}
		});
		server.createContext("/buildSDK/deviceinfo", new HttpHandler() {

			@Override
			public void handle(HttpExchange exchange) throws IOException {
				Map<String, String> form = readForm(exchange);
				deviceInfos.add(form);
				System.out.println("SdkServer deviceinfo " + form);
				answer(exchange, 200, "");
			}
		});
	}

	public void start() {
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	/**
	 * 收到的设备信息
	 */
	public List<Map<String, String>> getDeviceInfos() {
		return deviceInfos;
	}

	private static Map<String, String> readForm(HttpExchange exchange)
			throws IOException {
		String body = new String(exchange.getRequestBody().readAllBytes(),
				StandardCharsets.UTF_8);
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
						URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return form;
	}

	private static void answer(HttpExchange exchange, int status, String body)
			throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1
				: bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private static String md5(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(
					text.getBytes(StandardCharsets.UTF_8))) {
				hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(
						Character.forDigit(b & 0xf, 16));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
