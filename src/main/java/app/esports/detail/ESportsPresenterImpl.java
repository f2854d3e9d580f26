/*
 * Loads e-sports detail data from the ESportsApi repository and pushes it to the view as view
 * models or room lists. Each request method builds an Rx chain: fetch, optionally map to a VM,
 * move to an RxTransformers scheduler, then subscribe with a CompatNextObserver whose disposable
 * is handed to addDisposable. The watch-record path chains two requests: queryWatchRecord fetches
 * rooms, fetchLiveStates joins their ids and asks for live states, and mergeLiveStates writes each
 * room's live flag before showLiveStates is called. The repository field must be injected before
 * any request is made, and the view is held only weakly.
 */
package app.esports.detail;

import com.wellavex.provider.dal.net.http.entity.e_sports.LiveRoomEntity;
import com.wellavex.provider.dal.net.http.entity.e_sports.LiveStateEntity;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;
import com.tv.wellavex.ui.main.e_sports.detail.vm.CateVM;
import com.tv.wellavex.ui.main.e_sports.detail.vm.ModuleVM;
import com.tv.wellavex.ui.main.e_sports.detail.vm.TitleVM;

import app.base.disposable.BaseDisposablePresenter;
import app.mvp.view.PlayerHost;
import app.device.util.StringUtils2;
import app.zip.collection.CollectionUtils;
import app.data.repository.ESportsApi;
import app.data.rx.CompatNextObserver;
import app.data.rx.RxTransformers;

import io.reactivex.functions.Function;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.List;

public class ESportsPresenterImpl extends BaseDisposablePresenter implements ESportsPresenter {

    /**
     * Set by ESportsPresenterImpl_MembersInjector after construction; calling a request method
     * before that throws a NullPointerException.
     */
    public       ESportsApi                 repository;
    /**
     * A weak reference, so the presenter does not keep the view alive; the constructor's cast
     * means the PlayerHost must implement ESportsView or a ClassCastException is thrown.
     */
    public final WeakReference<ESportsView> viewRef;

    public ESportsPresenterImpl(PlayerHost playerHost) {
        this.viewRef = new WeakReference<>((ESportsView)playerHost);
    }

    /**
     * First step of the watch-record path: fetches rooms with getLiveRoomsAlt and passes them to
     * fetchLiveStates, which sends the second request. Results are observed on the network
     * scheduler, so fetchLiveStates starts its request from there, and this method never calls the
     * view itself.
     */
    public void queryWatchRecord() {
        repository.getLiveRoomsAlt()
            .observeOn(RxTransformers.networkScheduler())
            .subscribe(new CompatNextObserver<List<LiveRoomEntity>>() {
                @Override public void onCompatSubscribe(Disposable disposable) {
                    // Registering the subscription lets BaseDisposablePresenter dispose it
                    // together with the presenter's other subscriptions.
                    addDisposable(disposable);
                }

                @Override public void onCompatNext(List<LiveRoomEntity> entities) {
                    fetchLiveStates(entities);
                    String message = "ESportsPresenter queryWatchRecord:" + entities.size();
                }

                @Override public void onCompatError(RxCompatException ex) {
                    // The base observer's error handling still runs; this path puts no error state
                    // on the view.
                    super.onCompatError(ex);
                    String message = "ESportsPresenter queryWatchRecord:" + ex.getMessage();
                }
            });
    }

    /**
     * Maps the category response into a CateVM and shows it. The compose step runs hideHostLoading
     * through the callback given to subscribeWithCallback.
     */
    public void requestCateList() {
        repository.getCateList()
            .map(CateVM::new)
            .observeOn(RxTransformers.dbScheduler())
            .compose(RxTransformers.subscribeWithCallback(() -> viewRef.get().hideHostLoading()))
            .subscribe(new CompatNextObserver<CateVM>() {
                @Override public void onCompatSubscribe(Disposable item) {
                    addDisposable(item);
                }

                @Override public void onCompatNext(CateVM cateVM) {
                    viewRef.get().showCateList(cateVM);
                }

                @Override public void onCompatError(RxCompatException ex) {
                    super.onCompatError(ex);
                    String message = "------->requestCateList:" + ex.getMessage();
                    // On failure the view switches to its category error state.
                    viewRef.get().showCateError();
                }
            });
    }

    /**
     * Loads room modules for first display; requestExtraRoomsForUpdate sends the same query but
     * routes the result elsewhere.
     */
    public void requestExtraRooms() {
        repository.getModules()
            .map(ModuleVM::new)
            .observeOn(RxTransformers.dbScheduler())
            .compose(RxTransformers.subscribeWithCallback(() -> viewRef.get().hideHostLoading()))
            .subscribe(new CompatNextObserver<ModuleVM>() {
                @Override public void onCompatSubscribe(Disposable item) {
                    addDisposable(item);
                }

                @Override public void onCompatNext(ModuleVM moduleVM) {
                    viewRef.get().showExtraRooms(moduleVM);
                }

                @Override public void onCompatError(RxCompatException ex) {
                    super.onCompatError(ex);
                    String message = "------->requestExtraRoomList:" + ex.getMessage();
                    viewRef.get().showExtraRoomsError();
                }
            });
    }

    /**
     * Same request and mapping as requestExtraRooms, used for refreshing: the result goes to
     * showWatchRecord, and a failure only reaches the base error handler, with no error call on
     * the view.
     */
    public void requestExtraRoomsForUpdate() {
        repository.getModules()
            .map(ModuleVM::new)
            .observeOn(RxTransformers.dbScheduler())
            .compose(RxTransformers.subscribeWithCallback(() -> viewRef.get().hideHostLoading()))
            .subscribe(new CompatNextObserver<ModuleVM>() {
                @Override public void onCompatSubscribe(Disposable item) {
                    addDisposable(item);
                }

                @Override public void onCompatNext(ModuleVM moduleVM) {
                    viewRef.get().showWatchRecord(moduleVM);
                }

                @Override public void onCompatError(RxCompatException ex) {
                    super.onCompatError(ex);
                    String message = "------->requestExtraRoomList:" + ex.getMessage();
                }
            });
    }

    /**
     * Builds a TitleVM from the getLiveRooms response and shows it as the title list; a failure
     * switches the view to its title error state.
     */
    public void requestTitleList() {
        repository.getLiveRooms()
            .map((TitleVM::new))
            .observeOn(RxTransformers.dbScheduler())
            .compose(RxTransformers.subscribeWithCallback(() -> viewRef.get().hideHostLoading()))
            .subscribe(new CompatNextObserver<TitleVM>() {
                @Override public void onCompatSubscribe(Disposable item) {
                    addDisposable(item);
                }

                @Override public void onCompatNext(TitleVM titleVM) {
                    viewRef.get().showTitleList(titleVM);
                }

                @Override public void onCompatError(RxCompatException ex) {
                    super.onCompatError(ex);
                    ex.getMessage();
                    viewRef.get().showTitleError();
                }
            });
    }

    /**
     * Joins the ids of the non-null rooms into a comma-separated string, e.g. ids 3, 7 and 9 give
     * "3,7,9", then requests their live states and merges them back into the same list.
     */
    public final void fetchLiveStates(List<LiveRoomEntity> rooms) {
        // 拼接以逗号分隔的房间id
        String roomIds = "";
        // Snapshot of the size; the last-index test below uses the live size, which is the same
        // value since the list is not changed in the loop.
        int amount = rooms.size();
        for (int i = 0; i < amount; i++) {
            LiveRoomEntity item = rooms.get(i);
            if (item == null) continue;
            int id = item.getId();

            // A lone room and the last index get no comma. A null last element is skipped, so the
            // previous id keeps its comma, e.g. [3, null] builds "3,".
            if (amount == 1 && i == 0) {
                roomIds = roomIds + id;
            } else if (i == rooms.size() - 1) {
                roomIds = roomIds + id;
            } else {
                roomIds = roomIds + id + ",";
            }
        }
        // Strips that trailing comma, e.g. "3," becomes "3"; nulls append nothing, so at most one
        // trailing comma can exist.
        if (roomIds.endsWith(",")) roomIds = roomIds.substring(0, roomIds.length() - 1);
        String idsMessage = "ESportsPresenter roomIds:" + roomIds;
        // With no non-null rooms nothing was appended, so no request is sent and the view is not
        // updated.
        if (!StringUtils2.isEmpty(roomIds)) {
            repository.getLiveStates(roomIds)
                .map(new MergeLiveStateFunction(rooms))
                .observeOn(RxTransformers.dbScheduler())
                .subscribe(new CompatNextObserver<List<LiveRoomEntity>>() {
                    @Override public void onCompatSubscribe(Disposable item) {
                        addDisposable(item);
                    }

                    @Override public void onCompatNext(List<LiveRoomEntity> liveRoomEntities) {
                        // The view receives the rooms with their live flags already set.
                        viewRef.get().showLiveStates(liveRoomEntities);
                        String message = "ESportsPresenter onQueryWatchRecord:" + liveRoomEntities.size();
                    }

                    @Override public void onCompatError(RxCompatException ex) {
                        super.onCompatError(ex);
                        String message = "ESportsPresenter reqeustLiveState:" + ex.getMessage();
                    }
                });
        }
    }

    /**
     * Asks for the live states of the given ids and reduces them to one Boolean. Only the first
     * returned state counts: it must be non-null and online, e.g. states [offline, online] give
     * false.
     */
    public void queryOnlineState(String roomIds) {
        repository.getLiveStates(roomIds)
            .map(new Function<List<LiveStateEntity>, Boolean>() {
                @Override public Boolean apply(List<LiveStateEntity> liveStates) {
                    // An empty result maps to false instead of failing.
                    if (CollectionUtils.isEmpty(liveStates)) return false;
                    LiveStateEntity state = liveStates.get(0);
                    return state != null && state.isOnline();
                }
            })
            .observeOn(RxTransformers.dbScheduler())
            .subscribe(new CompatNextObserver<Boolean>() {
                @Override public void onCompatSubscribe(Disposable item) {
                    addDisposable(item);
                }

                @Override public void onCompatNext(Boolean aBoolean) {
                    viewRef.get().showOnlineState(aBoolean);
                }

                @Override public void onCompatError(RxCompatException ex) {
                    // Errors only reach the base handler; showOnlineState is not called.
                    super.onCompatError(ex);
                }
            });
    }

    /**
     * Changes and returns the same rooms list: for each non-null room, its id is compared as a
     * string with each non-null state's roomId, and isOnline is copied on a match. If several
     * states share one room id, the last one wins; rooms with no matching state keep their current
     * live flag. Cost is rooms times states comparisons.
     */
    public final List<LiveRoomEntity> mergeLiveStates(List<LiveRoomEntity> rooms, List<LiveStateEntity> liveStates) {
        int i = 0;
        while (i < rooms.size()) {
            LiveRoomEntity roomEntity = rooms.get(i);
            if (roomEntity != null) {
                // Both ids are turned into strings before comparing, so an int id 42 matches a
                // roomId whose string form is "42".
                String roomId = roomEntity.getId() + "";
                for (int j = 0; j < liveStates.size(); j++) {
                    LiveStateEntity room = liveStates.get(j);
                    if (room != null) {
                        String live = String.valueOf(room.getRoomId());
                        if (roomId.equals(live)) {
                            roomEntity.setLive(room.isOnline());
                        }
                    }
                }
            }
            i++;
        }
        return rooms;
    }

    // --------------------------------------- inner class  ---------------------------------------|

    private class MergeLiveStateFunction implements Function<List<LiveStateEntity>, List<LiveRoomEntity>> {

        /**
         * Rooms captured when the request was made; apply writes live flags into these same
         * objects.
         */
        private List<LiveRoomEntity> rooms;

        MergeLiveStateFunction(List<LiveRoomEntity> rooms) {
            this.rooms = rooms;
        }

        /**
         * Lets the Rx map step call the enclosing presenter's mergeLiveStates with the captured
         * rooms.
         */
        @Override public List<LiveRoomEntity> apply(List<LiveStateEntity> liveStates) throws Exception {
            return mergeLiveStates(rooms, liveStates);
        }
    }
}
