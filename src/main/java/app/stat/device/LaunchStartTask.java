/*
 * A Runnable that marks an app launch on a StatisticManager: when shouldStart is set, it records a
 * new timestamp and reports the start with the launch tag, that timestamp and the params.
 */
package app.stat.device;

import android.text.TextUtils;

import java.util.Map;

public final class LaunchStartTask implements Runnable {
  public final StatisticManager owner;
  public final boolean shouldStart;
  public final String launchTag;
  public final Map params;

  public LaunchStartTask(StatisticManager data, boolean shouldStart, String launchTag, Map params) {
    this.owner = data;
    this.shouldStart = shouldStart;
    this.launchTag = launchTag;
    this.params = params;
  }

  @Override
  public final void run() {
    StatLog.debug("app launch start");
    if (this.shouldStart) {
      // A timestamp that is still set means the previous launch was never logged out, so it is
      // logged and then replaced.
      if (!TextUtils.isEmpty(StatisticManager.getTimestamp(this.owner))) {
        StatLog.error("don't logout app after-" + StatisticManager.getTimestamp(this.owner));
      }
      StatisticManager.setTimestamp(owner, SessionUtils.currentTimestamp());
      StatisticManager.reportAppStart(owner, launchTag, StatisticManager.getTimestamp(this.owner), params);
      StatLog.debug("app launch time-" + StatisticManager.getTimestamp(owner));
    }
    // This check runs whether or not shouldStart is set.
    if (!StatisticManager.isStarted(owner)) {
      StatisticManager.triggerScheduleUpdate(owner);
    }
  }
}
