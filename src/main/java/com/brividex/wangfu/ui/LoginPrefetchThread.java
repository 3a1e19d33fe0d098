/*
 * Calls fetchBarcode on a background thread, reading activity.cardNumber when the thread runs
 * rather than when it is created.
 */
package com.brividex.wangfu.ui;

final class LoginPrefetchThread extends Thread {
    LoginPrefetchThread(final LoginActivity a) {
        this.activity = a;
    }
    final LoginActivity activity;

    public final void run() {
        activity.fetchBarcode(activity.cardNumber);
    }
}
