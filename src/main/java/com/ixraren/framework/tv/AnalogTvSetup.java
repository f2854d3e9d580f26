/*
 * Abstract analog-tuner setup that keeps a thread-safe list of scan listeners and leaves scanning
 * itself to subclasses. A subclass reports each scan result through notifyScanListener, which
 * passes it to every listener registered at that moment.
 */
package com.ixraren.framework.tv;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class AnalogTvSetup extends TvInputSetup {

	public static final int ATV_MIN_FREQ = 48250;
	public static final int ATV_MAX_FREQ = 863250;

	public static final int SCAN_TYPE_AUTO = 0x00;
	public static final int SCAN_TYPE_MANUAL_MINUS = 0x01;
	public static final int SCAN_TYPE_MANUAL_PLUS = 0x02;
	public static final int SCAN_TYPE_MANUAL_STEP_MINUS = 0x03;
	public static final int SCAN_TYPE_MANUAL_STEP_PLUS = 0x04;

	private List<IScanListener> mScanListenersList = Collections.synchronizedList(new ArrayList<IScanListener>());

	public AnalogTvSetup() {

	}

	public static abstract interface IScanListener {
		public abstract void onScanResult(TvScanResult scanResult);
	}

	protected void notifyScanListener(TvScanResult scanResult) {
		// Iterating over a snapshot array lets a listener register or unregister from inside its
		// callback without disturbing this loop; an exception thrown by one listener stops
		// delivery to the rest.
		for (IScanListener sListener : mScanListenersList.toArray(new IScanListener[0])) {
			sListener.onScanResult(scanResult);
		}
	}

	public void registerScanListener(IScanListener iScanListener) {
		// A null listener is silently ignored, and a listener already present by equals is not
		// added twice.
		if ((iScanListener != null) && (mScanListenersList.indexOf(iScanListener) < 0)) {
			mScanListenersList.add(iScanListener);
		}
	}

	public void unregisterScanListener(IScanListener iScanListener) {
		mScanListenersList.remove(iScanListener);
	}

	public abstract boolean isScaning();

	public abstract boolean resetScan();

	public abstract boolean startAutoScan();

	public abstract boolean startManualScan(int type, int value);

	public abstract boolean stopScan();
}
