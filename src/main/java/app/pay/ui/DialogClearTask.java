/*
 * Runnable for PayResultHandler that dismisses its overlay: it empties the overlay layout, clears
 * the stored current view and calls restoreAlpha.
 */
package app.pay.ui;

import android.view.View;

import com.dalsaria.dangbeipaysdknew.DalsaRiaPayActivity;

public class DialogClearTask implements Runnable {
	public final PayResultHandler holder;

	public DialogClearTask(PayResultHandler holder) {
		this.holder = holder;
	}

	@Override
	public void run() {
		// Because the current view is cleared below, a second run finds null and does nothing.
		if (DalsaRiaPayActivity.getCurrentView(holder.activity) != null) {
			DalsaRiaPayActivity.getOverlayLayout(holder.activity).removeAllViews();
			DalsaRiaPayActivity.setCurrentView(holder.activity, (View) null);
			DalsaRiaPayActivity.restoreAlpha(holder.activity);
		}
	}
}
