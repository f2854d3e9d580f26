/*
 * Fires ad monitoring URLs stored as MonitorCache rows and keeps those rows in step with the
 * outcome. Each row gets at most one request. Its retry count is raised and written back before
 * the GET, and a later call that finds the count deletes the row. Success or a non-network failure
 * deletes the row at once. Subclasses can override onMonitorResult to see each result.
 */
package app.transmit;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ad.storage.dao.SimpleDao;
import ad.storage.util.ClickIdProvider;
import app.ad.dao.DaoManager;
import app.ad.model.MonitorCache;
import app.ad.response.FakeMonitorResponse;
import app.ads.request.core.Request2;
import app.ads.request.core.RequestFactory2;
import app.ads.request.core.ResponseListener;
import app.device2.NetworkErrors;
import app.dispatch.Dispatchers;

public class MonitorUploader {

    public RequestFactory2 requestFactory = new RequestFactory2();
    public SimpleDao monitorCache;

    public MonitorUploader() {
        monitorCache = DaoManager.getInstance().getMonitorDao();
    }

    //更新广告监测信息，失败后删除该条
    public final int sendMonitor(@NonNull MonitorCache monitorCache2) throws Throwable {
        try {
            return monitorCache.update(monitorCache2);
        } catch (Throwable throwable) {
            // When the update fails, the row is deleted instead and 0 is returned.
            saveMonitor(monitorCache2);
        }
        return 0;
    }

    //删除广告监测信息，失败后清空整个表
    public final int saveMonitor(@NonNull MonitorCache monitorCache2) throws Throwable {
        try {
            return monitorCache.delete(monitorCache2);
        } catch (Throwable throwable) {
            try {
                //清空整个表
                return monitorCache.deleteWhere(null, null);
            } catch (Throwable e) {
                // If both the row delete and the table clear fail, the failure is only logged and
                // 0 is returned.
                ClickIdProvider.log("Delete monitor cache and clear monitor cache failed!");
            }
        }
        return 0;
    }

    public void reportMonitor(@NonNull final MonitorCache monitorCache2) throws Throwable {
        final int retryCount = monitorCache2.getRetryCountOrDefault(0);
        //已重试过则删除该条监测信息
        if (retryCount >= 1) {
            // The first call stores count 1 and sends; a second call for the same row finds 1 and
            // deletes it, so a network failure is never resent.
            saveMonitor(monitorCache2);
            return;
        }

        // Written back before sending, so the attempt counts even if no callback ever arrives.
        monitorCache2.setRetryCount(retryCount + 1);
        //保存重试次数
        sendMonitor(monitorCache2);

        Request2 request = requestFactory.create(monitorCache2.getMonitor(), new FakeMonitorResponse(), Dispatchers.direct);
        request.useGet();

        request.listenerOf(Dispatchers.direct);

        request.setListener(new ResponseListener<FakeMonitorResponse>() {
            @Override
            public void onSuccess(@NonNull FakeMonitorResponse response) throws Throwable {
                //上传成功，清空已上传的监测信息
                saveMonitor(monitorCache2);
                onMonitorResult(true, response.toString(), monitorCache2);
            }

            @Override
            public void onFailed(int statusCode, String errorMsg, @Nullable Throwable throwable) throws Throwable {
                //非网络错误时删除该条监测信息
                if (throwable == null || !NetworkErrors.isNetworkError(throwable)) {
                    // A null throwable or any non-network error deletes the row. Network errors
                    // keep it for the next call to drop.
                    saveMonitor(monitorCache2);
                }
                onMonitorResult(false, throwable == null ? "" : throwable.toString(), monitorCache2);
            }
        });

        request.execute();
    }

    /*
     * 子类可重写此方法处理上报结果
     */
    public void onMonitorResult(boolean successOrFailure, String responseOrErrorMsg, MonitorCache monitorCache2) throws Throwable {
    }
}
