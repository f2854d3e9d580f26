/*
 * Click listener for sending the code. A phone input shorter than 13 characters shows a hint
 * overlay that clears itself after two seconds. A full input compacts the stored phone number,
 * shows the loading view if there is one, and starts the pay query.
 */
package app.pay.ui;

import android.os.Handler;
import android.view.View;

import com.dalsaria.dangbeipaysdknew.DalsaRiaPayActivity;

import pay.sdk.core.common.util.LayoutParamsUtils;

public class SendCodeClickListener implements View.OnClickListener {
	public final DalsaRiaPayActivity activity;

	public SendCodeClickListener(DalsaRiaPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The 13-character length test reads the input field, while the compacting below works on
		// the stored phone number.
		if (DalsaRiaPayActivity.getPhoneInput(activity).getText().toString().length() < 13) {
			// Only one hint is added at a time; clicking while it is shown just schedules one more
			// clear.
			if (DalsaRiaPayActivity.getCurrentView(activity) == null) {
				DalsaRiaPayActivity.setCurrentView(activity, DalsaRiaPayActivity.newResultView(activity, 2, "\u8bf7\u8f93\u516511\u4f4d\u7684\u624b\u673a\u53f7"));
				DalsaRiaPayActivity.getOverlayLayout(activity).addView(DalsaRiaPayActivity.getCurrentView(activity));
				DalsaRiaPayActivity.dimPay(activity);
			}
			// new Handler() binds to the calling thread's looper, here the UI thread, and
			// SendCodeClearTask removes the hint 2000 ms later.
			new Handler().postDelayed(new SendCodeClearTask(this), 2000L);
		} else {
			// Strip the two separators from the formatted 13-character number.
			DalsaRiaPayActivity.setPhoneNumber(activity, DalsaRiaPayActivity.getPhoneNumber(activity).substring(0, 3) + DalsaRiaPayActivity.getPhoneNumber(activity).substring(4, 8) + DalsaRiaPayActivity.getPhoneNumber(activity).substring(9, 13));
			// The loading view is added to the content layout only when it exists, with its layout
			// built from createLayoutParams(300, 250, 300, 300, false), before startLoading runs.
			if (DalsaRiaPayActivity.getLoadingView(activity) != null) {
				DalsaRiaPayActivity.getLoadingView(activity).setVisibility(View.VISIBLE);
				DalsaRiaPayActivity.getLoadingView(activity).setLayoutParams(LayoutParamsUtils.createLayoutParams(300, 250, 300, 300, false));
				DalsaRiaPayActivity.getContentLayout(activity).addView(DalsaRiaPayActivity.getLoadingView(activity));
				DalsaRiaPayActivity.startLoading(activity);
			}
			// startPayQuery runs whether or not a loading view was shown.
			DalsaRiaPayActivity.startPayQuery(activity);
		}
	}
}
