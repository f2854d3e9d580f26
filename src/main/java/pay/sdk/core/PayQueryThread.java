package pay.sdk.core;

import com.dalsaria.dangbeipaysdknew.DalsaRiaPayActivity;

import java.util.ArrayList;
import java.util.HashMap;

import app.pay.ui.PayResultHandler;

/**
 * Places the SMS order for the typed phone number: status "0000" means the code was sent
 * (PayResultHandler.SMS_SENT); any other answer is 1010. The number is kept in the channel tag
 * while the input takes the code.
 */
public class PayQueryThread extends Thread {
	public final DalsaRiaPayActivity activity;

	public PayQueryThread(DalsaRiaPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String mobile = DalsaRiaPayActivity.getPhoneNumber(activity);
		DalsaRiaPayActivity.setChannelTag(activity, mobile);
		DalsaRiaPayActivity.setOrderList(activity, DalsaRiaPayActivity.smsPay(activity,
				DalsaRiaPayActivity.getProductId(activity), DalsaRiaPayActivity.getOrderId(activity), mobile));
		ArrayList<HashMap<String, Object>> list = DalsaRiaPayActivity.getOrderList(activity);
		if (list != null && !list.isEmpty() && "0000".equals(list.get(0).get("zt"))) {
			DalsaRiaPayActivity.postResultMessage(activity, PayResultHandler.SMS_SENT);
		} else {
			DalsaRiaPayActivity.postResultMessage(activity, 1010);
		}
	}
}
