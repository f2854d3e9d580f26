package pay.sdk.core;

import android.os.Handler;
import android.view.View;

import com.dalsaria.dangbeipaysdknew.DalsaRiaPayActivity;

import app.pay.ui.HintClearTask;

/**
 * The confirm button of the SMS step: with the 6-digit code typed, sends it for the SMS order
 * (answered by 1008 paid or 1010 refused); a shorter code shows a hint for 2 seconds.
 */
public class CommitClickListener implements View.OnClickListener {
	public final DalsaRiaPayActivity activity;

	public CommitClickListener(DalsaRiaPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		final String code = DalsaRiaPayActivity.getPhoneNumber(activity);
		if (code.length() < 6) {
			if (DalsaRiaPayActivity.getCurrentView(activity) == null) {
				DalsaRiaPayActivity.setCurrentView(activity, DalsaRiaPayActivity.newResultView(activity, 2, "\u8bf7\u8f93\u51656\u4f4d\u9a8c\u8bc1\u7801"));
				DalsaRiaPayActivity.getOverlayLayout(activity).addView(DalsaRiaPayActivity.getCurrentView(activity));
				DalsaRiaPayActivity.dimPay(activity);
			}
			new Handler().postDelayed(new HintClearTask(activity), 2000L);
			return;
		}
		// the SMS order that PayQueryThread placed, and the phone number it was placed for
		final String smsOrder = String.valueOf(DalsaRiaPayActivity.getOrderList(activity).get(0).get("DingDanHao"));
		final String mobile = DalsaRiaPayActivity.getChannelTag(activity);
		new Thread() {
			@Override
			public void run() {
				DalsaRiaPayActivity.sendCode(activity, DalsaRiaPayActivity.getProductId(activity), smsOrder, mobile,
						code, DalsaRiaPayActivity.getOrderNo(activity));
			}
		}.start();
	}
}
