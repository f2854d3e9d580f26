/*
 * Singleton queue of triggered transmit requests. It is saved and loaded through the same DAO as
 * BatchTaskQueue but reads only rows marked is_triggered 1. On each pass, process reloads those
 * rows from storage and reports the first one through EventReporter, with six seconds between
 * passes. The in-memory list is only checked for its size here.
 */
package app.ads.request.queue;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.dalsaria.euthenia.manager.DalsariaAdManager;

import java.util.List;

import app.ad.dao.DaoManager;
import app.ad.model.TransmitRequest;

public class TriggeredTaskQueue extends TaskQueue<TransmitRequest> {
    private TriggeredTaskQueue() {

    }

    private EventReporter reporter = new EventReporter();


    public static TriggeredTaskQueue getInstance() {
        return TriggeredTaskQueue.TriggeredQueueHolder.get();
    }

    private static class TriggeredQueueHolder {
        @SuppressLint("StaticFieldLeak")
        private static TriggeredTaskQueue instance = new TriggeredTaskQueue();

        public static TriggeredTaskQueue get() {
            return instance;
        }
    }


    @Override
    void save(TransmitRequest transmitRequest) throws Throwable {
 
        try {
            DaoManager.getInstance().getTransmitRequestDao().insert(transmitRequest);
        } catch (Throwable e) {
 
        }
    }

    @Nullable
    @Override
    List<TransmitRequest> load() {
        List<TransmitRequest> items = null;
        try {
 
            //先清理 后获取
            DaoManager.getInstance().getTransmitRequestDao().clearRecords();
            // Old records are cleared first, then this package's triggered rows are read; an error
            // leaves null.
            items = DaoManager.getInstance().getTransmitRequestDao().query(null, "package_name = ? and is_triggered = ?", new String[]{DalsariaAdManager.getInstance().getPackageName(), "1"}, null);
        } catch (Throwable e) {
 
        }
        return items;
    }

    @Override
    void process() {
        //设置一个上报的间隔
        setInterval(6000L);
        // The queue size only gates the call. The item sent comes from a fresh load, so it is the
        // first stored row, not the queue head.
        if (size() != 0) {
            List<TransmitRequest> items = load();
            // An empty or failed load sends nothing on this pass.
            if (items != null && items.size() > 0) {
                TransmitRequest item = items.get(0);
 
                reporter.report(item);
            }

        }
    }
}
