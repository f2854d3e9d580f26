package app.pay.ui;

import android.view.View;

import com.dalsaria.dangbeipaysdknew.DalsaRiaPayActivity;

/**
 * Runnable that holds the activity itself and dismisses the overlay by emptying the layout,
 * clearing the current view and calling restoreAlpha.
 */
public class HintClearTask implements Runnable {
	public final DalsaRiaPayActivity activity;

	public HintClearTask(DalsaRiaPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// A cleared view makes any repeated run a no-op.
		if (DalsaRiaPayActivity.getCurrentView(activity) != null) {
			DalsaRiaPayActivity.getOverlayLayout(activity).removeAllViews();
			DalsaRiaPayActivity.setCurrentView(activity, (View) null);
			DalsaRiaPayActivity.restoreAlpha(activity);
		}
	}
}
