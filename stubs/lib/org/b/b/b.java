package org.b.b;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Stands in for ksoap2's ServiceConnection: one HTTP exchange. */
public interface b {
	void setRequestProperty(String key, String value) throws IOException;

	OutputStream openOutputStream() throws IOException;

	InputStream openInputStream() throws IOException;

	void disconnect();
}
