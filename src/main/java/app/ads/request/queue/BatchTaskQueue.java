/*
 * Singleton queue of untriggered transmit requests, stored in the database and reported in small
 * batches. Items come from enqueue, or from load, which reads rows for this package marked
 * is_triggered 0. Each worker pass removes up to three queued items that share one ad sign and
 * hands them to BatchReporter. Passes are at least six seconds apart.
 */
package app.ads.request.queue;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.dalsaria.euthenia.manager.DalsariaAdManager;

import java.util.ArrayList;
import java.util.List;

import app.ad.dao.DaoManager;
import app.ad.model.TransmitRequest;

public class BatchTaskQueue extends TaskQueue<TransmitRequest> {
    private BatchTaskQueue() {

    }

    private BatchReporter reporter = new BatchReporter();

    public static BatchTaskQueue getInstance() {
        return BatchTaskQueue.BatchQueueHolder.get();
    }

    private static class BatchQueueHolder {
        @SuppressLint("StaticFieldLeak")
        private static BatchTaskQueue instance = new BatchTaskQueue();

        public static BatchTaskQueue get() {
            return instance;
        }
    }

    @Override
    void save(TransmitRequest transmitRequest) throws Throwable {
 
        try {
            // Insert failures are ignored; enqueue still adds the item to the in-memory list.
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
            // A failed clear or query leaves items null, and refill treats that as nothing to add.
            items = DaoManager.getInstance().getTransmitRequestDao().query(null, "package_name = ? and is_triggered = ?", new String[]{DalsariaAdManager.getInstance().getPackageName(), "0"}, null);
        } catch (Throwable e) {
 
        }
        return items;
    }

    @Override
    void process() {
        //设置一个上报的间隔
        setInterval(6000L);
        //批量上报
        List<TransmitRequest> list = takeBatch();
        // The batch has already been removed from memory, so a failed upload does not put it back
        // in the list.
        reporter.reportBatch(list);
    }

    /**
     * 从 队列中获取最大 3条  构成新队列
     */
    private synchronized List<TransmitRequest> takeBatch() {
        List<TransmitRequest> temp = new ArrayList<>();
        if (isEmpty()) {
            return temp;
        }
        int size = size();
        // sign starts as "default", so the first item is always taken and its ad sign decides
        // which later items may join. Example: with signs A, B, A, A in the list, the batch is A,
        // A, A and B stays queued.
        String sign = "default";
        for (int i = 0; i < size; i++) {
            if (temp.size() >= 3) {
                break;
            }
            //只取同一标识的数据
            if ("default".equals(sign) || sign.equals(_this.get(i).getAdSign())) {
                sign = _this.get(i).getAdSign();
                temp.add(_this.get(i));
            }
        }
        //删除
        _this.removeAll(temp);
        return temp;
    }


}
