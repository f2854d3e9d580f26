/*
 * Builds and refreshes the option lists of a video play settings panel and pushes them to a weakly
 * held view. settingType, set before buildSettings, picks the player source that is read and which
 * of five lists get filled: audio, definitions, star markers, speeds and toggles. The sources are
 * BestvSdkManager's tracker, PlayerSdk2 settings, IqiyiPlayerManager streams and state, or
 * VodConfigManager config. After a pick, the select and apply methods re-mark the selected item in
 * the list they are given and hand those items back to the view. Toggle changes are written
 * through SpUtil, and some are also posted on the EventBus; subscriptions are registered through
 * the base presenter's addDisposable.
 */
package app.player.setting.presenter;

import android.text.TextUtils;

import com.norlelor.sdk.player.AudioStream;
import com.norlelor.sdk.player.IStarValuePoint;
import com.norlelor.sdk.player.VideoStream;
import com.wellavex.provider.dal.net.http.entity.login.UserInfoEntity;
import com.wellavex.provider.dal.net.http.entity.play.PlayDetailRecommend;
import com.wellavex.provider.dal.net.http.entity.video.detail.EpisodeDetailEntity;
import com.wellavex.provider.dal.prefs.SpUtil;
import com.tv.wellavex.R;
import com.tv.wellavex.ui.thirdplay.iqiyi.event.IQiyiPlayFullScreenBottomProgressBarVisibleEvent;
import com.tv.wellavex.ui.thirdplay.iqiyi.event.IQiyiPlaySkipTailEvent;
import com.tv.wellavex.ui.video.detail.vm.PlayDetailFeedVM;
import com.melsanix.common.player.model.ResolutionInfo;

import app.mvp.view.PlayerHost;
import app.provider.ProviderApplication;
import app.detail.model.BaseItem;
import app.detail.model.ItemInfo;
import app.detail.model.PlaySettingImageItem;
import app.detail.model.VideoItem;
import app.player.iqiyi.IqiyiPlayerManager;
import app.player.state.PlaybackState;
import app.device.util.StringUtils2;
import app.zip.collection.CollectionUtils;
import app.event.EventBus;
import app.data.rx.CompatNextObserver;
import app.data.rx.RxTransformers;
import app.base.disposable.BaseDisposablePresenter;
import bestv.sdk.BestvSdkManager;
import app.player.sdk.PlayerSdk2;
import app.vod.config.VodConfigManager;
import app.player2.DefinitionUtils;
import app.util.DateUtils;
import app.util.PlayUtils;
import app.util.ResourceUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class VideoPlaySettingPresenter extends BaseDisposablePresenter {

    // Notifies the view after a delay of three seconds; a previous pending call is disposed first.
    public void loadSettings() {
        disposeLoad();
        Observable.just("")
                .delay(3000, TimeUnit.MILLISECONDS)
                .compose(RxTransformers.dbTransformer())
                .subscribe(new CompatNextObserver<String>() {
                    @Override
                    public void onCompatSubscribe(Disposable b_) {
                        // Kept apart from addDisposable so that disposeLoad can cancel just this
                        // delayed load when loadSettings runs again, without touching the
                        // presenter's other subscriptions.
                        disposable = b_;
                        addDisposable(b_);
                    }

                    @Override
                    public void onCompatNext(String value) {
                        viewRef.get().onSettingsLoaded();
                    }
                });
    }

    @SuppressWarnings("rawtypes")
    public void buildSettings() {
        // Type 3 reads the current speed from the BestvSdkManager tracker. Its definition list is
        // passed empty, and the audio and star-marker lists are passed as null.
        if (settingType == 3) {
            ArrayList<BaseItem> definitions = new ArrayList<>();
            ArrayList<BaseItem> speedList = new ArrayList<>();
            float playSpeed = BestvSdkManager.getInstance().getTracker().getSpeed();
            // One item per playSpeeds entry, labelled with the float's string plus a suffix, so
            // 1.25F gives "1.25倍" and 1.0F gives "1.0倍". Selection uses exact float equality,
            // which works because every entry is exactly representable, so a tracker speed of 1.5F
            // matches the 1.5F item.
            for (float item : playSpeeds) {
                VideoItem videoItem = new VideoItem(item + "倍", playSpeed == item, 0, 4);
                // The boxed Float is stored as extra because selectSpeed later finds speed items
                // through an instanceof Float check on it.
                videoItem.setExtra(item);
                speedList.add(videoItem);
            }
            ArrayList<BaseItem> list5 = new ArrayList<>();
            list5.add(new PlaySettingImageItem("开通会员", R.drawable.ic_video_play_setting_vip, 3));
            // Defaults to false when the preference was never written.
            boolean forceFullScreen = SpUtil.getBoolean(SpUtil.SpKey.SP_KEY_BESTV_VIDEO_PLAY_SETTING_FORCE_FULL_SCREEN, false);
            list5.add(new VideoItem("强制全屏", forceFullScreen, 250, 3));
            viewRef.get().showSettings(null, definitions, null, speedList, list5);
        } else if (settingType == 4) {
            List<BaseItem> list5 = new ArrayList<>();
            list5.add(new PlaySettingImageItem("开通会员", R.drawable.ic_video_play_setting_vip, 3));
            boolean forceFullScreen = SpUtil.getBoolean(SpUtil.SpKey.SP_KEY_BESTV_VIDEO_PLAY_SETTING_FORCE_FULL_SCREEN, false);
            list5.add(new VideoItem("强制全屏", forceFullScreen, 250, 3));
            viewRef.get().showSettings(null, null, null, null, list5);
        } else if (settingType == 6) {
            List<ResolutionInfo> rawDefinitions = PlayerSdk2.getInstance().getSettings().getResolutionList();
            int selectedDefinition = PlayerSdk2.getInstance().getSettings().getCurrentResolution();
            ArrayList<BaseItem> definitions = new ArrayList<>();
            if (rawDefinitions != null) {
                // Sorts by resolution, highest first: 480, 1080, 720 come out as 1080, 720, 480.
                Collections.sort(rawDefinitions, (o1, o2) -> o2.getResolution() - o1.getResolution());
                for (ResolutionInfo info : rawDefinitions) {
                    String title;
                    String id = String.valueOf(info.getResolution());
                    // With type 6, formatLabel maps the numeric resolution string through
                    // PlayUtils.getMddDefinitionName.
                    title = formatLabel(settingType, id, "");
                    boolean selected = info.getResolution() == selectedDefinition;
                    int position = 0;
                    VideoItem videoItem = new VideoItem(title, selected, position, 0);
                    // The extra is the ResolutionInfo rather than a VideoStream, so
                    // selectDefinition's VideoStream check leaves these items as they are.
                    videoItem.setExtra(info);
                    definitions.add(videoItem);
                }
            }
            ArrayList<BaseItem> speedList = new ArrayList<>();
            float playSpeed = PlayerSdk2.getInstance().getSettings().getPlaySpeed();
            for (float item : playSpeeds) {
                VideoItem videoItem = new VideoItem(item + "倍", playSpeed == item, 0, 7);
                videoItem.setExtra(item);
                speedList.add(videoItem);
            }
            ArrayList<BaseItem> list5 = new ArrayList<>();
            list5.add(new PlaySettingImageItem("开通会员", R.drawable.ic_video_play_setting_vip, 3));
            boolean forceFullScreen = SpUtil.getBoolean(SpUtil.SpKey.SP_KEY_BESTV_MDD_VIDEO_PLAY_SETTING_FORCE_FULL_SCREEN, false);
            list5.add(new VideoItem("强制全屏", forceFullScreen, 250, 8));
            viewRef.get().showSettings(null, definitions, null, speedList, list5);
        } else if (settingType == 1 || settingType == 5) {
            Map<String, AudioStream> audioStreams = IqiyiPlayerManager.getInstance().getAudioStreams();
            ArrayList<BaseItem> audios = new ArrayList<>();
            // An audio list is built only when there are at least two streams; with zero or one
            // the list stays empty.
            if (audioStreams != null && audioStreams.size() > 1) {
                CollectionUtils.forEachItem(audioStreams.entrySet(), item -> {
                    VideoItem videoItem = createAudioItem(item.getKey(), item.getValue());
                    audios.add(videoItem);
                });
            }
            Map<Integer, VideoStream> streams = IqiyiPlayerManager.getInstance().getVideoStreams();
            ArrayList<BaseItem> definitions = new ArrayList<>();
            if (streams != null && !streams.isEmpty()) {
                // Map values are copied into a list so they can be sorted by definition, highest
                // first, before items are made.
                ArrayList<VideoStream> values = new ArrayList<>();
                CollectionUtils.forEachItem(streams.entrySet(), item -> values.add(item.getValue()));
                Collections.sort(values, (o1, o2) -> o2.getDefinition() - o1.getDefinition());
                CollectionUtils.forEachItem(values, item -> {
                    VideoItem videoItem = createStreamItem(item.getDefinition(), item);
                    // createStreamItem returns null for a definition code with no known name, and
                    // such streams are dropped.
                    if (videoItem != null) {
                        definitions.add(videoItem);
                    }
                });
            }
            List<? extends IStarValuePoint> points = IqiyiPlayerManager.getInstance().getStarValuePoints();
            ArrayList<BaseItem> markers = new ArrayList<>();
            if (points != null && !points.isEmpty()) {
                CollectionUtils.forEachItem(points, starValuePoint -> {
                    ItemInfo itemInfo = createStarPointItem(starValuePoint);
                    // Points lacking star info or star lines come back null and are skipped.
                    if (itemInfo != null) {
                        markers.add(itemInfo);
                    }
                });
                // The none entry goes in at index 0 only when at least one real marker was built.
                // It is flagged when the player state's extraInfo id is empty.
                if (!markers.isEmpty()) {
                    String id = IqiyiPlayerManager.getInstance().getPlayerState().extraInfo;
                    ItemInfo itemInfo = new ItemInfo(3);
                    itemInfo.setTitle(ResourceUtil.getStringSafe(R.string.video_play_setting_star_point_none));
                    itemInfo.setFlag(StringUtils2.isEmpty(id));
                    markers.add(0, itemInfo);
                }
            }
            List<BaseItem> speeds = new ArrayList<>();
            float playSpeed = IqiyiPlayerManager.getInstance().getPlayerState().speed;
            // Speed options are listed only while the player state's locked flag is true;
            // otherwise an empty speed list is passed.
            if (IqiyiPlayerManager.getInstance().getPlayerState().locked) {
                for (float item : playSpeeds) {
                    VideoItem videoItem = new VideoItem(item + "倍", playSpeed == item, 0, 5);
                    videoItem.setExtra(item);
                    speeds.add(videoItem);
                }
            }
            ArrayList<BaseItem> list5 = new ArrayList<>();
            list5.add(new PlaySettingImageItem("开通会员", R.drawable.ic_video_play_setting_vip, 3));
            // Progress-bar visibility and skip-header-tailer default to true when unset, while
            // force full screen defaults to false.
            boolean showProgressBar = SpUtil.getBoolean(SpUtil.SpKey.SP_KEY_VIDEO_PLAY_SETTING_SHOW_PROGRESS, true);
            list5.add(new VideoItem("显示进度条", showProgressBar, 250, 6));
            boolean forceFullScreen = SpUtil.getBoolean(SpUtil.SpKey.SP_KEY_VIDEO_PLAY_SETTING_FORCE_FULL_SCREEN, false);
            list5.add(new VideoItem("强制全屏", forceFullScreen, 250, 2));
            boolean skip = SpUtil.getBoolean(SpUtil.SpKey.SP_KEY_VIDEO_PLAY_SETTING_SKIP_HEADER_TAILER, true);
            list5.add(new VideoItem("跳过片头片尾", skip, 250, 1));
            viewRef.get().showSettings(audios, definitions, markers, speeds, list5);
        } else if (settingType == 7) {
            ArrayList<BaseItem> definitions = new ArrayList<>();
            VodConfigManager.getInstance().getConfig().getDefinitionList();
            String selectedDefinition = VodConfigManager.getInstance().getConfig().getDefaultDefinition();
            // At most one definition item is built: the configured default, always marked
            // selected. An empty or missing default leaves the list empty.
            if (!StringUtils2.isEmpty(selectedDefinition)) {
                String title;
                String id = selectedDefinition;
                title = formatLabel(settingType, id, "");
                boolean selected = true;
                int position = 0;
                VideoItem videoItem = new VideoItem(title, selected, position, 0);
                // The extra is the definition id string, so neither the VideoStream check in
                // selectDefinition nor the Float check in selectSpeed matches it.
                videoItem.setExtra(id);
                definitions.add(videoItem);
            }
            List<BaseItem> speeds = new ArrayList<>();
            float playSpeed = VodConfigManager.getInstance().getConfig().getDefaultSpeed();
            for (float item : playSpeeds) {
                VideoItem videoItem = new VideoItem(item + "倍", playSpeed == item, 0, 7);
                videoItem.setExtra(item);
                speeds.add(videoItem);
            }
            viewRef.get().showSettings(null, definitions, null, speeds, null);
        }
    }

    /**
     * Builds only the Iqiyi definition list, with the same descending sort and null-skipping as
     * the type 1 and 5 branch of buildSettings, and delivers it through showDefinitionList instead
     * of showSettings.
     */
    @SuppressWarnings("rawtypes")
    public void loadDefinitions() {
        Map<Integer, VideoStream> streams = IqiyiPlayerManager.getInstance().getVideoStreams();
        ArrayList<BaseItem> definitions = new ArrayList<>();
        if (streams != null && !streams.isEmpty()) {
            ArrayList<VideoStream> values = new ArrayList<>();
            CollectionUtils.forEachItem(streams.entrySet(), item -> values.add(item.getValue()));
            Collections.sort(values, (o1, o2) -> o2.getDefinition() - o1.getDefinition());
            CollectionUtils.forEachItem(values, item -> {
                VideoItem videoItem = createStreamItem(item.getDefinition(), item);
                if (videoItem != null) {
                    definitions.add(videoItem);
                }
            });
        }
        viewRef.get().showDefinitionList(definitions);
    }

    /**
     * Held weakly so the presenter does not keep the view alive; each view call dereferences it
     * with get().
     */
    public final WeakReference<VideoPlaySettingView> viewRef;
    /**
     * Every speed list is built from these values, in this order.
     */
    public final float[] playSpeeds = new float[]{1.0F, 1.25F, 1.5F, 2.0F};
    /**
     * Selects the buildSettings branch and defaults to 1. Any value other than 1, 3, 4, 5, 6 or 7
     * makes buildSettings show nothing.
     */
    public int settingType = 1;
    /**
     * Holds only the loadSettings subscription, so that disposeLoad can cancel it.
     */
    public Disposable disposable;

    public VideoPlaySettingPresenter(PlayerHost view) {
        // The host must also implement VideoPlaySettingView, or this cast throws
        // ClassCastException.
        this.viewRef = new WeakReference<>((VideoPlaySettingView) view);
    }

    public void setSettingType(int settingType) {
        this.settingType = settingType;
    }

    /**
     * Persists the choice, then posts it so EventBus listeners can show or hide the bottom
     * progress bar. The view itself is not called here.
     */
    public void setProgressBarVisible(boolean checked) {
        SpUtil.putBoolean(SpUtil.SpKey.SP_KEY_VIDEO_PLAY_SETTING_SHOW_PROGRESS, checked);
        EventBus.getInstance().post(new IQiyiPlayFullScreenBottomProgressBarVisibleEvent(checked));
    }

    /**
     * Re-marks audio items in place: a VideoItem whose extra is an AudioStream becomes selected
     * exactly when its language id equals extraInfo, and other items pass through unchanged.
     * toList gathers the flattened items back in their original order, and that list goes to
     * showAudioLanguages.
     */
    @SuppressWarnings({"unused", "unchecked"})
    public void applyAudioLanguage(String extraInfo, List<BaseItem> baseItems) {
        Observable.just(baseItems)
                .compose(RxTransformers.networkObserveTransformer())
                .flatMap(new Function<List<BaseItem>, ObservableSource<BaseItem>>() {
                    @Override
                    public ObservableSource<BaseItem> apply(List<BaseItem> baseItems) throws Exception {
                        return Observable.fromIterable(baseItems);
                    }
                })
                .doOnNext(new Consumer<BaseItem>() {
                    @Override
                    public void accept(BaseItem baseItem) throws Exception {
                        if (!(baseItem instanceof VideoItem)) {
                            return;
                        }
                        VideoItem videoItem = (VideoItem) baseItem;
                        if (videoItem.getExtra() == null || !(videoItem.getExtra() instanceof AudioStream)) {
                            return;
                        }
                        videoItem.setSelected(StringUtils2.equalsSafe(((AudioStream) videoItem.getExtra()).getLanguageId(), extraInfo));
                    }
                })
                .toList()
                .toObservable()
                .compose(RxTransformers.dbTransformer())
                .subscribe(new CompatNextObserver<List<BaseItem>>() {
                    @Override
                    public void onCompatSubscribe(Disposable b_) {
                        addDisposable(b_);
                    }

                    @Override
                    public void onCompatNext(List<BaseItem> list) {
                        viewRef.get().showAudioLanguages(list);
                    }
                });
    }

    /**
     * Only types 6 and 7 produce a name. For any other type the given label comes back unchanged,
     * and callers pass an empty string.
     */
    public final String formatLabel(int settingType, String currentDefinition, String label) {
        if (settingType == 6) {
            label = PlayUtils.getMddDefinitionName(currentDefinition);
        } else if (settingType == 7) {
            label = PlayUtils.getDefinitionName(currentDefinition);
        }
        return label;
    }

    /**
     * Unlike setProgressBarVisible, this both posts the event and updates the view.
     */
    public void setSkipHeaderTailer(boolean checked) {
        SpUtil.putBoolean(SpUtil.SpKey.SP_KEY_VIDEO_PLAY_SETTING_SKIP_HEADER_TAILER, checked);
        EventBus.getInstance().post(new IQiyiPlaySkipTailEvent(checked));
        viewRef.get().showSkipHeaderTailer(checked);
    }

    /**
     * Writes the flag under whichever key the caller passes, but always refreshes the view through
     * showForceFullScreen, which matches the force-full-screen keys used in buildSettings.
     */
    public void setSetting(boolean extraInfo, SpUtil.SpKey key) {
        SpUtil.putBoolean(key, extraInfo);
        viewRef.get().showForceFullScreen(extraInfo);
    }

    /**
     * Sets the episode's stage as playing on the view model, then tells the view. A null view
     * model returns without any call. No scheduler transformer is applied, so both steps run on
     * the calling thread during subscribe.
     */
    public void selectEpisode(PlayDetailFeedVM playDetailFeedVM, EpisodeDetailEntity episode, Boolean bFourPlaying) {

        if (playDetailFeedVM == null) {
            return;
        }

        Observable.just(playDetailFeedVM)
                .doOnNext(new Consumer<PlayDetailFeedVM>() {
                    @Override
                    public void accept(PlayDetailFeedVM playDetailFeedVM) throws Exception {
                        playDetailFeedVM.setVideoPlaying(episode.getStage());
                    }
                })
                .subscribe(new CompatNextObserver<PlayDetailFeedVM>() {
                    @Override
                    public void onCompatSubscribe(Disposable b_) {
                        addDisposable(b_);
                    }

                    @Override
                    public void onCompatNext(PlayDetailFeedVM playDetailFeedVM) {
                        viewRef.get().onEpisodeChanged();
                    }
                });
    }

    /**
     * Cancels only the pending loadSettings delay; a null or already disposed subscription is left
     * alone.
     */
    public void disposeLoad() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Same flow as selectEpisode, but stores the recommendation's jump-config episode id through
     * setFourPlaying and then calls onRecommendChanged.
     */
    @SuppressWarnings("unused")
    public void selectRecommend(PlayDetailFeedVM playDetailFeedVM, PlayDetailRecommend recommend, Boolean bFourPlaying) {

        if (playDetailFeedVM == null) {
            return;
        }

        Observable.just(playDetailFeedVM)
                .doOnNext(new Consumer<PlayDetailFeedVM>() {
                    @Override
                    public void accept(PlayDetailFeedVM playDetailFeedVM) throws Exception {
                        playDetailFeedVM.setFourPlaying(recommend.getJumpConfig().getEpisodeId());
                    }
                })
                .subscribe(new CompatNextObserver<PlayDetailFeedVM>() {
                    @Override
                    public void onCompatSubscribe(Disposable b_) {
                        addDisposable(b_);
                    }

                    @Override
                    public void onCompatNext(PlayDetailFeedVM playDetailFeedVM) {
                        viewRef.get().onRecommendChanged();
                    }
                });
    }

    /**
     * Selection is by definition code: with currentDefinition 4, only the item whose VideoStream
     * extra has definition 4 ends up selected, and every other VideoStream item is cleared. Items
     * with another extra type keep their flag.
     */
    @SuppressWarnings({"unchecked", "unused"})
    public void selectDefinition(int currentDefinition, List<BaseItem> definitions) {
        Observable.just(definitions)
                .compose(RxTransformers.networkObserveTransformer())
                .flatMap(new Function<List<BaseItem>, ObservableSource<BaseItem>>() {
                    @Override
                    public ObservableSource<BaseItem> apply(List<BaseItem> baseItems) throws Exception {
                        return Observable.fromIterable(baseItems);
                    }
                })
                .doOnNext(new Consumer<BaseItem>() {
                    @Override
                    public void accept(BaseItem item) throws Exception {
                        if (!(item instanceof VideoItem)) {
                            return;
                        }
                        VideoItem videoItem = (VideoItem) item;
                        if (videoItem.getExtra() == null || !(videoItem.getExtra() instanceof VideoStream)) {
                            return;
                        }
                        videoItem.setSelected(((VideoStream) videoItem.getExtra()).getDefinition() == currentDefinition);
                    }
                })
                .toList()
                .toObservable()
                .compose(RxTransformers.dbTransformer())
                .subscribe(new CompatNextObserver<List<BaseItem>>() {
                    @Override
                    public void onCompatSubscribe(Disposable b_) {
                        addDisposable(b_);
                    }

                    @Override
                    public void onCompatNext(List<BaseItem> list) {
                        viewRef.get().showStreamSelection(list);
                    }
                });
    }

    /**
     * Same re-marking flow for speeds, matching the Float extra by exact equality: with
     * currentSpeed 1.5F only the 1.5 item stays selected.
     */
    @SuppressWarnings({"unused", "unchecked"})
    public void selectSpeed(float currentSpeed, List<BaseItem> speeds) {
        Observable.just(speeds)
                .compose(RxTransformers.networkObserveTransformer())
                .flatMap(new Function<List<BaseItem>, ObservableSource<BaseItem>>() {
                    @Override
                    public ObservableSource<BaseItem> apply(List<BaseItem> baseItems) throws Exception {
                        return Observable.fromIterable(baseItems);
                    }
                })
                .doOnNext(new Consumer<BaseItem>() {
                    @Override
                    public void accept(BaseItem item) throws Exception {
                        if (!(item instanceof VideoItem)) {
                            return;
                        }
                        VideoItem videoItem = (VideoItem) item;
                        if (videoItem.getExtra() == null || !(videoItem.getExtra() instanceof Float)) {
                            return;
                        }
                        videoItem.setSelected(((Float) videoItem.getExtra()).floatValue() == currentSpeed);
                    }
                })
                .toList()
                .toObservable()
                .compose(RxTransformers.dbTransformer())
                .subscribe(new CompatNextObserver<List<BaseItem>>() {
                    @Override
                    public void onCompatSubscribe(Disposable b_) {
                        addDisposable(b_);
                    }

                    @Override
                    public void onCompatNext(List<BaseItem> list) {
                        viewRef.get().showSpeedOptions(list);
                    }
                });
    }

    /**
     * Re-flags star-marker items against extraInfo, the chosen point id. The inserted none entry
     * is recognised by its null payload and its title, and is flagged when extraInfo is empty. A
     * point item is flagged when its IStarValuePoint id equals extraInfo.
     */
    @SuppressWarnings({"unchecked", "unused"})
    public void applyStarLanguage(String extraInfo, List<BaseItem> baseItems) {
        Observable.just(baseItems)
                .compose(RxTransformers.networkObserveTransformer())
                .flatMap(new Function<List<BaseItem>, ObservableSource<BaseItem>>() {
                    @Override
                    public ObservableSource<BaseItem> apply(List<BaseItem> baseItems) throws Exception {
                        return Observable.fromIterable(baseItems);
                    }
                })
                .doOnNext(new Consumer<BaseItem>() {
                    @Override
                    public void accept(BaseItem baseItem) throws Exception {
                        if (!(baseItem instanceof ItemInfo)) {
                            return;
                        }
                        ItemInfo itemInfo = (ItemInfo) baseItem;
                        if (itemInfo.getPayload() == null) {
                            // Matching on the localized title ties this check to the same string
                            // resource that buildSettings uses when it inserts the entry.
                            if (itemInfo.getTitle().equals(ResourceUtil.getStringSafe(R.string.video_play_setting_star_point_none))) {
                                itemInfo.setFlag(StringUtils2.isEmpty(extraInfo));
                            }
                        } else {
                            if (!(itemInfo.getPayload() instanceof IStarValuePoint)) {
                                return;
                            }
                            itemInfo.setFlag(StringUtils2.equalsSafe(extraInfo, ((IStarValuePoint) itemInfo.getPayload()).getID()));
                        }
                    }
                })
                .toList()
                .toObservable()
                .compose(RxTransformers.dbTransformer())
                .subscribe(new CompatNextObserver<List<BaseItem>>() {
                    @Override
                    public void onCompatSubscribe(Disposable b_) {
                        addDisposable(b_);
                    }

                    @Override
                    public void onCompatNext(List<BaseItem> list) {
                        viewRef.get().showStarPoints(list);
                    }
                });

    }

    /**
     * The label is the stream's language name, and the AudioStream is kept as extra so
     * applyAudioLanguage can match it later.
     */
    public final VideoItem createAudioItem(String language, AudioStream stream) {
        VideoItem videoItem = new VideoItem(stream.getLanguageName());
        videoItem.setExtra(stream);
        videoItem.setPosition(9);
        // When the player state has no sourceTag, the stream's own default flag decides selection;
        // otherwise the stream whose language id equals sourceTag is selected.
        String extra = IqiyiPlayerManager.getInstance().getPlayerState().sourceTag;
        if (StringUtils2.isEmpty(extra)) {
            videoItem.setSelected(stream.isDefault());
        } else {
            videoItem.setSelected(StringUtils2.equalsSafe(stream.getLanguageId(), extra));
        }
        return videoItem;
    }

    /**
     * The tip becomes "vip" for VIP streams, or "login" when the ctrl type is 1 and the user is
     * not logged in, or else stays null. The VIP check wins when both conditions hold.
     */
    public final VideoItem createStreamItem(Integer definition, VideoStream stream) {
        String tip = null;
        UserInfoEntity userInfoEntity = ProviderApplication.getInstance().getUserInfo();
        if (stream.isVip()) {
            tip = "vip";
        } else if (stream.getCtrlType() == 1 && !userInfoEntity.isLogin()) {
            tip = "login";
        }
        String label = DefinitionUtils.getDefinitionName(definition);
        VideoItem videoItem = null;
        // Returns null when DefinitionUtils has no name for the code; callers drop such streams.
        if (!TextUtils.isEmpty(label)) {
            videoItem = new VideoItem(label);
        }
        if (videoItem == null) {
            return null;
        }
        videoItem.setTitle(tip);
        videoItem.setExtra(stream);
        PlaybackState state = IqiyiPlayerManager.getInstance().getPlayerState();
        // The active definition is lastPosition, or selectedIndex when lastPosition is 0. For
        // example, lastPosition 0 with selectedIndex 4 selects the stream whose definition is 4.
        int current = IqiyiPlayerManager.getInstance().getPlayerState().lastPosition;
        if (current == 0) {
            current = IqiyiPlayerManager.getInstance().getPlayerState().selectedIndex;
        }
        if (state != null && current == definition) {
            videoItem.setSelected(true);
        }
        return videoItem;
    }

    public final ItemInfo createStarPointItem(IStarValuePoint point) {
        // A point needs both star info and at least one time line; otherwise null is returned and
        // callers skip it.
        if (CollectionUtils.isEmpty(point.getSvpStarInfoList()) || CollectionUtils.isEmpty(point.getSvpStarLineList())) {
            return null;
        }
        String id = IqiyiPlayerManager.getInstance().getPlayerState().extraInfo;
        ItemInfo itemInfo = new ItemInfo(4);
        itemInfo.setPayload(point);
        // Flagged when this point is the one recorded in the player state's extraInfo; a null
        // extraInfo gives false.
        itemInfo.setFlag(point.getID().equals(id));

        ArrayList<String> images = new ArrayList<>();
        StringBuilder starBuilder = new StringBuilder();
        // Names are joined with "&" and no trailing separator, so stars A and B give "A&B". Image
        // URLs are collected in the same order as tags.
        for (int i = 0; i < point.getSvpStarInfoList().size(); i++) {
            IStarValuePoint.SvpStarInfo star = point.getSvpStarInfoList().get(i);
            starBuilder.append(star.mName);
            if (i < point.getSvpStarInfoList().size() - 1) {
                starBuilder.append("&");
            }
            images.add(star.mImageUrl);
        }

        long seconds = 0;
        for (int i = 0; i < point.getSvpStarLineList().size(); i++) {
            IStarValuePoint.SvpStarLine line = point.getSvpStarLineList().get(i);
            long startSeconds = line.mStartPosition;
            long endSeconds = line.mEndPosition;
            seconds += endSeconds - startSeconds;
        }

        String title = String.format(ResourceUtil.getStringSafe(R.string.video_play_setting_star_point_title), starBuilder);
        String subtitle = String.format(ResourceUtil.getStringSafe(R.string.video_play_setting_star_point_subtitle),
                DateUtils.INSTANCE.formatDuration(seconds));
        // The joined names are also kept as the alias, separate from the formatted title.
        itemInfo.setAlias(starBuilder.toString());
        itemInfo.setTitle(title);
        itemInfo.setSubtitle(subtitle);
        itemInfo.setTags(images);

        return itemInfo;
    }
}
