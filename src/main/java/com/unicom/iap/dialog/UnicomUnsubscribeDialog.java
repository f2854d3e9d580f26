/*
 * A dialog that lets the user cancel a monthly subscription. The constructor shows the phone
 * number and the cancellation tips, and queries product info first if the tips are not loaded yet.
 * A button click checks the first stored monthly order; if its status shows it is already
 * cancelled, the click reports 9006; otherwise it sends a cancelOrder request. Every server
 * callback posts a Message to mHandler, which updates the text views. After a successful cancel,
 * syncOrderShipSDK re-fetches the orders, saves them split into monthly and content lists, reports
 * 2004 through sdkcallBack and dismisses the dialog.
 */
package com.unicom.iap.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.unicom.iap.bean.Mob;
import com.unicom.iap.dataengine.ServerCallback;
import com.unicom.iap.dataengine.ServerEngine;
import com.unicom.iap.sdk.IWoVideoSDKCallBack;
import com.unicom.iap.sdk.WoVideoSDK;
import com.unicom.iap.utils.DataManager;
import com.unicom.iap.utils.JsonUtil;
import com.unicom.iap.utils.UICommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 退订界面
 */
public class UnicomUnsubscribeDialog extends UnicomBaseDialog implements View.OnClickListener {
	/**
	 * Receives every final outcome of this dialog; each call from here uses type
	 * WOVIDEOSDK_UNSUBSCRIBLE.
	 */
	private IWoVideoSDKCallBack sdkcallBack;
	private TextView unicom_tv_mobliePhone;
	private TextView unicom_tv_content;
	/**
	 * 消息类型
	 */
	private static final int UNSUBSCRIBE_SUCCESS = 0X01;
	/**
	 * UNSUBSCRIBE_SUCCESS and UNSUBSCRIBE_FAIL carry cancelOrder results, while the two SYS codes
	 * carry queryProduct results.
	 */
	private static final int UNSUBSCRIBE_FAIL = 0X02;
	private static final int UNSUBSCRIBE_SYS_SUCCESS = 0X03;
	private static final int UNSUBSCRIBE_SYS_FAIL = 0X04;
	/**
	 * Built without an explicit Looper, so it binds to the thread that constructed the dialog;
	 * server callbacks go through it so that the views are touched only on that thread.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// Runs for every message, so any progress shown by onClick is closed whatever the
			// result.
			closeProgress();
			switch (msg.what) {
			case UNSUBSCRIBE_SUCCESS:
				if (msg.obj != "") {
					unicom_tv_content.setText(msg.obj.toString());
					// The success text is shown first, but the dialog stays open; the callback and
					// dismiss come only when the order sync answers.
					syncOrderShipSDK(getContext());
				}
				break;
			case UNSUBSCRIBE_FAIL:
				// 格式: 状态码&错误信息
				String[] strarray = msg.obj.toString().split("&", 2);
				unicom_tv_content.setText(strarray[1]);
				sdkcallBack.sdkCallback(false, strarray[0], strarray[1], null,
						sdkcallBack.WOVIDEOSDK_UNSUBSCRIBLE);
				dismiss();
				break;
			// Product query results only change the text; no SDK callback is made and the dialog
			// stays open.
			case UNSUBSCRIBE_SYS_SUCCESS:
				unicom_tv_content.setText(msg.obj.toString());
				break;
			case UNSUBSCRIBE_SYS_FAIL:
				unicom_tv_content.setText(msg.obj.toString());
				break;
			default:
				break;
			}
		}
	};

	public UnicomUnsubscribeDialog(Context context, IWoVideoSDKCallBack callBack) {
		super(context);
		setContentView(UICommonUtils.unicom_unsubscribe_dialog);
		// cpKey is cached in a static field, so it is read from storage only on the first dialog
		// while it is still null.
		if (DataManager.cpKey == null) {
			String cpKey = DataManager.getCpKey("", context);
			DataManager.cpKey = cpKey;
		}
		sdkcallBack = callBack;
		unicom_tv_mobliePhone = (TextView) findViewById(UICommonUtils.unicom_tv_mobliePhone);
		unicom_tv_content = (TextView) findViewById(UICommonUtils.unicom_tv_content);
		Mob mob = DataManager.getMob(context);
		// The phone number doubles as the "has a number" check: when it is null, the button is
		// disabled rather than wired.
		String userid = mob.getPhoneNumber();
		String info = "亲爱的" + userid + "用户您好!";
		unicom_tv_mobliePhone.setText(info);
		unicom_tv_content.setText(WoVideoSDK.orderCancletips);
		// A null tip means product info has not been loaded yet; a placeholder replaces it until
		// UNSUBSCRIBE_SYS_* arrives from queryProductInfo.
		if (WoVideoSDK.orderCancletips == null) {
			unicom_tv_content.setText("请稍后，产品信息加载中......");
			queryProductInfo();
		}

		TextView tv = (TextView) findViewById(UICommonUtils.unicom_btn_unsubscribe);

		if (userid != null) {
			tv.setOnClickListener(this);
		} else {
			unicom_tv_mobliePhone.setText("您还未取号，请通过短信取号方式取号后，再次操作");
			tv.setEnabled(false);
		}
	}

	// 查询产品信息
	private void queryProductInfo() {
		Map<String, String> requestMap = DataManager.getGenerateContent("queryProduct");
		// The callback reads back this same map's type, so with "1" the first branch runs and
		// orderMonthInfo is filled as well.
		requestMap.put("type", "1");// 查探产品信息
		ServerCallback serverCallback = new ServerCallback() {

			@Override
			public void serverCallback(boolean result, String statusCode, String statusMessage, Map<String, Object> sucessContent) {
				Map<String, String> productMap = ServerEngine.decodeCmd((String)sucessContent.get("products"));

				Message msg = Message.obtain();
				if (result) {
					msg.what = UNSUBSCRIBE_SYS_SUCCESS;
					if(String.valueOf(requestMap.get("type")).equals("1")) {
						WoVideoSDK.orderMonthInfo = productMap.get("ordertips");
						WoVideoSDK.orderCancletips = productMap.get("cancletips");
						WoVideoSDK.busirange = productMap.get("busirange");
						WoVideoSDK.termsOfService = productMap.get("busirules");
					}else {
						WoVideoSDK.orderCancletips = productMap.get("cancletips");
						WoVideoSDK.busirange = productMap.get("busirange");
						WoVideoSDK.termsOfService = productMap.get("busirules");
					}
					// The cancel tips become the dialog text through UNSUBSCRIBE_SYS_SUCCESS.
					msg.obj = productMap.get("cancletips");

				} else {
					msg.what = UNSUBSCRIBE_SYS_FAIL;
					msg.obj = statusMessage;
				}
				mHandler.sendMessage(msg);
			}

		};

		ServerEngine.serverCallAsync(requestMap, serverCallback);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == UICommonUtils.unicom_btn_unsubscribe) {
			// The stored value is parsed as a JSON list of maps, and only its first entry is
			// checked.
			String monthOrderInfo = WoVideoSDK.getMonthOrderInfo(getContext());
			if (monthOrderInfo != null) {
				List<Map<String, String>> list = JsonUtil.fromJson(
						monthOrderInfo, ArrayList.class);
				if (list.size() > 0) {
					Map<String, String> map = list.get(0);
					String status = String.valueOf(map.get("status"));
					// Status "1" on the first stored monthly order means it is already cancelled.
					// This reports 9006 under the unsubscribe type and sends no request.
					if ("1".equals(status)) {
						sdkcallBack.sdkCallback(false, "9006",
								"已退订成功，请不要重复退订", null,
								sdkcallBack.WOVIDEOSDK_UNSUBSCRIBLE);
						dismiss();
						return;
					}
				}
			}
			showProgress("正在退订中，请稍后.......");
			unsubscribe(sdkcallBack);
		}
	}

	private void unsubscribe(IWoVideoSDKCallBack callback) {
		Mob mob = DataManager.getMob(getContext());
		// The cancel request carries the user id, not the phone number shown in the dialog.
		String userid = mob.getUserid();

		Map<String, String> requestMap = DataManager
				.getGenerateContent("cancelOrder");
		requestMap.put("userid", userid);

		ServerCallback serverCallback = new ServerCallback() {

			@Override
			public void serverCallback(boolean result, String statusCode, String statusMessage, Map<String, Object> sucessContent) {
				Message msg = Message.obtain();

				// Server codes "0" and "1" are both treated as a successful cancel, whatever
				// result was passed in.
				if ("0".equals(statusCode) || "1".equals(statusCode)) {
					result = true;
					statusCode = "2004";
				}

				// 发送退订消息

				if (result) {
					msg.what = UNSUBSCRIBE_SUCCESS;
					msg.obj = "退订成功，将在下月失效，本月您可以继续使用本产品";
				} else {
					// Packed as "code&message" for the UNSUBSCRIBE_FAIL case to split again.
					msg.obj = statusCode + "&" + statusMessage;
					msg.what = UNSUBSCRIBE_FAIL;
				}
				mHandler.sendMessage(msg);
			}
		};

		ServerEngine.serverCallAsync(requestMap, serverCallback);
	}

	// 同步订购关系
	private void syncOrderShipSDK(final Context context) {
		Map<String, String> requestMap = DataManager
				.getGenerateContent("queryOrders");
		requestMap.put("userid", DataManager.getUserid(context));
		ServerCallback serverCallback = new ServerCallback() {

			@Override
			public void serverCallback(boolean result, String statusCode, String statusMessage, Map<String, Object> sucessContent) {

				if (result) {

					// Orders with type "1" go to the monthly list, and every other type goes to
					// the content list. For example, types 1, 2, 1 give two monthly entries and
					// one content entry; a missing type becomes "null" and counts as content.
					List<Map<String, String>> list = ServerEngine.decodeCmdtoListMap((String)sucessContent.get("products"));

					List<Map<String, String>> list1 = new ArrayList<Map<String, String>>();
					List<Map<String, String>> list2 = new ArrayList<Map<String, String>>();

					for (int i = 0; i < list.size(); i++) {
						Map<String, String> tempMap = list.get(i);

						String type = String.valueOf(tempMap.get("type"));
						if("1".equals(type)) {
							list1.add(tempMap);
						}else {
							list2.add(tempMap);
						}
					}

					// 按类型分开保存包月和内容订购关系
					String monthListString = JsonUtil.toJson(list1);
					String contentListString = JsonUtil.toJson(list2);
					DataManager.saveMonthOrderInfo(context, monthListString);
					DataManager.saveContentOrderInfo(context, contentListString);
					// Records when this sync happened alongside the two saved lists.
					DataManager.saveSynOrderHistroyDate(context);
					sdkcallBack.sdkCallback(true, "2004", "退订成功", null,
							sdkcallBack.WOVIDEOSDK_UNSUBSCRIBLE);
					dismiss();
				} else {

					// The cancel has already succeeded, so success and 2004 are still reported;
					// only the message notes that the sync failed.
					sdkcallBack.sdkCallback(true, "2004", "退订成功，同步订购关系失败", null,
							sdkcallBack.WOVIDEOSDK_UNSUBSCRIBLE);
					dismiss();
				}

			}

		};

		ServerEngine.serverCallAsync(requestMap, serverCallback);
	}

}
