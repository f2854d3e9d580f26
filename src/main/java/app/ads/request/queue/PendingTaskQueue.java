/*
 * Singleton queue of monitor cache entries that are stored, reloaded for the current package and
 * reported one at a time through SingleReporter. Each worker pass polls the head item. After an
 * item is taken, the interval drops to 100 milliseconds.
 */
package app.ads.request.queue;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.dalsaria.euthenia.manager.DalsariaAdManager;

import java.util.List;

import ad.storage.dao.BaseDao;
import app.ad.dao.DaoManager;
import app.ad.model.MonitorCache;

public class PendingTaskQueue extends TaskQueue<MonitorCache> {

    private PendingTaskQueue() {
    }

    private SingleReporter reporter = new SingleReporter();

    public static PendingTaskQueue getInstance() {
        return PendingTaskQueue.PendingQueueHolder.get();
    }

    private static class PendingQueueHolder {
        @SuppressLint("StaticFieldLeak")
        private static PendingTaskQueue instance = new PendingTaskQueue();

        public static PendingTaskQueue get() {
            return instance;
        }
    }

    @Override
    void save(MonitorCache monitorCache) throws Throwable {
        // The DAO is fetched outside the try, so an error here propagates to enqueue, which
        // ignores it.
        BaseDao<MonitorCache> dao = DaoManager.getInstance().getMonitorDao();
        try {
            dao.insert(monitorCache);
        } catch (Throwable e) {
 
        }


    }


    @Nullable
    @Override
    List<MonitorCache> load() {
        try {
            return DaoManager.getInstance().getMonitorDao().query(null, "package_name = ? ", new String[]{DalsariaAdManager.getInstance().getPackageName()}, null);
        } catch (Throwable e) {
            // A failed query gives null, and refill treats that as nothing to add.
            return null;
        }

    }


    @Override
    void process() {
        //取出第一条数据
        MonitorCache item = poll();

        // An empty poll returns before setInterval, so the previous interval stays in force.
        if (item == null) {
            return;
        }
        //设置一个上报的间隔
        setInterval(100l);
 
        reporter.report(item);
    }
}
