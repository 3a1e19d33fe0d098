package com.sunyard;

import com.brividex.wangfu.pos.PosCardCallback;
import com.brividex.wangfu.pos.PosDataCallback;
import com.brividex.wangfu.pos.PosStatusCallback;
import com.brividex.wangfu.util.CryptoUtil;

/**
 * Stands in for the Sunyard audio-jack card reader (swiper). No device: connect() always succeeds
 * and a "swipe" hands over the track 2 and serial given by the system properties
 * wangfu.pos.track (digits with '=' as separator) and wangfu.pos.serial (hex digits), BCD-packed
 * the way the reader sends them ('=' as nibble D, padded with F).
 */
public final class PosReader {
	private boolean connected;

	public void connect() {
		connected = true;
	}

	public boolean isConnected() {
		return connected;
	}

	public void sendData(PosDataCallback cb) {
		cb.onSuccess(new byte[] { (byte) 0x90, 0x00 });
	}

	public void getSerialNo(PosStatusCallback cb) {
		cb.onSuccess(bcd(System.getProperty("wangfu.pos.serial", "201500000001")));
	}

	public void readCard(PosCardCallback cb) {
		String track = System.getProperty("wangfu.pos.track", "6222020200112233445=25122201234567890");
		if (!track.isEmpty()) // empty: no card is swiped, the reader keeps waiting
			cb.onSuccess(bcd(track.replace('=', 'D')));
	}

	private static byte[] bcd(String hex) {
		return CryptoUtil.hexToBytes(hex.length() % 2 != 0 ? hex + "F" : hex);
	}
}
