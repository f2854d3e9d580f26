/*
 * Background poller that queries the order with query type 1 once a second and posts a result code
 * to the activity from the first record returned. It posts 1001 when ZhiFuZhuangTai is "2", 1003
 * when back is not "null", and 1006 (then stops) when ImageUtils.a returns false. It ends silently
 * on a null or empty result, on interruption or when the activity is destroyed, and it sets
 * alipayPollStopped to true on each pass.
 */
package app.pay.ui;

import android.os.Message;

import com.dalsaria.dangbeipaysdknew.DalsaRiaPayActivity;

import pay.sdk.core.common.util.ImageUtils;

import java.util.ArrayList;
import java.util.HashMap;

// Polls the order status once a second until it is paid or the query reports an error.
public class SimpleOrderQueryThread extends Thread {
	public final DalsaRiaPayActivity activity;

	public SimpleOrderQueryThread(DalsaRiaPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		while (!DalsaRiaPayActivity.isActivityDestroyed(activity) && !Thread.interrupted()) {
			try {
				Thread.sleep(1000L);
			} catch (InterruptedException e) {
				// The interrupt is set again so it stays visible after sleep clears it, and the
				// thread leaves without posting.
				e.printStackTrace();
				Thread.currentThread().interrupt();
				return;
			}

			if (!ImageUtils.a(activity)) {
				DalsaRiaPayActivity.postResultMessage(activity, 1006);
				return;
			}

			activity.alipayPollStopped = true;
			DalsaRiaPayActivity.setOrderList(activity,new ArrayList <HashMap<String,String>>());
			DalsaRiaPayActivity.setOrderList(activity, DalsaRiaPayActivity.queryState(activity, DalsaRiaPayActivity.getOrderNo(activity), 1));
			// An empty or null result breaks out with no message at all.
			if (DalsaRiaPayActivity.getOrderList(activity) != null && DalsaRiaPayActivity.getOrderList(activity).size() != 0) {
				if ((DalsaRiaPayActivity.getOrderList(activity).get(0).get("back")).equals("null") ) {
					if ((DalsaRiaPayActivity.getOrderList(activity).get(0).get("ZhiFuZhuangTai")).equals("2") ) {
						DalsaRiaPayActivity.postResultMessage(activity, 1001);
						break;
					}
					// Status "1" and any other status besides "2" keep polling; no status in this
					// loop leads to 1002.
					if ((DalsaRiaPayActivity.getOrderList(activity).get(0).get("ZhiFuZhuangTai")).equals("1")) {
						Message msg = new Message();
						msg.what = 1009;
						continue;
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
