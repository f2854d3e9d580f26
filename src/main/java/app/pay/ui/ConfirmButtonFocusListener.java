/*
 * Swaps the commit button's background image and text colour together as it gains or loses focus,
 * so it always shows one consistent look.
 */
package app.pay.ui;

import android.view.View;

import com.dalsaria.dangbeipaysdknew.DalsaRiaPayActivity;

public class ConfirmButtonFocusListener implements View.OnFocusChangeListener {
	public final DalsaRiaPayActivity activity;

	public ConfirmButtonFocusListener(DalsaRiaPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Both branches fetch the button from the activity again, so it must exist before focus
		// can reach it.
		if (hasFocus) {
			DalsaRiaPayActivity.setButtonBackground(activity, DalsaRiaPayActivity.getCommitButton(activity), "btn_sure_long_foc.png");
			DalsaRiaPayActivity.getCommitButton(activity).setTextColor(-13421773);
		} else {
			DalsaRiaPayActivity.setButtonBackground(activity, DalsaRiaPayActivity.getCommitButton(activity), "input_box_nor.png");
			DalsaRiaPayActivity.getCommitButton(activity).setTextColor(-1);
		}
	}
}
