package com.unicom.iap.utils;

import android.content.Context;

/**
 * 界面资源ID: the SDK's layouts and views, looked up by name in the host app's resources.
 */
public class UICommonUtils {
	public static int unicom_order_dialog;
	public static int unicom_unsubscribe_dialog;
	public static int unicom_tv_mobliePhone;
	public static int unicom_tv_content;
	public static int unicom_btn_cancle;
	public static int unicom_btn_order;
	public static int unicom_btn_unsubscribe;

	public static void initResourcesID(Context context) {
		unicom_order_dialog = getId(context, "unicom_order_dialog", "layout");
		unicom_unsubscribe_dialog = getId(context, "unicom_unsubscribe_dialog", "layout");
		unicom_tv_mobliePhone = getId(context, "unicom_tv_mobliePhone", "id");
		unicom_tv_content = getId(context, "unicom_tv_content", "id");
		unicom_btn_cancle = getId(context, "unicom_btn_cancle", "id");
		unicom_btn_order = getId(context, "unicom_btn_order", "id");
		unicom_btn_unsubscribe = getId(context, "unicom_btn_unsubscribe", "id");
	}

	private static int getId(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
