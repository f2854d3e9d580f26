/*
 * A TimerTask that runs on the Timer's thread. When a heartbeat is due, it stores the current time
 * as the last active time and then reports a heartbeat with code 1.
 */
package app.stat.device;

import java.util.TimerTask;

public final class SessionTimerTask extends TimerTask {
  public final StatisticManager owner;

  public SessionTimerTask(StatisticManager heartbeat) {
    this.owner = heartbeat;
  }

  @Override
  public final void run() {
    if (StatisticManager.isHeartbeatDue(this.owner)) {
      long returnTime = System.currentTimeMillis();
      StatisticManager.setLastActiveTime(this.owner, returnTime);
      StatisticManager.reportHeartbeat(this.owner, 1);
    }
  }
}
