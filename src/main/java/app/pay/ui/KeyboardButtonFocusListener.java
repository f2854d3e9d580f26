package app.pay.ui;

import android.view.View;
import android.widget.Button;

import com.dalsaria.dangbeipaysdknew.DalsaRiaPayActivity;

/**
 * Gives a keyboard button its focused background and text colour when it gains focus, and its
 * normal ones when it loses it.
 */
public class KeyboardButtonFocusListener implements View.OnFocusChangeListener {
	public final DalsaRiaPayActivity activity;
	public final Button button;

	public KeyboardButtonFocusListener(DalsaRiaPayActivity activity, Button button) {
		this.activity = activity;
		this.button = button;
	}

	/**
	 * The button is fixed when the listener is built, so each key needs its own instance.
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			DalsaRiaPayActivity.setButtonBackground(activity, button, "keyboard_foc.png");
			button.setTextColor(-13421773);
		} else {
			DalsaRiaPayActivity.setButtonBackground(activity, button, "keyboard_nor.png");
			button.setTextColor(-1);
		}
	}
}
