package app.pay.ui;

import com.dalsaria.dangbeipaysdknew.DalsaRiaPayActivity;

public class BillRefreshTask implements Runnable {
	public final PayResultHandler holder;

	public BillRefreshTask(PayResultHandler holder) {
		this.holder = holder;
	}

	@Override
	public void run() {
		// Ends the page with the result that the handler (or the back key) kept in pollCount.
		DalsaRiaPayActivity.finishWith(holder.activity, DalsaRiaPayActivity.getPollCount(holder.activity));
	}
}
