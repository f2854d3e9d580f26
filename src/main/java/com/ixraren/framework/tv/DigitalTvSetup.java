/*
 * Abstract digital-tuner setup with the same snapshot-based scan listener list as the analog
 * setup, except that registering or removing a null listener throws IllegalArgumentException
 * instead of being ignored. The scan operations are left to subclasses.
 */
package com.ixraren.framework.tv;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class DigitalTvSetup extends TvInputSetup {

	public static final int SCAN_TYPE_AUTO = 0x00;

	public static final int SCAN_TYPE_MANUAL = 0x01;

	private List<IScanListener> mScanListenersList = Collections.synchronizedList(new ArrayList<IScanListener>());

	public DigitalTvSetup() {

	}

	public static abstract interface IScanListener {
		public abstract void onScanResult(TvScanResult scanResult);
	}

	protected void notifyScanListener(TvScanResult scanResult) {
		// Delivers to a copy of the list taken now, so listeners added or removed during delivery
		// take effect on the next result.
		for (IScanListener sListener : mScanListenersList.toArray(new IScanListener[0])) {
			sListener.onScanResult(scanResult);
		}
	}

	public void registerScanListener(IScanListener iScanListener) {
		if (iScanListener == null) {
			throw new IllegalArgumentException("listener must not be null");
		}
		// Duplicates by equals are skipped.
		if ((iScanListener != null) && (mScanListenersList.indexOf(iScanListener) < 0)) {
			mScanListenersList.add(iScanListener);
		}
	}

	public void unregisterScanListener(IScanListener iScanListener) {
		if (iScanListener == null) {
			throw new IllegalArgumentException("listener must not be null");
		}
		// Removing a listener that was never registered leaves the list unchanged.
		mScanListenersList.remove(iScanListener);
	}

	public abstract boolean isScaning();

	public abstract boolean resetScan();

	public abstract boolean startAutoScan();

	public abstract boolean startManualScan(int channelNumber);

	public abstract boolean startManualScanByRF(int channelNumber);

	public abstract boolean stopScan();
}
