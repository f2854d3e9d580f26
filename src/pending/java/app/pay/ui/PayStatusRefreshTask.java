package app.pay.ui;

import com.dalsaria.dangbeipaysdknew.DalsaRiaPayActivity;

public class PayStatusRefreshTask implements Runnable {
	public final PayResultHandler holder;

 	public PayStatusRefreshTask(PayResultHandler holder) {
		this.holder = holder;
	}

	@Override
	public void run() {
		// Passes the current order result back through the setter unchanged.
		DalsaRiaPayActivity.setOrderResult(holder.activity, DalsaRiaPayActivity.getOrderResult(holder.activity));
	}
}
