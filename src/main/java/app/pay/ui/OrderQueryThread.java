/*
 * Background thread that queries the order from getOrderNo with query type 0 once a second and
 * turns the first record returned into a result code posted to the activity. It stops when the
 * activity is destroyed, when the thread is interrupted, when ImageUtils.a returns false (after
 * posting 1006), when the result is null or empty (posting nothing), or when a final result is
 * posted. It sets wechatPollStopped to true on every pass that reaches the query.
 */
package app.pay.ui;

import android.os.Message;

import com.dalsaria.dangbeipaysdknew.DalsaRiaPayActivity;

import pay.sdk.core.common.util.ImageUtils;
import pay.sdk.core.support.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;

// Polls the order status once a second until it reaches a final state.
public class OrderQueryThread extends Thread {
	public final DalsaRiaPayActivity activity;

	public OrderQueryThread(DalsaRiaPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The check runs before each one-second sleep, so the loop can still do one more query
		// after the activity goes away during a sleep.
		while (!DalsaRiaPayActivity.isActivityDestroyed(activity) && !Thread.interrupted()) {
			try {
				Thread.sleep(1000L);
			} catch (InterruptedException e) {
				e.printStackTrace();
				Thread.currentThread().interrupt();
				return;
			}

			if (!ImageUtils.a(activity)) {
				DalsaRiaPayActivity.postResultMessage(activity, 1006);
				return;
			}
			activity.wechatPollStopped = true;
			DalsaRiaPayActivity.setOrderList(activity,new ArrayList <HashMap<String,String>>());
			DalsaRiaPayActivity.setOrderList(activity, DalsaRiaPayActivity.queryState(activity, DalsaRiaPayActivity.getOrderNo(activity), 0));
			// A null or empty result ends the loop without posting, so the activity gets no
			// message from this thread.
			if (DalsaRiaPayActivity.getOrderList(activity) != null && DalsaRiaPayActivity.getOrderList(activity).size() != 0 ) {
				// Only when the record's back field is the string "null" is ZhiFuZhuangTai read;
				// any other back value posts 1003 below.
				if (DalsaRiaPayActivity.getOrderList(activity).get(0).get("back").equals("null") ) {
					// SUCCESS posts 1001 and ends polling.
					if (DalsaRiaPayActivity.getOrderList(activity).get(0).get("ZhiFuZhuangTai").equals("SUCCESS") ) {
						DalsaRiaPayActivity.postResultMessage(activity, 1001);
						break;
					}
					// USERPAYING and NOTPAY go on to the next one-second poll.
					if (DalsaRiaPayActivity.getOrderList(activity).get(0).get("ZhiFuZhuangTai").equals("USERPAYING")
							|| DalsaRiaPayActivity.getOrderList(activity).get(0).get("ZhiFuZhuangTai").equals("NOTPAY") ) {
						Message msg = new Message();
						msg.what = 1009;
						LogUtils.a(" paying ....");
						continue;
					}
					// Any of these final failure states posts 1002; a status not listed here falls
					// to the continue below and keeps polling.
					if (DalsaRiaPayActivity.getOrderList(activity).get(0).get("ZhiFuZhuangTai").equals("REFUND")
							|| DalsaRiaPayActivity.getOrderList(activity).get(0).get("ZhiFuZhuangTai").equals("REFUND")
							|| DalsaRiaPayActivity.getOrderList(activity).get(0).get("ZhiFuZhuangTai").equals("CLOSED")
							|| DalsaRiaPayActivity.getOrderList(activity).get(0).get("ZhiFuZhuangTai").equals("REVOKED")
							|| DalsaRiaPayActivity.getOrderList(activity).get(0).get("ZhiFuZhuangTai").equals("PAYERROR") ) {
						DalsaRiaPayActivity.postResultMessage(activity, 1002);
						break;
					}
					continue;
				}
				if (!DalsaRiaPayActivity.getOrderList(activity).get(0).get("back").equals("null") ) {
					DalsaRiaPayActivity.postResultMessage(activity, 1003);
					break;
				}
				continue;
			}
			break;
		}
	}
}
