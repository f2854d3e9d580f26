package app.pay.ui;

import com.dalsaria.dangbeipaysdknew.DalsaRiaPayActivity;

public class ActivityRefreshTask implements Runnable {
	public final DalsaRiaPayActivity activity;

	public ActivityRefreshTask(DalsaRiaPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Passes the current order result back through the setter unchanged.
		DalsaRiaPayActivity.setOrderResult(activity, DalsaRiaPayActivity.getOrderResult(activity));
	}
}
