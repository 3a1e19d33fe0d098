/*
 * Runs one password-retrieval request off the main thread, then posts the step number to the
 * handler as the message's what.
 */
package com.brividex.wangfu.ui;

final class FindPasswordThread extends Thread {
	FindPasswordThread(final FindPasswordActivity a, final int step) {
		this.activity = a;
		this.step = step;
	}
	final FindPasswordActivity activity;
	private final int step;

	@Override
	public final void run() {
		activity.request(step);
		activity.handler.sendEmptyMessage(step);
	}
}
