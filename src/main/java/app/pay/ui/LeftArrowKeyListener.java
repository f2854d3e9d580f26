/*
 * Sends focus to view 103 in the pay style layout whenever the left D-pad key is pressed on this
 * view.
 */
package app.pay.ui;

import android.view.KeyEvent;
import android.view.View;

import com.dalsaria.dangbeipaysdknew.DalsaRiaPayActivity;

public class LeftArrowKeyListener implements View.OnKeyListener {
	public final DalsaRiaPayActivity activity;

	public LeftArrowKeyListener(DalsaRiaPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// The action is not checked, so both key-down and key-up events match; returning false
		// still lets default handling run.
		if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
			DalsaRiaPayActivity.getPayStyleLayout(activity).findViewById(103).requestFocus();
		}
		return false;
	}
}
