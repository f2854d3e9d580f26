/*
 * A Runnable that ends a StatisticManager session. It saves H5 page info when there is any, clears
 * the started state, stores the callback and stops the timer. It sends an app-end report only when
 * shouldReport is set, then clears the session and reports a heartbeat with code 3.
 */
package app.stat.device;

import android.text.TextUtils;

public final class LogoutTask implements Runnable {
  public final StatisticManager owner;
  public final String action;
  public final String extra;
  public final Callback2 callback;
  public final boolean shouldReport;

  public LogoutTask(StatisticManager manager, Callback2 callback, boolean shouldReport, String action, String extra) {
    this.owner = manager;
    this.callback = callback;
    this.shouldReport = shouldReport;
    this.action = action;
    this.extra = extra;
  }

  @Override
  public final void run() {
    StatLog.debug("app launch logout");
    if (StatisticManager.getH5PageInfo(this.owner) != null) {
      StatisticManager.saveH5PageInfo(this.owner);
    }

    StatisticManager.clearStarted(this.owner);
    // The callback is stored before the end report and the session clearing run.
    StatisticManager.setCallback(this.owner, this.callback);
    this.owner.stopTimer();
    StatisticManager.setLastResumeTime(this.owner, System.currentTimeMillis());
    if (this.shouldReport) {
      // When no timestamp is set, the report falls back to the launch time.
      String timestampString = TextUtils.isEmpty(StatisticManager.getTimestamp(this.owner)) ? StatisticManager.getLaunchTime(this.owner) : StatisticManager.getTimestamp(this.owner);
      this.owner.sendAppEnd(this.action, timestampString, this.extra);
    }

    // The end report has already been sent by this point, and the heartbeat with code 3 follows
    // the clearing.
    StatisticManager.clearSession(this.owner);
    StatisticManager.reportHeartbeat(this.owner, 3);
  }
}
