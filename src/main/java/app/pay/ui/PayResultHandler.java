package app.pay.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dalsaria.dangbeipaysdknew.DalsaRiaPayActivity;

/**
 * The pay page's messages, on the main thread. A final state ends the page with RESULT_OK and
 * "back" = code - 1000 (1001 paid and 1008 SMS paid give 1, 1002 failed or closed 2, 1003 order
 * refused 3, 1005 app keys missing 5, 1006 no network 6), kept in pollCount until the refresh task
 * ends the page: after 2 seconds of the result on the page, or at once (with a toast) before the
 * page shows. LOADED builds the pay menu, SMS_SENT turns the input to the code, 1010 is a hint.
 */
public class PayResultHandler extends Handler {
	public static final int LOADED = 1000;
	public static final int SMS_SENT = 1007;

	public final DalsaRiaPayActivity activity;

	public PayResultHandler(DalsaRiaPayActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (DalsaRiaPayActivity.isActivityDestroyed(activity)) {
			return;
		}
		switch (msg.what) {
		case LOADED:
			DalsaRiaPayActivity.buildPayStyle(activity);
			break;
		case 1001:
		case 1008:
			end(1, 1, "\u652f\u4ed8\u6210\u529f", new TradeRefreshTask(this));
			break;
		case 1002:
			end(2, 2, "\u652f\u4ed8\u5931\u8d25", new PayStatusRefreshTask(this));
			break;
		case 1003:
			end(2, 3, "\u8ba2\u5355\u4fe1\u606f\u6709\u8bef", new OrderRefreshTask(this));
			break;
		case 1005:
			end(2, 5, "APPKEY\u4e0d\u80fd\u4e3a\u7a7a", new OrderRefreshTask(this));
			break;
		case 1006:
			end(2, 6, "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25", new BillRefreshTask(this));
			break;
		case SMS_SENT:
			stopLoading();
			DalsaRiaPayActivity.setPayStep(activity, 1);
			DalsaRiaPayActivity.setPhoneNumber(activity, "");
			EditText input = DalsaRiaPayActivity.getPhoneInput(activity);
			input.setText("");
			input.setHint(" \u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801");
			// focus goes to the keypad before the focused button hides, else it would fall on the menu
			DalsaRiaPayActivity.getContentLayout(activity).findViewById(1).requestFocus();
			DalsaRiaPayActivity.getCodeButton(activity).setVisibility(View.GONE);
			DalsaRiaPayActivity.getCommitButton(activity).setVisibility(View.VISIBLE);
			break;
		case 1010:
			stopLoading();
			if (DalsaRiaPayActivity.getCurrentView(activity) == null) {
				DalsaRiaPayActivity.setCurrentView(activity, DalsaRiaPayActivity.newResultView(activity, 2, "\u77ed\u4fe1\u652f\u4ed8\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5"));
				DalsaRiaPayActivity.getOverlayLayout(activity).addView(DalsaRiaPayActivity.getCurrentView(activity));
				DalsaRiaPayActivity.dimPay(activity);
			}
			postDelayed(new ToastClearTask(this), 2000L);
			break;
		default:
			break;
		}
	}

	void stopLoading() {
		View loading = DalsaRiaPayActivity.getLoadingView(activity);
		loading.clearAnimation();
		DalsaRiaPayActivity.getContentLayout(activity).removeView(loading);
	}

	void end(int type, int back, String text, Runnable finish) {
		DalsaRiaPayActivity.setPollCount(activity, back);
		if (DalsaRiaPayActivity.getOverlayLayout(activity).getParent() == null) {
			Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
			post(finish);
			return;
		}
		if (DalsaRiaPayActivity.getPayMode(activity) > 0) {
			DalsaRiaPayActivity.dimPay(activity);
		} else {
			DalsaRiaPayActivity.dimQr(activity);
		}
		DalsaRiaPayActivity.getOverlayLayout(activity).removeAllViews();
		DalsaRiaPayActivity.setCurrentView(activity, DalsaRiaPayActivity.newResultView(activity, type, text));
		DalsaRiaPayActivity.getOverlayLayout(activity).addView(DalsaRiaPayActivity.getCurrentView(activity));
		postDelayed(finish, 2000L);
	}
}
