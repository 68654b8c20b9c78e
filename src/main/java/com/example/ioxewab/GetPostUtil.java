/*
 * Sends blocking HTTP requests through one private method, which picks GET or POST by whether a
 * body is given, applies the timeouts and reads the whole response into memory. The string methods
 * turn a missing body into "" and decode the rest as UTF-8. getBytes returns null instead, so
 * callers of the two forms test for different failure values.
 */
package com.example.ioxewab;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;

/**
 * 网络请求工具：GET 与 POST，返回响应体（UTF-8）。
 * 请求失败（异常或非 2xx 状态）时返回 ""，调用方把 "" 当作没有数据。
 * 须在子线程中调用。代理由 JVM 的 http.proxyHost/http.proxyPort 决定，HttpURLConnection 自行遵循。
 */
public class GetPostUtil {

	private static final int CONNECT_TIMEOUT = 10000;// 连接超时 10 秒
	private static final int READ_TIMEOUT = 20000;// 读取超时 20 秒
	private static final Charset UTF_8 = Charset.forName("UTF-8");

	/**
	 * GET 请求 url + params，两者原样拼接，不做编码（调用方传入的已是成形的查询串）。
	 */
	public static String sendGet(String url, String params) {
		// A null params becomes "", so sendGet(url, null) requests url unchanged.
		return text(request(url + (params == null ? "" : params), null));
	}

	/**
	 * POST 请求：params 作为 application/x-www-form-urlencoded 请求体，按 UTF-8 原样写出。
	 */
	public static String sendPost(String url, String params) {
		// A null params still sends a POST with an empty body, because request switches to POST
		// whenever the body is non-null.
		return text(request(url, params == null ? "" : params));
	}

	/**
	 * GET 请求 url，返回原始响应体（如图片）；失败（异常或非 2xx 状态）时返回 null。
	 */
	public static byte[] getBytes(String url) {
		return request(url, null);
	}

	private static String text(byte[] body) {
		return body == null ? "" : new String(body, UTF_8);
	}

	// body 为 null 时发 GET，否则把 body 作为表单发 POST；失败时返回 null
	private static byte[] request(String url, String body) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(CONNECT_TIMEOUT);
			conn.setReadTimeout(READ_TIMEOUT);
			conn.setRequestProperty("Accept-Charset", "UTF-8");
			if (body != null) {
				byte[] bytes = body.getBytes(UTF_8);
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				// The fixed length is the UTF-8 byte count, not the character count: "价格=1" is 4
				// characters but 8 bytes.
				conn.setFixedLengthStreamingMode(bytes.length);
				OutputStream out = conn.getOutputStream();
				try {
					out.write(bytes);
				} finally {
					out.close();
				}
			}
			return readBody(conn);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	// 读取响应体；非 2xx 返回 null
	private static byte[] readBody(HttpURLConnection conn) throws IOException {
		int code = conn.getResponseCode();
		// A 404, or a redirect the connection did not follow, yields null rather than the body of
		// the error page.
		if (code < 200 || code >= 300) {
			return null;
		}
		InputStream in = conn.getInputStream();
		try {
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			int n;
			while ((n = in.read(b)) != -1) {
				buffer.write(b, 0, n);
			}
			return buffer.toByteArray();
		} finally {
			in.close();
		}
	}
}
