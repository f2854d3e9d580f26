package app.pay.ui;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;

import com.dalsaria.dangbeipaysdknew.DalsaRiaPayActivity;

/**
 * Makes the highlighted item follow focus: the view gaining focus goes to selectItem and the view
 * losing it goes to resetItem, so only the focused item stays highlighted.
 */
public class FocusHighlightListener implements View.OnFocusChangeListener {
	public final DalsaRiaPayActivity activity;

	public FocusHighlightListener(DalsaRiaPayActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("ResourceType")
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		Log.d("tag", "onFocusChange");
		if (hasFocus) {
			DalsaRiaPayActivity.selectItem(activity, v);
		} else {
			DalsaRiaPayActivity.resetItem(activity, v);
		}
	}
}
