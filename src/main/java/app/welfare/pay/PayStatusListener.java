package app.welfare.pay;

/**
 * Callbacks for a payment countdown and its status changes.
 */
public interface PayStatusListener {
    /**
     * 定时器回调
     *
     * @param time 回调剩余时间
     */
    void onCountdown(int time);

    /**
     * 状态改变
     *
     * @param changed    是否改变
     * @param statusCode 改变后code
     */
    void onStatusChanged(boolean changed, int statusCode);
}
