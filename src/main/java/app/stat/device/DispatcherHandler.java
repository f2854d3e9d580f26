/*
 * A Handler bound to the given looper that passes every message, with its owner, to
 * StatisticsDispatcher.handleMessage, so the dispatcher's work runs on that looper's thread.
 */
package app.stat.device;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class DispatcherHandler extends Handler {
  public final StatisticsDispatcher owner;

  public DispatcherHandler(StatisticsDispatcher manager, Looper looper) {
    super(looper);
    this.owner = manager;
  }

  @Override
  public final void handleMessage(Message message) {
    StatisticsDispatcher.handleMessage(this.owner, message);
  }
}
