/*
 * A single no-argument callback that LogoutTask stores on its StatisticManager.
 */
package app.stat.device;

public interface Callback2 {
  void execute();
}
