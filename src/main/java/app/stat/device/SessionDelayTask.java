/*
 * A Runnable that starts the StatisticManager timer with the heartbeat interval.
 */
package app.stat.device;

public final class SessionDelayTask implements Runnable {
  public final StatisticManager owner;

  public SessionDelayTask(StatisticManager manager) {
    this.owner = manager;
  }

  @Override
  public final void run() {
    // Seconds become milliseconds, so 30 gives 30000.
    StatisticManager.startTimerFor(this.owner, 1000L * StatisticManager.getHeartbeatSeconds(this.owner));
  }
}
