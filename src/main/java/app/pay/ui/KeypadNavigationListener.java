/*
 * Key listener for the keypad buttons that sends some D-pad moves to another view and blocks
 * others, depending on the id of the focused view.
 */
package app.pay.ui;

import android.view.KeyEvent;
import android.view.View;

import com.dalsaria.dangbeipaysdknew.DalsaRiaPayActivity;

public class KeypadNavigationListener implements View.OnKeyListener {
	public final DalsaRiaPayActivity activity;

	public KeypadNavigationListener(DalsaRiaPayActivity activity) {
		this.activity = activity;
	}

	// Left from keys 1 and 5 jumps to view 103; up from the top row is blocked unless in mode 1.
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only ACTION_DOWN events are handled, so key-up events fall through and return false.
		if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
			if (v.getId() == 1 || v.getId() == 5) {
				DalsaRiaPayActivity.getPayStyleLayout(activity).findViewById(103).requestFocus();
				return true;
			}
		} else if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP && (v.getId() == 1 || v.getId() == 2 || v.getId() == 3 || v.getId() == 4)) {
			// Up from ids 1 to 4 is consumed in every pay step except 1, which keeps focus in the
			// top row; in step 1 it returns false and focus moves up as usual.
			return DalsaRiaPayActivity.getPayStep(activity) != 1;
		}
		return false;
	}
}
