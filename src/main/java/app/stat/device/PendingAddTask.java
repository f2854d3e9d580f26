/*
 * Runs on the dispatcher's worker thread and adds one value to the batch list of its key.
 */
package app.stat.device;

import java.util.ArrayList;
import java.util.List;

public final class PendingAddTask implements Runnable {
  public final StatisticsDispatcher owner;
  public final String key;
  public final String value;

  public PendingAddTask(StatisticsDispatcher manager, String keyName, String value) {
    this.owner = manager;
    this.key = keyName;
    this.value = value;
  }

  @Override
  public final void run() {
    List batch = (List) StatisticsDispatcher.getBatches(this.owner).get(this.key);
    if (batch == null) {
      // A key seen for the first time gets a new list, which the put below stores in the map.
      batch = new ArrayList();
    }
    batch.add(this.value);
    StatisticsDispatcher.getBatches(this.owner).put(this.key, batch);
    // Only a value added while no 50007 is pending schedules one, so values added within 1500 ms
    // are written together by flushBatches.
    if (!StatisticsDispatcher.getWorker(this.owner).hasMessages(50007)) {
      StatisticsDispatcher.getWorker(this.owner).sendEmptyMessageDelayed(50007, 1500L);
    }
  }
}
