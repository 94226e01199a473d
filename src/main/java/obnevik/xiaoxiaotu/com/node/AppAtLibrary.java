package obnevik.xiaoxiaotu.com.node;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class AppAtLibrary {
	// the score server; every request is a suffix of this address
	private static final String STR_SERVER = "http://localhost:8090/";

	// the request that reads the score list
	public static String getGSLString(String country) {
		return "list?country=" + encode(country);
	}

	// the request that posts one score; the answer is the score list
	public static String postGSLString(String country, String id, String name, String score, String date) {
		return "post?country=" + encode(country) + "&id=" + encode(id) + "&name=" + encode(name)
				+ "&score=" + encode(score) + "&date=" + encode(date);
	}

	// Sends the request to the score server and returns the XML it answers, or "" (which does not
	// parse) when the server cannot be reached or refuses the request.
	public static String getXmlStringSuffix(String request) {
		try {
			// Any failure lands in the catch and becomes "": a bad address, a refused connection,
			// or an error status thrown by getInputStream.
			HttpURLConnection conn = (HttpURLConnection) new URL(STR_SERVER + request).openConnection();
			try {
				InputStream in = conn.getInputStream();
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buf = new byte[4096];
				// read returns -1 at end of stream. The test is > 0 rather than != -1, so a 0 also
				// ends the loop.
				for (int n; (n = in.read(buf)) > 0;) {
					out.write(buf, 0, n);
				}
				in.close();
				return out.toString("UTF-8");
			} finally {
				conn.disconnect();
			}
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Form encoding, so an '&' or '=' in a value cannot split the query. For example "Zoé&Co"
	 * becomes "Zo%C3%A9%26Co".
	 */
	private static String encode(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (Exception e) {
			// Every Java runtime supports UTF-8, so in practice this branch is not reached.
			return "";
		}
	}
}
