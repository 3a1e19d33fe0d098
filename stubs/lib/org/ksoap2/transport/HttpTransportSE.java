/*
 * Posts the envelope and parses the reply; unlike ksoap2, a fault sent with HTTP 500 ends as
 * IOException here, and debug keeps no dumps.
 */
package org.ksoap2.transport;

import org.ksoap2.serialization.SoapSerializationEnvelope;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Stand-in for ksoap2's HttpTransportSE (not served by a registry): posts a SOAP 1.1 envelope with its SOAPAction. */
public class HttpTransportSE {
	protected final String url;
	/** set by the app, nothing reads it here */
	public boolean debug;

	public HttpTransportSE(String url) {
		this.url = url;
	}

	public void call(String soapAction, SoapSerializationEnvelope envelope) throws Exception {
		byte[] request = envelope.write().getBytes("UTF-8");
		ServiceConnection connection = getServiceConnection();
		if (connection == null) {
			throw new IOException("no connection to " + url);
		}
		try {
			connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
			connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
			connection.setRequestProperty("Content-Length", String.valueOf(request.length));
			OutputStream out = connection.openOutputStream();
			out.write(request);
			out.close();
			InputStream in = connection.openInputStream();
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0;) {
				reply.write(buf, 0, n);
			}
			in.close();
			envelope.read(reply.toByteArray());
		} finally {
			connection.disconnect();
		}
	}

	public ServiceConnection getServiceConnection() throws IOException {
		return new ServiceConnectionSE(url, 20000);
	}
}
