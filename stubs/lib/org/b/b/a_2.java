package org.b.b;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Stands in for ksoap2's HttpTransportSE: posts a SOAP 1.1 envelope with its SOAPAction. */
public class a_2 {
	protected final String url;
	/** debug flag (set by the app, nothing reads it here) */
	public boolean d;

	public a_2(String url) {
		this.url = url;
	}

	/** call(soapAction, envelope) */
	public void a(String soapAction, org.b.a.j envelope) throws Exception {
		byte[] request = envelope.write().getBytes("UTF-8");
		b connection = a();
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

	/** getServiceConnection */
	public b a() throws IOException {
		return new c(url, 20000);
	}
}
