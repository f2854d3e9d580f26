/*
 * Runnable for SendCodeClickListener that clears the hint overlay after its delay by emptying the
 * layout, clearing the current view and calling restoreAlpha.
 */
package app.pay.ui;

import android.view.View;

import com.dalsaria.dangbeipaysdknew.DalsaRiaPayActivity;

public class SendCodeClearTask implements Runnable {
	public final SendCodeClickListener owner;

	public SendCodeClearTask(SendCodeClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// A null current view means the overlay is already gone, so the run does nothing.
		if (DalsaRiaPayActivity.getCurrentView(owner.activity) != null) {
			DalsaRiaPayActivity.getOverlayLayout(owner.activity).removeAllViews();
			DalsaRiaPayActivity.setCurrentView(owner.activity, (View) null);
			DalsaRiaPayActivity.restoreAlpha(owner.activity);
		}
	}
}
