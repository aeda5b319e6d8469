package com.cynolin.xotic;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * A plain HTTP POST of a form body. The address is read from the system properties
 * <code>xotic.lookup.scheme</code> and <code>xotic.lookup.address</code>.
 */
public abstract class HttpClient {

	public static final String currentScheme = System.getProperty("xotic.lookup.scheme", "http://");
	public static final String address = System.getProperty("xotic.lookup.address", "localhost");

	/**
	 * @return the response body, or null when the request fails
	 */
	public static String post(String url, String body) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			try (OutputStream out = connection.getOutputStream()) {
				out.write(body.getBytes(StandardCharsets.UTF_8));
			}
			try (InputStream in = connection.getInputStream()) {
				return new String(in.readAllBytes(), StandardCharsets.UTF_8);
			} finally {
				connection.disconnect();
			}
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * @return the URL-encoded pairs as k=v&amp;k=v
	 */
	public static String buildQueryString(Map<String, String> values) {
		StringBuilder query = new StringBuilder();
		for (Map.Entry<String, String> entry : values.entrySet()) {
			if (query.length() > 0) {
				query.append('&');
			}
			query.append(URLEncoder.encode(entry.getKey(), StandardCharsets.UTF_8)).append('=')
					.append(URLEncoder.encode(entry.getValue(), StandardCharsets.UTF_8));
		}
		return query.toString();
	}

}
