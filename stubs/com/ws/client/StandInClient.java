/* Helper of the stand-ins for the supplier web-services library and REST modules (outside code, not in this project): sends a bean as JSON to the stand-in supplier or gateway server named by a setting and reads its answer. */
package com.ws.client;

import com.tt.nc.common.util.TTLog;
import com.tt.nc.core.config.ApplicationContextProvider;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.springframework.context.MessageSource;

public final class StandInClient {

	private static final ObjectMapper MAPPER = new ObjectMapper()
			.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);

	private StandInClient() {
	}

	public static String setting(String key) {
		MessageSource messageSource = (MessageSource) ApplicationContextProvider.getApplicationContext()
				.getBean("messageSource");
		return messageSource.getMessage(key, null, null, null);
	}

	/** Posts the bean as JSON to the URL in setting urlKey followed by path; returns the answer text. */
	public static String postJson(String urlKey, String path, Object body) throws Exception {
		return post(setting(urlKey) + path, "application/json; charset=utf-8", MAPPER.writeValueAsString(body));
	}

	public static <T> T postJson(String urlKey, String path, Object body, Class<T> type) throws Exception {
		return MAPPER.readValue(postJson(urlKey, path, body), type);
	}

	public static String post(String url, String contentType, String body) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		connection.setConnectTimeout(20000);
		connection.setReadTimeout(60000);
		connection.setRequestProperty("Content-Type", contentType);
		OutputStream os = connection.getOutputStream();
		os.write(body.getBytes(StandardCharsets.UTF_8));
		os.close();
		int code = connection.getResponseCode();
		InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; in != null && (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		connection.disconnect();
		String answer = new String(out.toByteArray(), StandardCharsets.UTF_8);
		if (code >= 400) {
			TTLog.error(0, "[StandInClient] " + url + " answered " + code + ": " + answer);
			throw new IllegalStateException("HTTP " + code + " from " + url);
		}
		return answer;
	}
}
