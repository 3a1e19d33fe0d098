package com.brividex.wangfu.pos;

/** Receives the serial number (BCD) of the card reader, or an error code. */
public abstract class PosStatusCallback {
	public abstract void onSuccess(byte[] info);

	public abstract void onError(int errorCode);
}
