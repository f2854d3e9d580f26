/*
 * Ends the app by calling finish() on a_2.a_3, then terminating the process with status 0.
 */
package com.dalsaria.update.view;

import android.support.v4.a.a_2;

/**
 * 退出程序
 */
final class ExitRunnable implements Runnable {
	ExitRunnable(UpdateDialog dialog) {
	}

	@Override
	public final void run() {
		a_2.a_3.finish();
		System.exit(0);
	}
}
