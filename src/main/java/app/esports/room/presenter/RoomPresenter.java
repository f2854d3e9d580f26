/*
 * Loads live-room data for the screen. Each load method subscribes to one LiveApi request, moves
 * the result onto RxTransformers' db scheduler and hands it to the RoomView held through a weak
 * reference. Every subscription's Disposable is passed to addDisposable. The constructor does not
 * set dataManager, so it must be injected before any load call. Errors pass through
 * CompatNextObserver's default handling first; only settings and room-info failures reach the
 * view, with a network-error flag.
 */
package app.esports.room.presenter;

import com.wellavex.provider.dal.net.http.entity.e_sports.DanMuEntity;
import com.wellavex.provider.dal.net.http.entity.e_sports.LiveRoomEntity;
import com.wellavex.provider.dal.net.http.entity.e_sports.LiveStateEntity;
import com.wellavex.provider.dal.net.http.entity.e_sports.LiveUrlEntity;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;
import com.tv.wellavex.ui.base.event.CSWatchRecordEvent;
import com.tv.wellavex.ui.main.e_sports.room.vm.RoomSettingVM;

import app.data.repository.LiveApi;
import app.data.rx.CompatNextObserver;
import app.data.rx.RxTransformers;
import app.base.disposable.BaseDisposablePresenter;
import app.mvp.view.PlayerHost;

import app.event.EventDispatcher;

import io.reactivex.functions.Predicate;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.List;

public class RoomPresenter extends BaseDisposablePresenter implements RoomPresenterContract {

    // 数据层
    public LiveApi dataManager;
    
    // view的弱引用
    public final WeakReference<RoomView> viewRef;

    /**
     * The host must also be a RoomView, or the cast throws ClassCastException. Only a weak
     * reference is kept, so this presenter does not keep the view reachable.
     */
    public RoomPresenter(PlayerHost hostView) {
        this.viewRef = new WeakReference<>((RoomView) hostView);
    }


    /**
     * Loads play settings for aid. A non-null LiveUrlEntity first switches loading on in the view,
     * then is wrapped in a RoomSettingVM and delivered through showRoomSetting.
     */
    public void loadRoomSetting(String aid) {
        dataManager.getLiveUrl(aid)
                .observeOn(RxTransformers.dbScheduler())
                .map(liveUrlEntity -> {
                    if (liveUrlEntity != null)
                        viewRef.get().showLoading(true);
                    return liveUrlEntity;
                })
                .filter((Predicate<LiveUrlEntity>) l -> l != null)
                .observeOn(RxTransformers.downloadScheduler())
                .map(RoomSettingVM::new)
                .observeOn(RxTransformers.dbScheduler())
                .subscribe(new CompatNextObserver<RoomSettingVM>() {
                    @Override
                    public void onCompatNext(RoomSettingVM data) {
                        viewRef.get().showRoomSetting(data);
                    }

                    @Override
                    public void onCompatSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onCompatError(RxCompatException error) {
                        // The view gets true for a network failure and false for any other error.
                        super.onCompatError(error);
                        viewRef.get().showSettingError(error.isNetWorkError());
                    }

                });
    }

    /**
     * Fetches room info for aid and passes it to showRoomInfo; a failure reports the network flag
     * through showRoomError.
     */
    public void loadRoomInfo(String aid) {
        dataManager.getLiveRoom(aid)
                .observeOn(RxTransformers.dbScheduler())
                .subscribe(new CompatNextObserver<LiveRoomEntity>() {
                    @Override
                    public void onCompatNext(LiveRoomEntity data) {
                        viewRef.get().showRoomInfo(data);
                    }

                    @Override
                    public void onCompatSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onCompatError(RxCompatException error) {
                        super.onCompatError(error);
                        viewRef.get().showRoomError(error.isNetWorkError());
                    }

                });
    }

    /**
     * Only the first element decides the online state. An empty list leaves the view unchanged,
     * and errors go only to the default handler.
     */
    public void loadOnlineState(String roomId) {
        dataManager.getLiveStates(roomId)
                .observeOn(RxTransformers.dbScheduler())
                .subscribe(new CompatNextObserver<List<LiveStateEntity>>() {
                    @Override
                    public void onCompatNext(List<LiveStateEntity> data) {
                        if (data.isEmpty()) return;
                        viewRef.get().showOnlineState(data.get(0).isOnline());
                    }

                    @Override
                    public void onCompatSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onCompatError(RxCompatException error) {
                        super.onCompatError(error);
                    }

                });
    }

    /**
     * Does not touch the view. It posts a CSWatchRecordEvent carrying the room through
     * EventDispatcher, then passes the same entity to dataManager.updateLiveRoom, in that order.
     */
    public void showRoomInfo(LiveRoomEntity data) {
            EventDispatcher.getInstance().post(new CSWatchRecordEvent(data));
        dataManager.updateLiveRoom(data);
    }

    /**
     * Streams danmu for id using liveApi. Nulls are filtered out before the scheduler hop, and
     * each entity goes to showDanMu. An error ends the stream and reaches only the default
     * handler.
     */
    public void loadDanMu(String id, String liveApi) {
        dataManager.getDanmuList(id,liveApi)
                .filter((Predicate<DanMuEntity>) l -> l!=null)
                .observeOn(RxTransformers.dbScheduler())
                .subscribe(new CompatNextObserver<DanMuEntity>() {
                    @Override
                    public void onCompatNext(DanMuEntity data) {
                        viewRef.get().showDanMu(data);
                    }

                    @Override
                    public void onCompatSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onCompatError(RxCompatException error) {
                        super.onCompatError(error);
                    }

                });
    }


}
