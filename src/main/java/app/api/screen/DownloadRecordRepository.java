/*
 * Keeps local download records and their files in step with a DAO, hands new entries to a download
 * manager, and reports download outcomes to a server. Removal looks up rows by URL or by plan id,
 * deletes each row's file and then the row. Every deletion runs inside an Observable subscribed on
 * the network scheduler, so callers return at once and never learn whether it worked; exceptions
 * are only printed. The three public collaborator fields are read without null checks, so they
 * must be set before any method runs; the constructor passes the instance to getUserStore().inject
 * for that.
 */
package app.api.screen;

import android.content.Context;

import com.wellavex.provider.dal.db.model.FitDownloadEntry;
import com.wellavex.provider.dal.net.download.core.FitDownloadReportMessage;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import app.data.repository.DownloadApi;
import app.data.rx.CompatNextObserver;
import app.data.rx.RxTransformers;
import app.dao.api.FitDownloadDao;
import app.device.util.FileUtils;
import app.download.worker.DownloadManager2;
import app.net.request.ApiRequestBuilder;
import app.net.rx.RxHelper;
import app.net.url.ApiUrls;
import app.http.request.HttpRequest;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class DownloadRecordRepository extends RxHelper implements DownloadApi {

    /**
     * Builds the HTTPS request used by reportDownload.
     */
    public ApiRequestBuilder httpClient;
    public FitDownloadDao downloadDao;
    public DownloadManager2 downloadManager;

    public DownloadRecordRepository() {
        getUserStore().inject(this);
    }


    @Override
    public void saveDownloadEntry(Context object, FitDownloadEntry model) {
        // Forwards the context and entry unchanged to the download manager's queue; no DAO write
        // happens here.
        downloadManager.enqueue(object, model);
    }

    /**
     * 清除下载任务
     */
    @Override
    public void pauseDownloads() {
        // Deletion runs off the caller's thread; the emitter never emits or completes, so the
        // observer callbacks below never receive anything.
        Observable.create((ObservableOnSubscribe<Object>) emitter -> {
                    try {
                        List<FitDownloadEntry> downloadTasks = downloadDao.findAll();
                        if (downloadTasks != null) {
                            for (int i = 0; i < downloadTasks.size(); i++) {
                                // Each call starts its own asynchronous deletion, so this loop
                                // does not wait for them, and clearCache below may run before they
                                // finish; two entries with the same plan id start the same
                                // plan-wide deletion twice.
                                deleteCacheByPlanId(downloadTasks.get(i).getPlanId());
                            }
                        }
                        downloadManager.clearCache();
                    } catch (Throwable tr) {
                        tr.printStackTrace();
                    }
                }
        )
                .subscribeOn(RxTransformers.networkScheduler())
                .subscribe(new CompatNextObserver<Object>() {
                    @Override
                    public void onCompatSubscribe(Disposable d) {

                    }

                    @Override
                    public void onCompatNext(Object o) {

                    }
                });
    }

    @Override
    public void resumeDownloads() {
        // Delegates to cancelAll on the download manager; the DAO is not touched.
        downloadManager.cancelAll();
    }

    /**
     * 删除本地下载记录
     */
    @Override
    public void removeDownload(final String downloadUrl) {
        Observable.create((ObservableOnSubscribe<Object>) emitter -> {
                    try {
                        // If findByUrl returns null, the getter below throws a
                        // NullPointerException, which the catch prints, and nothing is deleted.
                        FitDownloadEntry taskModel = downloadDao.findByUrl(downloadUrl);
                        // The file goes first and the row second, so a throw at the file step
                        // leaves the row in place.
                        FileUtils.deleteFile(taskModel.getDownloadPath());
                        downloadDao.delete(taskModel);
                    } catch (Throwable tr) {
                        tr.printStackTrace();
                    }
                }
        )
                .subscribeOn(RxTransformers.networkScheduler())
                .subscribe(new CompatNextObserver<Object>() {
                    @Override
                    public void onCompatSubscribe(Disposable d) {

                    }

                    @Override
                    public void onCompatNext(Object o) {

                    }
                });
    }

    @Override
    public Observable<Integer> reportDownload(FitDownloadReportMessage msg) {
        String log = "reportMsg:" + msg.toString();
        HttpRequest request = httpClient.createHttpsRequest(ApiUrls.ProjectApi.upDownload);
        request.usePost();
        request.addParameter("downurl", msg.getDownloadUrl());
        request.addParameter("trytimes", msg.getDownloadCount());
        request.addParameter("msg", msg.getErrorMessage());
        // The plan id is sent under the key detailurl, while isencrypt and isFitness are fixed at
        // 0 and 1 for every report.
        request.addParameter("detailurl", msg.getPlanId());
        request.addParameter("path", msg.getDownloadPath());
        request.addParameter("isencrypt", 0);
        request.addParameter("isFitness", 1);
        // Emits only the response code, taken after unwrapResponse from the parent class has been
        // applied, with the request subscribed on the download scheduler.
        return request.execute(BaseHttpResponse.class)
                .subscribeOn(RxTransformers.downloadScheduler())
                .compose(unwrapResponse())
                .map(BaseHttpResponse::getCode);
    }

    /**
     * 根据排期id删除本地下载记录
     *
     * @param planId 排期id
     */
    public void deleteCacheByPlanId(String planId) {
        Observable.create((ObservableOnSubscribe<Object>) emitter -> {
                    try {
                        String log = "deleteCacheByPlanId:" + planId;
                        // Each matching entry has its file deleted and then its row; a throw
                        // mid-loop stops the remaining entries, so a plan can be left partly
                        // cleared, and a null list means nothing is done.
                        List<FitDownloadEntry> taskModels = downloadDao.findAllByPlanId(planId);
                        if (taskModels != null) {
                            String sizeLog = "deleteCacheByPlanId:" + planId + ",size:" + taskModels.size();
                            for (int i = 0; i < taskModels.size(); i++) {
                                FileUtils.deleteFile((taskModels.get(i)).getDownloadPath());
                                downloadDao.delete(taskModels.get(i));
                            }
                        }
                    } catch (Throwable tr) {
                        tr.printStackTrace();
                    }
                }
        )
                .subscribeOn(RxTransformers.networkScheduler())
                .subscribe(new CompatNextObserver<Object>() {
                    @Override
                    public void onCompatSubscribe(Disposable d) {

                    }

                    @Override
                    public void onCompatNext(Object o) {

                    }
                });
    }


}
