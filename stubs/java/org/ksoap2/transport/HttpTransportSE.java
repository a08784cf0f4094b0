// Stand-in for ksoap2-android's org.ksoap2.transport.HttpTransportSE: posts the envelope's request
// as SOAP 1.1 (text/xml, SOAPAction header) to the URL with java.net.HttpURLConnection (HTTPS as
// the JVM trusts it) and reads the reply into the envelope. A non-200 reply without a SOAP body
// throws an IOException, as ksoap2's HttpResponseException does.
package org.ksoap2.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParserException;

public class HttpTransportSE {

	/** ksoap2 keeps request/response dumps when set; nothing is kept here. */
	public boolean debug;

	protected String url;
	protected int timeout = 20000;

	public HttpTransportSE(String url) {
		this.url = url;
	}

	public HttpTransportSE(String url, int timeout) {
		this.url = url;
		this.timeout = timeout;
	}

	public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
		SoapSerializationEnvelope soap = (SoapSerializationEnvelope) envelope;
		byte[] request = soap.createRequestData();
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setConnectTimeout(timeout);
			connection.setReadTimeout(timeout);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("User-Agent", "ksoap2-android/2.6.0+");
			connection.setRequestProperty("SOAPAction", soapAction == null ? "\"\"" : soapAction);
			connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
			connection.setFixedLengthStreamingMode(request.length);
			OutputStream out = connection.getOutputStream();
			out.write(request);
			out.close();
			int status = connection.getResponseCode();
			InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
			String type = connection.getContentType();
			if (status != 200 && status != 202 && (in == null || type == null || !type.contains("xml"))) {
				throw new IOException("HTTP request failed, HTTP status: " + status);
			}
			try {
				soap.parseResponse(in);
			} finally {
				in.close();
			}
		} finally {
			connection.disconnect();
		}
	}
}
