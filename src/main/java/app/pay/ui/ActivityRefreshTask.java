package app.pay.ui;

import com.dalsaria.dangbeipaysdknew.DalsaRiaPayActivity;

public class ActivityRefreshTask implements Runnable {
	public final DalsaRiaPayActivity activity;

	public ActivityRefreshTask(DalsaRiaPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Ends the page with the result that the handler (or the back key) kept in pollCount.
		DalsaRiaPayActivity.finishWith(activity, DalsaRiaPayActivity.getPollCount(activity));
	}
}
