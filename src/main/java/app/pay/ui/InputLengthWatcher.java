/*
 * TextWatcher that moves focus on as soon as the phone input is full for the current pay step, so
 * the user does not have to navigate off the field by hand.
 */
package app.pay.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.dalsaria.dangbeipaysdknew.DalsaRiaPayActivity;

public class InputLengthWatcher implements TextWatcher {
	public final DalsaRiaPayActivity activity;

	public InputLengthWatcher(DalsaRiaPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	// Moves focus on once the input reaches its full length for the current mode.
	@Override
	public void afterTextChanged(Editable s) {
		// Pay step 0 needs exactly 13 characters before focus goes to view 12 in the content
		// layout; any other length leaves focus where it is.
		if (DalsaRiaPayActivity.getPayStep(activity) == 0) {
			if (DalsaRiaPayActivity.getPhoneInput(activity).getText().toString().length() == 13) {
				DalsaRiaPayActivity.getContentLayout(activity).findViewById(12).requestFocus();
			}
		} else if (DalsaRiaPayActivity.getPhoneInput(activity).getText().toString().length() == 6) {
			DalsaRiaPayActivity.getContentLayout(activity).findViewById(14).requestFocus();
		}
	}
}
