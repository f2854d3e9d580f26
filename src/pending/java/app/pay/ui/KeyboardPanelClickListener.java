package app.pay.ui;

import android.annotation.SuppressLint;
import android.view.View;

import com.dalsaria.dangbeipaysdknew.DalsaRiaPayActivity;

/**
 * mode picks the button to highlight: 0 is button C, 1 is button A, 2 is button B.
 */
public class KeyboardPanelClickListener implements View.OnClickListener {
	public final DalsaRiaPayActivity activity;
	public final int mode;

	public KeyboardPanelClickListener(DalsaRiaPayActivity activity, int mode) {
		this.activity = activity;
		this.mode = mode;
	}

	// Highlights the button for the selected mode and clears the other two.
	@SuppressLint("ResourceType")
	@Override
	public void onClick(View v) {
		// Any mode other than 0, 1 or 2 changes nothing. Each branch clears the other two buttons
		// first, so only one highlight remains.
		if (mode != 0) {
			if (mode != 1) {
				if (mode == 2) {
					DalsaRiaPayActivity.clearFocusHighlight(activity, DalsaRiaPayActivity.getButtonC(activity));
					DalsaRiaPayActivity.clearFocusHighlight(activity, DalsaRiaPayActivity.getButtonA(activity));
					DalsaRiaPayActivity.applyFocusHighlight(activity, DalsaRiaPayActivity.getButtonB(activity));
				}
			} else {
				DalsaRiaPayActivity.clearFocusHighlight(activity, DalsaRiaPayActivity.getButtonC(activity));
				DalsaRiaPayActivity.clearFocusHighlight(activity, DalsaRiaPayActivity.getButtonB(activity));
				DalsaRiaPayActivity.applyFocusHighlight(activity, DalsaRiaPayActivity.getButtonA(activity));
			}
		} else {
			DalsaRiaPayActivity.clearFocusHighlight(activity, DalsaRiaPayActivity.getButtonA(activity));
			DalsaRiaPayActivity.clearFocusHighlight(activity, DalsaRiaPayActivity.getButtonB(activity));
			DalsaRiaPayActivity.applyFocusHighlight(activity, DalsaRiaPayActivity.getButtonC(activity));
		}
	}
}
