package app.pay.ui;

import com.dalsaria.dangbeipaysdknew.DalsaRiaPayActivity;

public class BillRefreshTask implements Runnable {
	public final PayResultHandler holder;

	public BillRefreshTask(PayResultHandler holder) {
		this.holder = holder;
	}

	@Override
	public void run() {
		// Passes the current order result back through the setter unchanged.
		DalsaRiaPayActivity.setOrderResult(holder.activity, DalsaRiaPayActivity.getOrderResult(holder.activity));
	}
}
