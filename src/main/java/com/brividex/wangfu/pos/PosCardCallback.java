package com.brividex.wangfu.pos;

/** Receives the card data (track 2, BCD) read by the card reader, or an error code. */
public abstract class PosCardCallback {
	public abstract void onSuccess(byte[] info);

	public abstract void onError(int errorCode);
}
