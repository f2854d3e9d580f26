/*
 * Runs a player screen's side requests through RxJava and reports the results to a PlayView that
 * it holds weakly. Four timer methods each start a delayed one-shot that calls a view error
 * callback, and calling one again restarts its timer. requestBitStream picks a higher-definition
 * stream to switch to. requestAdvert shows an advert config cached on IqiyiPlayerManager, or loads
 * and caches one. checkInPlayList and jumpToNextPlay match iQiyi tvIds in a play list;
 * jumpToNextPlay also picks the neighbouring entry, posts its select event through
 * dispatchSelectEvent and asks the view to jump. Every subscription is registered with
 * addDisposable, and five Disposable fields let a repeated request cancel its previous run.
 */
package player.play;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.base.disposable.BaseDisposablePresenter;
import app.crypto.PlayStats;
import app.data.repository.AdConfigService;
import app.data.rx.CompatNextObserver;
import app.data.rx.RxTransformers;
import app.device.support.DeviceSupport;
import app.device.util.StringUtils2;
import app.mvp.view.PlayerHost;
import app.player.iqiyi.IqiyiPlayerManager;
import app.preview.PreviewEntity;
import app.util.PlayUtils;
import app.zip.collection.CollectionUtils;
import com.norlelor.sdk.player.VideoStream;
import com.wellavex.provider.dal.net.http.entity.jump.IQiyiJumpParam;
import com.wellavex.provider.dal.net.http.entity.jump.JumpConfig;
import com.wellavex.provider.dal.net.http.entity.play.AdverConfigInfo;
import com.wellavex.provider.dal.net.http.entity.play.PlayDetailRecommend;
import com.wellavex.provider.dal.net.http.entity.video.detail.EpisodeDetailEntity;
import com.wellavex.provider.dal.prefs.SpUtil;
import com.wellavex.provider.dal.thirdplay.iqiyi.bean.PlayInfo;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;
import com.tv.wellavex.statistics.StatisticsHttpManager;
import com.tv.wellavex.ui.thirdplay.dialog.event.EpisodeSelectEvent;
import com.tv.wellavex.ui.thirdplay.dialog.event.PeriodSelectEvent;
import com.tv.wellavex.ui.thirdplay.iqiyi.view.IQiyiPlayVideoView;
import com.tv.wellavex.ui.video.news.NewsPlayDetailActivity;
import com.tv.wellavex.ui.video.news.event.NewsVideoSelectEvent;
import com.tv.wellavex.ui.video.news.vm.NewsItemEntityVM;

import app.provider.ProviderApplication;
import app.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.functions.Predicate;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class PlayPresenterImpl extends BaseDisposablePresenter implements PlayPresenter {

    //////////////////////////////////////////////////////////////////////////////////
    //////////////////////////////// 变量区域 开始   ////////////////////////////////////
    public final WeakReference<PlayView> viewRef;

    /**
     * Used by requestAdvert only when IqiyiPlayerManager has no cached config.
     */
    public final AdConfigService adverRepo;

    /**
     * Each of these fields holds the latest subscription of one request and is set in
     * onCompatSubscribe. disposeIfActive uses it to cancel that run before the request starts
     * again.
     */
    public Disposable prepareDisposable;
    public Disposable streamDisposable;
    public Disposable episodeDisposable;
    public Disposable periodDisposable;
    public Disposable starDisposable;


    //////////////////////////////////////////////////////////////////////////////////
    //////////////////////////////// 变量区域 结束   ////////////////////////////////////


    //////////////////////////////////////////////////////////////////////////////////
    //////////////////////////////// 方法区域 开始   ////////////////////////////////////

    public PlayPresenterImpl(PlayerHost playerHost) {
        // The cast throws ClassCastException if the host does not implement PlayView. The weak
        // reference means viewRef.get() returns null once the view has been collected.
        viewRef = new WeakReference<>((PlayView) playerHost);
        adverRepo = new app.api.screen.AdConfigService();
    }

    /**
     * Starts a 5000 ms one-shot that calls showLoadError. A repeat call cancels the pending timer
     * first, so only the latest call can fire. Disposing it before it fires suppresses the error.
     */
    public void requestPrepare(){
        disposeIfActive(prepareDisposable);
        Observable.just("")
                .delay(5000, TimeUnit.MILLISECONDS)
                .compose(RxTransformers.dbTransformer())
                .subscribe(new CompatNextObserver<String>() {
                    @Override
                    public void onCompatSubscribe(Disposable d) {
                        // Stored so that the next requestPrepare call can cancel this timer.
                        prepareDisposable = d;
                        addDisposable(d);
                    }

                    @Override
                    public void onCompatNext(String s) {
                        viewRef.get().showLoadError();
                    }
                });
    }

    /**
     * Follows the same pattern as requestPrepare with its own timer: 5000 ms, then
     * showFallbackError.
     */
    public void requestStar(){
        disposeIfActive(starDisposable);
        Observable.just("")
                .delay(5000, TimeUnit.MILLISECONDS)
                .compose(RxTransformers.dbTransformer())
                .subscribe(new CompatNextObserver<String>() {
                    @Override
                    public void onCompatSubscribe(Disposable d) {
                        starDisposable = d;
                        addDisposable(d);
                    }

                    @Override
                    public void onCompatNext(String s) {
                        viewRef.get().showFallbackError();
                    }
                });
    }


    /**
     * Follows the same pattern with episodeDisposable: 5000 ms, then showBitStreamFailed.
     */
    public void requestEpisode(){
        disposeIfActive(episodeDisposable);
        Observable.just("")
                .delay(5000, TimeUnit.MILLISECONDS)
                .compose(RxTransformers.dbTransformer())
                .subscribe(new CompatNextObserver<String>() {
                    @Override
                    public void onCompatSubscribe(Disposable d) {
                        episodeDisposable = d;
                        addDisposable(d);
                    }

                    @Override
                    public void onCompatNext(String s) {
                        viewRef.get().showBitStreamFailed();
                    }
                });
    }

    /**
     * Uses a shorter 3000 ms delay, then showSelectError; periodDisposable holds it.
     */
    public void requestPeriod(){
        disposeIfActive(periodDisposable);
        Observable.just("")
                .delay(3000, TimeUnit.MILLISECONDS)
                .compose(RxTransformers.dbTransformer())
                .subscribe(new CompatNextObserver<String>() {
                    @Override
                    public void onCompatSubscribe(Disposable d) {
                        periodDisposable = d;
                        addDisposable(d);
                    }

                    @Override
                    public void onCompatNext(String s) {
                        viewRef.get().showSelectError();
                    }
                });
    }

    /**
     * desc     : 请求码流地址
     */
    public void requestBitStream(@NonNull Map<Integer, VideoStream> streamList, Integer bit){
        // Cancels any earlier stream request, so only the latest call can reach setVideoStream.
        disposeIfActive(streamDisposable);
        Observable.just(streamList)
                .delay(3000, TimeUnit.MILLISECONDS)
                .compose(RxTransformers.networkObserveTransformer())
                .flatMap(videoStreamMap -> {
                    // If bit is given and present in the map, that stream skips the selection
                    // below. It still has to pass the filter after flatMap.
                    if (bit != null) {
                        VideoStream videoStream = streamList.get(bit);
                        if (videoStream != null) {
                            return Observable.just(videoStream);
                        }
                    }
                    List<VideoStream> vsList = new ArrayList<>(videoStreamMap.values());
                    boolean isLogin = ProviderApplication.getInstance().getUserInfo().isLogin();
                    VideoStream realBit = null;
                    boolean isVipValid = PlayUtils.isVipValid("1");
                    // Sorts by definition in descending order, so the loop meets higher
                    // definitions first.
                    Collections.sort(vsList, (videoStream, t1) -> t1.getDefinition() - videoStream.getDefinition());
                    for (VideoStream vs: vsList) {
                        // && binds tighter than ||, so a stream qualifies in three cases:
                        // definition 10 with valid VIP, 4K device support and SP_KEY_IQIYI_4K_TEST
                        // set to 1; definition 5 with ctrl type 1 and a logged-in user; or ctrl
                        // type -1 at any definition.
                        if (vs.getDefinition() == 10 && isVipValid && DeviceSupport.getInstance().isSupport4K() && SpUtil.getInt(SpUtil.SpKey.SP_KEY_IQIYI_4K_TEST, 0) == 1 || vs.getDefinition() == 5 && vs.getCtrlType() == 1 && isLogin || vs.getCtrlType() == -1) {
                            realBit = vs;
                        }
                        // Stops at the first qualifying stream, which is the highest definition
                        // because of the sort.
                        if (realBit != null) {
                            break;
                        }
                    }

                    String result = "requestAutoChangeBitStream result = " + (realBit == null ? null : realBit.getDefinition()) + "  sp = " + SpUtil.getInt(SpUtil.SpKey.SP_KEY_AUTO_CHANGE_BITSTREAM_DEFINITION, 0) + "  cur = " + IqiyiPlayerManager.getInstance().getPlayerState().currentDefinition;
                    // If no stream qualifies, the flow completes empty and the view gets nothing.
                    // Example: sorted definitions are 10, 5, 4, the user is logged in without
                    // valid VIP, and 5 has ctrl type 1. Stream 10 fails and 5 is taken. The filter
                    // passes 5 only if it exceeds both the stored
                    // SP_KEY_AUTO_CHANGE_BITSTREAM_DEFINITION and the player's current definition,
                    // for example stored 0 and current 4.
                    return realBit == null ? Observable.<VideoStream>empty() : Observable.just(realBit);
                })
                .filter((Predicate<VideoStream>) videoStream -> videoStream != null && videoStream.getDefinition() > SpUtil.getInt(SpUtil.SpKey.SP_KEY_AUTO_CHANGE_BITSTREAM_DEFINITION, 0) && videoStream.getDefinition() > IqiyiPlayerManager.getInstance().getPlayerState().currentDefinition)
                .compose(RxTransformers.dbTransformer())
                .subscribe(new CompatNextObserver<VideoStream>() {
                    @Override
                    public void onCompatSubscribe(Disposable d) {
                        addDisposable(d);
                        // Lets the next requestBitStream call cancel this one.
                        streamDisposable = d;
                    }

                    @Override
                    public void onCompatNext(VideoStream videoStream) {
                        viewRef.get().setVideoStream(videoStream);
                    }
                });

    }

    /**
     * desc     : 请求广告信息
     */
    public void requestAdvert(){
        AdverConfigInfo adverConfig = IqiyiPlayerManager.getInstance().getAdverConfig();
        // A config cached on IqiyiPlayerManager is shown at once, without a load.
        if (adverConfig != null) {
            viewRef.get().showAdvert(adverConfig);
            return;
        }

        adverRepo.loadAdConfig()
                .compose(RxTransformers.dbTransformer())
                .subscribe(new CompatNextObserver<AdverConfigInfo>() {
                    @Override
                    public void onCompatSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onCompatNext(AdverConfigInfo adverConfigInfo) {
                        // Caches the loaded config so that later calls take the early return
                        // above.
                        IqiyiPlayerManager.getInstance().setAdverConfig(adverConfigInfo);
                        viewRef.get().showAdvert(adverConfigInfo);
                    }
                });
    }


    /**
     * desc     : 监测iqiyiId是否存在于播放列表
     */
    public void checkInPlayList(List<PlayInfo> infoList, IQiyiJumpParam jumpParam){
        // Emits true when any entry with an IQiyiJumpParam has the same tvId as jumpParam,
        // compared with StringUtils2.equalsSafe. A null or empty list emits false.
        Observable.just(infoList)
                .map(playInfos -> {
                    if (CollectionUtils.isEmpty(playInfos)) {
                        return false;
                    }

                    for (PlayInfo info: playInfos) {
                        // Entries without a config or param are skipped and the scan goes on.
                        if (info == null || info.getJumpConfig() == null || info.getJumpConfig().getParam() == null) {
                            continue;
                        }

                        if (info.getJumpConfig().getParam() instanceof IQiyiJumpParam) {
                            IQiyiJumpParam param = (IQiyiJumpParam) info.getJumpConfig().getParam();
                            if (StringUtils2.equalsSafe(param.getTvId(), jumpParam.getTvId())) {
                                return true;
                            }
                        }
                    }

                    return false;
                })
                .subscribe(new CompatNextObserver<Boolean>() {
                    @Override
                    public void onCompatSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onCompatNext(Boolean aBoolean) {
                        viewRef.get().setTvIdMatched(aBoolean);
                    }

                    @Override
                    public void onCompatError(RxCompatException e) {
                        // An error reports no match to the view.
                        viewRef.get().setTvIdMatched(false);
                    }
                });
    }

    /**
     * desc     : 请求下一部影片
     */
    public void jumpToNextPlay(List<PlayInfo> list, JumpConfig jumpConfig, boolean startWithAd) {
        // With no config there is nothing to jump to.
        if (jumpConfig == null) {
            return;
        }
        if (CollectionUtils.isEmpty(list)) {
            // With no list, the given config plays from the start: its iQiyi start time is reset
            // to 0 and startWithAd is passed through.
            if(jumpConfig.getParam() instanceof IQiyiJumpParam) {
                ((IQiyiJumpParam)jumpConfig.getParam()).setPlayStartTime(0);
            }
            viewRef.get().jumpTo(jumpConfig, startWithAd);
            return;
        }
        Observable.just(list)
                .compose(RxTransformers.networkObserveTransformer())
                .map(playInfos -> {
                    for (int i = 0; i < playInfos.size(); i++) {
                        PlayInfo info = playInfos.get(i);
                        if (info == null || info.getJumpConfig() == null || info.getJumpConfig().getParam() == null) {
                            // An incomplete entry ends the scan, so entries after it are never
                            // matched.
                            break;
                        }
                        if (info.getJumpConfig().getParam() instanceof IQiyiJumpParam) {
                            IQiyiJumpParam param = (IQiyiJumpParam) info.getJumpConfig().getParam();
                            // jumpConfig's param is cast to IQiyiJumpParam. Any other param type
                            // throws inside map and ends in the onCompatError fallback.
                            if (StringUtils2.equalsSafe(param.getTvId(), ((IQiyiJumpParam) jumpConfig.getParam()).getTvId())) {
                                String tvIdSp = SpUtil.getString(SpUtil.SpKey.SP_KEY_VARIETY_PLAY_RECORD, "");
                                String tvIdFirst = ((IQiyiJumpParam) playInfos.get(0).getJumpConfig().getParam()).getTvId();
                                // For video type "1971", when the stored play record is non-empty
                                // and differs from the first entry's tvId, playback moves
                                // backwards; otherwise it moves forwards. Both directions wrap
                                // around.
                                if ("1971".equals(param.getVideoType()) && (!TextUtils.isEmpty(tvIdSp)) && (!tvIdSp.equals(tvIdFirst))) {
                                    // Example with entries A, B, C. Backwards, A goes to C and B
                                    // goes to A. Forwards, B goes to C and C goes to A.
                                    if (i == 0) {
                                        dispatchSelectEvent(playInfos.get(playInfos.size() - 1));
                                        return playInfos.get(playInfos.size() - 1).getJumpConfig();
                                    } else {
                                        dispatchSelectEvent(playInfos.get(i - 1));
                                        return playInfos.get(i - 1).getJumpConfig();
                                    }
                                } else {
                                    if (i == playInfos.size() - 1) {
                                        dispatchSelectEvent(playInfos.get(0));
                                        return playInfos.get(0).getJumpConfig();
                                    } else {
                                        dispatchSelectEvent(playInfos.get(i + 1));
                                        return playInfos.get(i + 1).getJumpConfig();
                                    }
                                }
                            }
                        }
                    }
                    // With no match the mapper returns null. RxJava 2's map turns that into an
                    // error, so onCompatError jumps to the original jumpConfig with startWithAd.
                    return null;
                })
                .compose(RxTransformers.dbTransformer())
                .subscribe(new CompatNextObserver<JumpConfig>() {
                    @Override
                    public void onCompatSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onCompatError(RxCompatException ex) {
                        super.onCompatError(ex);
                        // Falls back to the caller's config and ad choice, as if no list were
                        // given, except that the start time is not reset.
                        viewRef.get().jumpTo(jumpConfig, startWithAd);
                    }

                    @Override
                    public void onCompatNext(JumpConfig jumpConfig) {
                        // This parameter shadows the method's jumpConfig and holds the neighbour's
                        // config. A neighbour always starts without an ad.
                        viewRef.get().jumpTo(jumpConfig, false);
                    }

                });
    }

    /**
     * Posts an event on EventBus chosen by the entry's type: 2 episode, 3 period, 4 news video, 5
     * period with the extra argument 2. Other types, or an entity of an unexpected class, post
     * nothing.
     */
    public final void dispatchSelectEvent(PlayInfo playInfo) {
        if (playInfo == null) {
            return;
        }
        switch (playInfo.getType()) {
            case 2:
                if (playInfo.getPlayInfoEntity() instanceof EpisodeDetailEntity) {
                    EventBus.getInstance().post(new EpisodeSelectEvent((EpisodeDetailEntity) playInfo.getPlayInfoEntity()));
                }
                break;
            case 3:
                if (playInfo.getPlayInfoEntity() instanceof PlayDetailRecommend) {
                    EventBus.getInstance().post(new PeriodSelectEvent((PlayDetailRecommend) playInfo.getPlayInfoEntity()));
                }
                break;
            case 4:
                if (playInfo.getPlayInfoEntity() instanceof NewsItemEntityVM) {
                    NewsItemEntityVM newsItemEntityVM = (NewsItemEntityVM) playInfo.getPlayInfoEntity();
                    // Updates the title on the host's video view only when the host is a
                    // NewsPlayDetailActivity that has a video view.
                    if ((viewRef.get().getHostContext() instanceof NewsPlayDetailActivity) && ((NewsPlayDetailActivity)viewRef.get().getHostContext()).getPlayVideoView() != null) {
                        ((NewsPlayDetailActivity)viewRef.get().getHostContext()).getPlayVideoView().setVideoName(newsItemEntityVM.getModel().getTitle());
                    }
                    // Assigns a fresh random PlayStats.sessionId on each news switch, before the
                    // event is posted.
                    PlayStats.sessionId = UUID.randomUUID().toString();

                    EventBus.getInstance().post(new NewsVideoSelectEvent(newsItemEntityVM));
                }
                break;
            case 5:
                if (playInfo.getPlayInfoEntity() instanceof PlayDetailRecommend) {
                    EventBus.getInstance().post(new PeriodSelectEvent((PlayDetailRecommend) playInfo.getPlayInfoEntity(), 2));
                }
                break;
            default:
                break;
        }
        // Runs for every non-null entry, even when no event was posted.
        StatisticsHttpManager.getInstance().reportPlayStart();
    }


    /**
     * desc     : 加载期数预览
     */
    public void loadPeriods(String previewUri, long totalTime) {

        // Builds thumbnail previews from a base image URL. The result reaches showPeriodList only
        // while the view is still referenced.
        Observable.just(new PreviewEntity(previewUri, totalTime, 0))
                .compose(RxTransformers.networkObserveTransformer())
                .compose(RxTransformers.networkTransformer())
                .map(previewEntity -> {
                    List<PreviewEntity> previewEntities = new ArrayList<>();
                    // There is one sheet for each 10000 units of position, plus one. In sheet i,
                    // thumbnail j sits at time i*300 + j*10.
                    long length = previewEntity.position/10000+1;
                    for (int i = 0; i < length; i++) {
                        for (int j= 0;j<30;j++){
                            long time = i * 300+ j * 10;
                            // Example: position 650000 gives 66 sheets and a limit of 650. Sheet 0
                            // yields times 0–290, sheet 1 yields 300–590 and sheet 2 yields
                            // 600–650 (six entries). Every later sheet breaks at j=0, so there are
                            // 66 previews in all.
                            if(time>previewEntity.position/1000){
                                break;
                            }
                            // Sheet numbers in the URL start at 1, and j is passed as the
                            // preview's third constructor argument.
                            String newUrl = buildThumbUrl(previewEntity.url,i+1);
                            PreviewEntity preview = new PreviewEntity(newUrl, time, j);
                            previewEntities.add(preview);
                        }
                    }
                    return previewEntities;
                })
                .compose(RxTransformers.dbTransformer())
                .subscribe(new CompatNextObserver<List<PreviewEntity>>() {
                    @Override
                    public void onCompatSubscribe(Disposable d) {
                            addDisposable(d);
                    }

                    @Override
                    public void onCompatNext(List<PreviewEntity> previewEntities) {
                        if(viewRef.get() != null) {
                            viewRef.get().showPeriodList(previewEntities);
                        }
                    }

                    // Errors are dropped, so a failed load leaves the view unchanged.
                    @Override
                    public void onCompatError(RxCompatException ex) {

                    }

                });
    }

    /**
     * Replaces every ".jpg" in the URL. For example, "x/p.jpg" with index 2 becomes
     * "x/p_220_124_2.jpg". A URL without ".jpg" comes back unchanged.
     */
    public final String buildThumbUrl(String entityUrl, int numberIndex) {

        return entityUrl.replace(".jpg","_220_124_"+numberIndex+".jpg");

    }

    /**
     * Ignores null and already disposed values, so it can be called on a field that was never set.
     */
    public final void disposeIfActive(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    //////////////////////////////////////////////////////////////////////////////////
    //////////////////////////////// 方法区域 结束   ////////////////////////////////////

}
