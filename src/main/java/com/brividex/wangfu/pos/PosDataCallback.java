package com.brividex.wangfu.pos;

/** Carries the bytes sent to the card reader (working key) and receives the reader's answer. */
public abstract class PosDataCallback {
	public final byte[] data;

	public PosDataCallback(byte[] data) {
		this.data = data;
	}

	public abstract void onSuccess(byte[] info);

	public abstract void onError(int errorCode);
}
