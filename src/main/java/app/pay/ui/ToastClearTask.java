/*
 * Runnable for PayResultHandler that removes its overlay by emptying the layout, clearing the
 * current view and calling restoreAlpha.
 */
package app.pay.ui;

import android.view.View;

import com.dalsaria.dangbeipaysdknew.DalsaRiaPayActivity;

public class ToastClearTask implements Runnable {
	public final PayResultHandler holder;

	public ToastClearTask(PayResultHandler holder) {
		this.holder = holder;
	}

	@Override
	public void run() {
		// The current view is cleared below, so repeated runs do nothing.
		if (DalsaRiaPayActivity.getCurrentView(holder.activity) != null) {
			DalsaRiaPayActivity.getOverlayLayout(holder.activity).removeAllViews();
			DalsaRiaPayActivity.setCurrentView(holder.activity, (View) null);
			DalsaRiaPayActivity.restoreAlpha(holder.activity);
		}
	}
}
