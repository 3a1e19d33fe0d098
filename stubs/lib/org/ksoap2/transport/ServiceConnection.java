package org.ksoap2.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Stand-in for ksoap2's ServiceConnection (not served by a registry): one HTTP exchange. */
public interface ServiceConnection {
	void setRequestProperty(String key, String value) throws IOException;

	OutputStream openOutputStream() throws IOException;

	InputStream openInputStream() throws IOException;

	void disconnect();
}
