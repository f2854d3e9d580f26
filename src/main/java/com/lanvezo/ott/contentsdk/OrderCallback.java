package com.lanvezo.ott.contentsdk;

/**
 * 下单业务结果回调类，需要SDK调用者自行处理
 * 
 */
public interface OrderCallback {
	/**
	 * 下单成功。
	 * @param orderType 业务类型
     */
	void onOrderSuccess(int orderType);

	/**
	 * 下单错误。
	 *
	 * @param errorCode
	 *            错误代码
	 */
	void onOrderError(int errorCode);

	/**
	 * 下单取消。
	 */
	void onOrderCanceled();
}
