package fitness.di;

import com.wellavex.provider.dal.db.model.FitDownloadEntry;
import com.wellavex.provider.dal.net.download.core.FitDownloadReportMessage;
import com.wellavex.provider.dal.net.http.entity.fitness.TrainingInfo;
import com.wellavex.provider.dal.net.http.entity.fitness.UserTrainingRecord;
import com.wellavex.provider.dal.net.http.entity.login.UserInfoEntity;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;

import java.lang.ref.WeakReference;

import app.base.disposable.BaseDisposablePresenter;
import app.data.repository.DownloadApi;
import app.data.repository.TrainingService;
import app.data.rx.CompatNextObserver;
import app.mvp.view.PlayerHost;
import app.util.function.VoidAction;
import fitness.record.TrainingRecordView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Written from its callers (FitnessDetailActivity, ModelFactory, ModelMembersInjector): loads a
 * course and the user's record for it, refreshes it when its addresses are missing, and hands the
 * course zip to the download manager, whose progress arrives as FitDownLoadEvents.
 */
public class FitnessTrainingPresenter extends BaseDisposablePresenter {

    public final WeakReference<TrainingRecordView> viewRef;
    public TrainingService fitnessInteractor;
    public DownloadApi downloadInteractor;

    public FitnessTrainingPresenter(PlayerHost host) {
        viewRef = new WeakReference<>((TrainingRecordView) host);
    }

    public void loadTrainingInfo(String id, final UserInfoEntity userInfo) {
        fitnessInteractor.loadTrainingInfo(id).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompatNextObserver<TrainingInfo>() {
                    @Override
                    public void onCompatSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onCompatNext(TrainingInfo info) {
                        TrainingRecordView view = viewRef.get();
                        if (view != null && info != null) {
                            view.showTrainingInfo(info, userInfo);
                        }
                    }

                    @Override
                    public void onCompatError(RxCompatException e) {
                        TrainingRecordView view = viewRef.get();
                        if (view != null) {
                            view.showHostToast(e.getMessage());
                        }
                    }
                });
    }

    public void loadUserTrainingRecord(String id) {
        fitnessInteractor.loadTrainingRecord(id).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompatNextObserver<UserTrainingRecord>() {
                    @Override
                    public void onCompatSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onCompatNext(UserTrainingRecord record) {
                        TrainingRecordView view = viewRef.get();
                        if (view != null && record != null) {
                            view.showTrainingRecord(record);
                        }
                    }
                });
    }

    /**
     * Loads the course again and copies its addresses into info; onDone runs only when the fresh
     * course has an address, so a course the server still gives none for is not retried for ever.
     */
    public void refreshTrainingInfo(final TrainingInfo.InfoBean info, final VoidAction onDone) {
        fitnessInteractor.loadTrainingInfo(info.id).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompatNextObserver<TrainingInfo>() {
                    @Override
                    public void onCompatSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onCompatNext(TrainingInfo fresh) {
                        if (fresh == null || fresh.info == null) {
                            return;
                        }
                        info.zipurl = fresh.info.zipurl;
                        info.zipurl1 = fresh.info.zipurl1;
                        info.zipurl2 = fresh.info.zipurl2;
                        info.zipmd5 = fresh.info.zipmd5;
                        info.videourl = fresh.info.videourl;
                        boolean hasAddress = info.zipurl != null && !info.zipurl.isEmpty();
                        if (fresh.info.actionList != null) {
                            info.actionList = fresh.info.actionList;
                            for (TrainingInfo.InfoBean.Action action : info.actionList) {
                                hasAddress |= action.videourl != null && !action.videourl.isEmpty();
                            }
                        }
                        if (hasAddress) {
                            onDone.call();
                        }
                    }
                });
    }

    public void startDownload(TrainingInfo.InfoBean info) {
        TrainingRecordView view = viewRef.get();
        if (view == null) {
            return;
        }
        FitDownloadEntry entry = new FitDownloadEntry();
        entry.setId(info.id);
        entry.setPlanId(info.id);
        entry.setPlanTitle(info.title);
        entry.setUrl(info.zipurl);
        entry.setUrl2(info.zipurl1);
        entry.setUrl3(info.zipurl2);
        entry.setMd5(info.zipmd5);
        entry.setZip(true);
        downloadInteractor.saveDownloadEntry(view.getHostContext(), entry);
    }

    public void cancelDownloads() {
        downloadInteractor.pauseDownloads();
    }

    public void reportDownloadProgress(FitDownloadReportMessage message) {
        downloadInteractor.reportDownload(message).subscribe(new CompatNextObserver<Integer>() {
            @Override
            public void onCompatSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onCompatNext(Integer integer) {
            }
        });
    }
}
