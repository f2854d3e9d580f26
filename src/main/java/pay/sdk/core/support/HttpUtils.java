package pay.sdk.core.support;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * The pay SDK's HTTP calls: a form POST whose answer is read as text. The system property
 * "wellavex.server" (host[:port], set by the server stand-in) points the pay host at that server.
 */
public class HttpUtils {

	/** The url on the server that "wellavex.server" names, path and query kept; else the url. */
	public static String resolve(String url) {
		String server = System.getProperty("wellavex.server");
		if (server == null) {
			return url;
		}
		int hostStart = url.indexOf("://") + 3;
		int pathStart = url.indexOf('/', hostStart);
		return "http://" + server + (pathStart < 0 ? "" : url.substring(pathStart));
	}

	/** POSTs params as a form to url (query, when not empty, is added to it); "" when the call fails. */
	public static String a(String url, String query, HashMap<String, String> params) {
		HttpURLConnection conn = null;
		try {
			StringBuilder form = new StringBuilder();
			for (Map.Entry<String, String> e : params.entrySet()) {
				if (form.length() > 0) {
					form.append('&');
				}
				form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
			}
			String target = resolve(url) + (query == null || query.isEmpty() ? "" : "?" + query);
			conn = (HttpURLConnection) new URL(target).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = conn.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			return new String(read(conn.getInputStream()), "UTF-8");
		} catch (IOException e) {
			LogUtils.b("request " + url + " failed: " + e);
			return "";
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	public static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		for (int n; (n = in.read(b)) > 0; ) {
			buf.write(b, 0, n);
		}
		in.close();
		return buf.toByteArray();
	}
}
