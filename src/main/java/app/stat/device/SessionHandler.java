/*
 * Handles StatisticManager session messages on the given looper. Code 60001 calls markSent, 60002
 * calls notifyCallback, and any other code is ignored. These codes match the ones
 * StatisticsDispatcher sends to its callback handler.
 */
package app.stat.device;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class SessionHandler extends Handler {
  public final StatisticManager owner;

  public SessionHandler(StatisticManager manager, Looper looper) {
    super(looper);
    this.owner = manager;
  }

  @Override
  public final void handleMessage(Message message) {
    super.handleMessage(message);
    switch (message.what) {
      case 60001:
        StatisticManager.markSent(this.owner);
        break;
      case 60002:
        StatisticManager.notifyCallback(this.owner);
        break;
      default:
        break;
    }
  }
}
