package app.pay.ui;

import android.view.View;

import com.dalsaria.dangbeipaysdknew.DalsaRiaPayActivity;

/**
 * Removes the current toast once. After this the toast view is null, so later runs do nothing.
 */
public class ToastClearTask implements Runnable {
	public final PayResultHandler holder;

	public ToastClearTask(PayResultHandler holder) {
		this.holder = holder;
	}

	@Override
	public void run() {
		if (DalsaRiaPayActivity.getToastView(holder.activity) != null) {
			DalsaRiaPayActivity.getToastContainer(holder.activity).removeAllViews();
			DalsaRiaPayActivity.setToastView(holder.activity, (View) null);
			DalsaRiaPayActivity.clearToast(holder.activity);
		}
	}
}
