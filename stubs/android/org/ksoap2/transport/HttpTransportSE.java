// Stand-in for ksoap2-android's org.ksoap2.transport.HttpTransportSE: POSTs the envelope to the URL with its SOAPAction
// over HttpURLConnection and, with debug on, keeps the raw reply body in responseDump.
package org.ksoap2.transport;

import org.ksoap2.serialization.SoapSerializationEnvelope;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpTransportSE {
	private static final int TIMEOUT = 20000;

	private final String url;

	public boolean debug;
	public String responseDump;

	public HttpTransportSE(String url) {
		this.url = url;
	}

	/**
	 * Sends the request. A status other than 200 or 202 throws, as in ksoap2, and leaves responseDump unset. The reply is
	 * not parsed into the envelope: the callers read only responseDump.
	 */
	public void call(String soapAction, SoapSerializationEnvelope envelope) throws IOException {
		StringBuilder request = new StringBuilder();
		envelope.write(request);
		byte[] requestData = request.toString().getBytes(StandardCharsets.UTF_8);

		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setConnectTimeout(TIMEOUT);
			connection.setReadTimeout(TIMEOUT);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("User-Agent", "ksoap2-android/2.6.0+");
			connection.setRequestProperty("SOAPAction", soapAction);
			connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
			connection.setRequestProperty("Connection", "close");
			connection.setFixedLengthStreamingMode(requestData.length);

			OutputStream os = connection.getOutputStream();
			os.write(requestData);
			os.flush();
			os.close();

			int status = connection.getResponseCode();
			if (status != HttpURLConnection.HTTP_OK && status != HttpURLConnection.HTTP_ACCEPTED) {
				throw new IOException("HTTP request failed, HTTP status: " + status);
			}

			InputStream is = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int read;
			while ((read = is.read(buffer)) != -1) {
				body.write(buffer, 0, read);
			}
			is.close();

			if (debug) {
				responseDump = new String(body.toByteArray(), StandardCharsets.UTF_8);
			}
		} finally {
			connection.disconnect();
		}
	}
}
