package app.pay.ui;

import android.view.View;

import com.dalsaria.dangbeipaysdknew.DalsaRiaPayActivity;

public class KeyboardDigitListener implements View.OnClickListener {
	public final DalsaRiaPayActivity activity;

	public KeyboardDigitListener(DalsaRiaPayActivity activity) {
		this.activity = activity;
	}

	// Accepts a key only while the input is shorter than the limit for the current mode.
	@Override
	public void onClick(View v) {
		// The key's view id is passed as the digit. The limits of 13 and 6 match the lengths
		// InputLengthWatcher waits for.
		if (DalsaRiaPayActivity.getPayStep(activity) == 0) {
			if (DalsaRiaPayActivity.getPhoneInput(activity).getText().toString().length() < 13) {
				DalsaRiaPayActivity.addDigit(activity, v.getId());
			}
		} else if (DalsaRiaPayActivity.getPhoneInput(activity).getText().toString().length() < 6) {
			DalsaRiaPayActivity.addDigit(activity, v.getId());
		}
	}
}
