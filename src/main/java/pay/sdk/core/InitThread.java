package pay.sdk.core;

import com.dalsaria.dangbeipaysdknew.DalsaRiaPayActivity;

import app.pay.ui.PayResultHandler;

/**
 * Loads the order (QR codes, amount) and the pay channel off the main thread; the page's menu is
 * built when they came (PayResultHandler.LOADED), else the page ends with 1003.
 */
public class InitThread extends Thread {
	public final DalsaRiaPayActivity activity;

	public InitThread(DalsaRiaPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		DalsaRiaPayActivity.loadPayInfo(activity);
		DalsaRiaPayActivity.loadPayChannel(activity);
		if (activity.payResultList == null || activity.payResultList.isEmpty()
				|| !"".equals(activity.payResultList.get(0).get("error"))) {
			DalsaRiaPayActivity.postResultMessage(activity, 1003);
		} else {
			DalsaRiaPayActivity.postResultMessage(activity, PayResultHandler.LOADED);
		}
	}
}
