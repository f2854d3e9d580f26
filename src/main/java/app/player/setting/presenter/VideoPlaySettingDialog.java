/*
 * Runs a player settings dialog that sits at the bottom of the screen and stacks rows of options:
 * shortcuts, episodes, periods, audio language, definition, star point, speed and more functions.
 * The injected presenter fills those rows through the view callbacks after show() asks it to build
 * the settings. showSettings then shows or hides each row by whether its list is non-empty and
 * picks a starting row through focusCurrentTab. User choices become events posted on RxBus, and
 * the finish events that come back through the subscriptions made in initViews go to the presenter
 * so it can mark the applied option. The owner must call unsubscribeEvents to end those bus
 * streams.
 */
package app.player.setting.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.dalsaria.gonzalez.view.GonScrollView;
import com.norlelor.sdk.player.AudioStream;
import com.norlelor.sdk.player.IStarValuePoint;
import com.norlelor.sdk.player.VideoStream;
import com.wellavex.provider.dal.net.http.entity.play.PlayDetailItemHead;
import com.wellavex.provider.dal.prefs.SpUtil;
import com.tv.wellavex.R;
import com.tv.wellavex.statistics.StatisticsHttpManager;
import com.tv.wellavex.ui.login.NewLoginActivity;
import com.tv.wellavex.ui.login.event.LoginEvent;
import com.tv.wellavex.ui.sdk.bestv.event.BestSwitchVideoLayoutEvent;
import com.tv.wellavex.ui.sdk.bestv.event.BestSwitchVideoSpeedEvent;
import com.tv.wellavex.ui.sdk.bestv.event.BestSwitchVideoSpeedFinishEvent;
import com.tv.wellavex.ui.search.newsearch.NewSearchActivity;
import com.tv.wellavex.ui.thirdplay.dialog.definition.VideoPlaySettingDefinitionView;
import com.tv.wellavex.ui.thirdplay.dialog.episode.VideoPlaySettingEpisodeView;
import com.tv.wellavex.ui.thirdplay.dialog.event.EpisodeSelectEvent;
import com.tv.wellavex.ui.thirdplay.dialog.event.PeriodSelectEvent;
import com.tv.wellavex.ui.thirdplay.dialog.more.VideoPlaySettingMoreView;
import com.tv.wellavex.ui.thirdplay.dialog.period.VideoPlaySettingPeriodView;
import com.tv.wellavex.ui.thirdplay.dialog.recommend.VideoPlaySettingRecommendView;
import com.tv.wellavex.ui.thirdplay.dialog.starvaluepoint.VideoPlaySettingStarPointView;
import com.tv.wellavex.ui.thirdplay.dialog.view.VideoPlaySettingItemView;
import com.tv.wellavex.ui.thirdplay.iqiyi.event.IQiYiPlaySwitchVideoRationEvent;
import com.tv.wellavex.ui.thirdplay.iqiyi.event.IQiyiPlayNextEvent;
import com.tv.wellavex.ui.thirdplay.iqiyi.event.IQiyiPlayShowVideoDesc;
import com.tv.wellavex.ui.thirdplay.iqiyi.event.IQiyiPlayStarPointEvent;
import com.tv.wellavex.ui.thirdplay.iqiyi.event.IQiyiPlaySwitchBitStreamEvent;
import com.tv.wellavex.ui.thirdplay.iqiyi.event.IQiyiPlaySwitchLanguageEvent;
import com.tv.wellavex.ui.thirdplay.iqiyi.event.IQiyiPlaySwitchPlayRateEvent;
import com.tv.wellavex.ui.thirdplay.iqiyi.event.IQiyiSwitchPlayRateFinishEvent;
import com.tv.wellavex.ui.thirdplay.iqiyi.event.IQiyiSwitchStarPointFinishEvent;
import com.tv.wellavex.ui.thirdplay.iqiyi.event.IQiyiSwithBitStreamFinishEvent;
import com.tv.wellavex.ui.video.detail.adapter.recomme.four.vm.PlayDetailFourItemVM;
import com.tv.wellavex.ui.video.detail.view.episode.DetailEpisodeDetailItemView;
import com.tv.wellavex.ui.video.detail.view.episode.DetailEpisodePortionItemView;
import com.tv.wellavex.ui.video.detail.view.episode.vm.EpisodeDetailEntityVM;
import com.tv.wellavex.ui.video.detail.vm.PlayDetailFeedVM;
import com.melsanix.common.player.model.BitStream;

import app.detail.model.BaseItem;
import app.detail.model.ItemInfo;
import app.detail.model.PlaySettingImageItem;
import app.detail.model.VideoItem;
import app.base.ui.PresenterDialog;
import app.crypto.PlayStats;
import app.event.RxBus;
import app.data.rx.RxTransformers;
import app.device.util.StringUtils2;
import app.jump.route.JumpDispatcher;
import app.provider.ProviderApplication;
import app.util.PlayUtils;
import app.util.ResourceUtil;
import app.util.ToastUtils;
import app.util.ViewUtils;
import app.zip.collection.CollectionUtils;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class VideoPlaySettingDialog extends PresenterDialog implements VideoPlaySettingView, VideoPlaySettingStarPointView.StarPointListener {
    /**
     * Streams taken from RxBus in subscribeEvents; they are kept as fields so unsubscribeEvents
     * can hand the same instances back to the bus.
     */
    public Flowable<EpisodeSelectEvent> episodeSelectSubscription;
    public Flowable<PeriodSelectEvent> periodSelectSubscription;
    public Flowable<IQiyiSwithBitStreamFinishEvent> bitStreamFinishSubscription;
    public Flowable<BestSwitchVideoSpeedFinishEvent> speedFinishSubscription;
    public Flowable<IQiyiSwitchPlayRateFinishEvent> playRateFinishSubscription;
    public Flowable<IQiyiSwitchStarPointFinishEvent> starPointFinishSubscription;
    public Flowable<LoginEvent> loginSubscription;
    /**
     * Filled by createComponent().inject in onCreate and null before that, which is why show()
     * checks it.
     */
    @Inject
    public VideoPlaySettingPresenter presenter;
    /**
     * Row views bound in initViews. languageView, definitionView and speedView share one class and
     * differ only by their layout id and the data set into them.
     */
    public VideoPlaySettingRecommendView recommendView;
    public VideoPlaySettingDefinitionView definitionView;
    public VideoPlaySettingDefinitionView languageView;
    public VideoPlaySettingDefinitionView speedView;
    public VideoPlaySettingEpisodeView episodeView;
    public VideoPlaySettingPeriodView periodView;
    public VideoPlaySettingMoreView moreView;
    public VideoPlaySettingStarPointView starPointView;

    /**
     * Set through setFeedData and either may be null. Their presence decides whether the episode
     * and period rows are shown, whether a next-item shortcut is offered, and which list
     * hasNextEpisode reads.
     */
    public PlayDetailFeedVM episodeFeedVM;
    public PlayDetailFeedVM recommendFeedVM;

    /**
     * Category sent in the purchase link of the more-functions item. A source value the
     * constructor's switch does not list, such as 2, keeps the default 1.
     */
    public int vipCategory = 1;
    /**
     * When non-null, showSettings adds the plot-introduction shortcut (item type 7).
     */
    public PlayDetailItemHead detailHead;
    /**
     * Child order of this container defines the up/down navigation done by moveFocusUp and
     * moveFocusDown.
     */
    public LinearLayout settingContainer;
    /**
     * Key of the row to select when the settings are shown; null means start from "recommend".
     */
    public String currentTab;
    /**
     * Setting type fixed at construction; it is passed to the presenter in onCreate and sent as
     * the source field of every click report.
     */
    public final int source;

    /**
     * Only stores the setting type and derives vipCategory; the views and the presenter are not
     * ready until onCreate runs. For example, settingType 6 gives category 4 and settingType 5
     * gives category 1.
     */
    public VideoPlaySettingDialog(@NonNull Context context, int settingType) {
        super(context, R.style.default_dialog);
        source = settingType;
        // VIP card category used when opening the purchase page for this source
        switch (source) {
            case 1:
                vipCategory = 1;
                break;
            case 3:
                vipCategory = 3;
                break;
            case 5:
                vipCategory = 1;
                break;
            case 6:
                vipCategory = 4;
                break;
        }
    }

    /**
     * The episode feed wins: if it has a non-empty stage list, the answer comes from that list
     * alone and the recommend feed is not read. In the episode list the answer is false only when
     * the playing item is the last one; for example, with 5 stages and index 4 playing the answer
     * is false, and with no stage playing it is true.
     */
    public final boolean hasNextEpisode() {
        if (episodeFeedVM != null) {
            List<EpisodeDetailEntityVM> list = episodeFeedVM.getStageVMS();
            if (!CollectionUtils.isEmpty(list)) {
                for (EpisodeDetailEntityVM vm : list) {
                    if (vm.isPlaying()) {
                        if (list.indexOf(vm) == list.size() - 1) {
                            return false;
                        }
                    }
                }
                return true;
            }
        }
        // The recommend list is tested the other way round: the answer is false only when the
        // playing item sits at index 0. When both feeds are null or empty, the method falls
        // through to false.
        if (recommendFeedVM != null) {
            List<PlayDetailFourItemVM> list = recommendFeedVM.getFourItemVMS();
            if (!CollectionUtils.isEmpty(list)) {
                for (PlayDetailFourItemVM vm : list) {
                    if (vm.isPlaying()) {
                        if (list.indexOf(vm) == 0) {
                            return false;
                        }
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * The order of steps matters. Injection must come first because the next two calls use the
     * presenter, and the window is set up before setContentView. initViews must follow
     * setContentView because it looks up views in that layout.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createComponent().inject(this);
        presenter.onRadioItemSelected(this);
        presenter.setSettingType(source);
        Window window = getWindow();
        if (window != null) {
            // Full width with wrap-content height, anchored to the bottom, so the dialog slides
            // over the lower part of the player.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.settingDialogAnimation);
        }
        setContentView(R.layout.activity_video_play_setting);
        initViews();
    }

    /**
     * Every row gets this dialog as its listener, so clicks and up/down keys from all rows come
     * back to the callbacks below. Tapping the scroll view itself dismisses the dialog. The bus
     * subscriptions start here, once for each onCreate.
     */
    public final void initViews() {
        GonScrollView scrollView = findViewById(R.id.video_play_setting_scroll_view);
        settingContainer = findViewById(R.id.video_play_setting_container);
        recommendView = findViewById(R.id.video_play_setting_recommend);
        languageView = findViewById(R.id.video_play_setting_language);
        definitionView = findViewById(R.id.video_play_setting_definition);
        speedView = findViewById(R.id.video_play_setting_speed);
        episodeView = findViewById(R.id.video_play_setting_episode);
        periodView = findViewById(R.id.video_play_setting_period);
        moreView = findViewById(R.id.video_play_setting_more);
        starPointView = findViewById(R.id.video_play_setting_star_point);
        scrollView.setOnClickListener(v -> dismiss());
        recommendView.setOnVideoPlaySettingRecommendViewListener(this);
        languageView.setDefinitionListener(this);
        definitionView.setDefinitionListener(this);
        starPointView.setStarPointListener(this);
        speedView.setDefinitionListener(this);
        moreView.setOnVideoPlaySettingMoreViewListener(this);
        recommendView.setOnVideoPlaySettingItemKeyListener(this);
        languageView.setOnVideoPlaySettingItemKeyListener(this);
        definitionView.setOnVideoPlaySettingItemKeyListener(this);
        starPointView.setOnVideoPlaySettingItemKeyListener(this);
        speedView.setOnVideoPlaySettingItemKeyListener(this);
        episodeView.setOnVideoPlaySettingItemKeyListener(this);
        periodView.setOnVideoPlaySettingItemKeyListener(this);
        moreView.setOnVideoPlaySettingItemKeyListener(this);
        subscribeEvents();
    }

    // Selects the current tab, falling through to the next visible one
    public final void focusCurrentTab() {
        if (currentTab == null) {
            currentTab = "recommend";
        }
        switch (currentTab) {
            case "recommend":
                if (recommendView.getVisibility() == View.VISIBLE) {
                    recommendView.setSelectedState(true);
                    break;
                }
                // No break here: when a row is hidden, currentTab advances to the next key and
                // control falls into the next case. For example, "language" with the language row
                // hidden and the definition row visible leaves currentTab as "definition" and
                // selects that row.
                currentTab = "episode";
            case "episode":
                if (episodeView.getVisibility() == View.VISIBLE) {
                    episodeView.setSelectedState(true);
                    break;
                }
                currentTab = "period";
            case "period":
                if (periodView.getVisibility() == View.VISIBLE) {
                    periodView.setSelectedState(true);
                    break;
                }
                currentTab = "language";
            case "language":
                if (languageView.getVisibility() == View.VISIBLE) {
                    languageView.setSelectedState(true);
                    break;
                }
                currentTab = "definition";
            case "definition":
                if (definitionView.getVisibility() == View.VISIBLE) {
                    definitionView.setSelectedState(true);
                    break;
                }
                currentTab = "speed";
            case "star_point":
                if (starPointView.getVisibility() == View.VISIBLE) {
                    starPointView.setSelectedState(true);
                    break;
                }
                currentTab = "star_point";
            case "speed":
                if (speedView.getVisibility() == View.VISIBLE) {
                    speedView.setSelectedState(true);
                    break;
                }
                currentTab = "more";
            // "more" is the last stop; if that row is hidden too, no row is selected. An unknown
            // key also selects nothing.
            case "more":
                if (moreView.getVisibility() == View.VISIBLE) {
                    moreView.setSelectedState(true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Each stream subscribes on the network scheduler and delivers on the db scheduler from
     * RxTransformers. The Disposable returned by subscribe is not kept, hence the CheckResult
     * suppression, so the only way these end is unsubscribeEvents. The lambdas read episodeFeedVM
     * and recommendFeedVM when each event arrives, so they use whatever feeds are set at that
     * moment.
     */
    @SuppressLint("CheckResult")
    public final void subscribeEvents() {
        episodeSelectSubscription = RxBus.getInstance().observe(EpisodeSelectEvent.class);
        episodeSelectSubscription.subscribeOn(RxTransformers.networkScheduler())
                .observeOn(RxTransformers.dbScheduler())
                .subscribe(
                        obs -> presenter.selectEpisode(
                                episodeFeedVM, obs.getEpisodeEntity(),
                                obs.isPaused()));
        periodSelectSubscription = RxBus.getInstance().observe(PeriodSelectEvent.class);
        periodSelectSubscription.subscribeOn(RxTransformers.networkScheduler())
                .observeOn(RxTransformers.dbScheduler())
                .subscribe(obs -> presenter.selectRecommend(recommendFeedVM, obs.getFourRecommend(),
                        obs.isPaused()));
        bitStreamFinishSubscription = RxBus.getInstance().observe(IQiyiSwithBitStreamFinishEvent.class);
        bitStreamFinishSubscription.subscribeOn(RxTransformers.networkScheduler())
                .observeOn(RxTransformers.dbScheduler())
                .doOnNext(event -> {
                    // Toasts appear only for switches the user chose. A non-empty language id
                    // means a language switch. Otherwise, the case of video type 0 with bit-stream
                    // id 10 gets its own message through ToastUtils, and any other case gets the
                    // definition message through the host toast.
                    if (event.isUserSelected()) {
                        if (!StringUtils2.isEmpty(event.getLanguageId())) {
                            this.showHostToast("语言切换成功");
                        } else {
                            if (event.getVideoType() == 0 && event.getBitStreamId() == 10) {
                                ToastUtils.showToastIfNotEmpty("已切为4K播放");
                            } else {
                                this.showHostToast("清晰度切换成功");
                            }
                        }

                    }
                })
                .doOnNext(event -> {
                    if (!StringUtils2.isEmpty(event.getLanguageId())) {
                        presenter.applyAudioLanguage(event.getLanguageId(), languageView.getDefinitionData());
                    } else {
                        presenter.selectDefinition(event.getBitStreamId(), definitionView.getDefinitionData());
                    }
                })
                .subscribe();
        loginSubscription = RxBus.getInstance().observe(LoginEvent.class);
        loginSubscription.subscribeOn(RxTransformers.networkScheduler())
                .observeOn(RxTransformers.dbScheduler())
                .doOnNext(event -> {
                    // After a login event the definition list is reloaded, so options gated on
                    // login in handleSelectedOption are rebuilt for the new user state.
                    presenter.loadDefinitions();
                })
                .subscribe();
        speedFinishSubscription = RxBus.getInstance().observe(BestSwitchVideoSpeedFinishEvent.class);
        speedFinishSubscription.subscribeOn(RxTransformers.networkScheduler())
                .observeOn(RxTransformers.dbScheduler())
                .filter(BestSwitchVideoSpeedFinishEvent::getResult)
                .doOnNext(event -> {
                    presenter.selectSpeed(event.getSpeedId(), speedView.getDefinitionData());
                })
                .subscribe();
        playRateFinishSubscription = RxBus.getInstance().observe(IQiyiSwitchPlayRateFinishEvent.class);
        playRateFinishSubscription.subscribeOn(RxTransformers.networkScheduler())
                .observeOn(RxTransformers.dbScheduler())
                .doOnNext(event -> {
                    presenter.selectSpeed(event.getSpeed(), speedView.getDefinitionData());
                })
                .subscribe();
        starPointFinishSubscription = RxBus.getInstance().observe(IQiyiSwitchStarPointFinishEvent.class);
        starPointFinishSubscription.subscribeOn(RxTransformers.networkScheduler())
                .observeOn(RxTransformers.dbScheduler())
                .doOnNext(event -> {
                    presenter.applyStarLanguage(event.getStarPointId(), starPointView.getStarPointData());
                })
                .subscribe();
    }

    /** Ends the bus subscriptions of subscribeEvents, for the owner that drops this dialog. */
    public final void unsubscribeEvents() {
        RxBus.getInstance().unregister(EpisodeSelectEvent.class, episodeSelectSubscription);
        RxBus.getInstance().unregister(PeriodSelectEvent.class, periodSelectSubscription);
        RxBus.getInstance().unregister(IQiyiSwithBitStreamFinishEvent.class, bitStreamFinishSubscription);
        RxBus.getInstance().unregister(LoginEvent.class, loginSubscription);
        RxBus.getInstance().unregister(BestSwitchVideoSpeedFinishEvent.class, speedFinishSubscription);
        RxBus.getInstance().unregister(IQiyiSwitchPlayRateFinishEvent.class, playRateFinishSubscription);
        RxBus.getInstance().unregister(IQiyiSwitchStarPointFinishEvent.class, starPointFinishSubscription);
    }

    /**
     * The null check covers presenter callbacks that arrive before initViews has bound the views.
     */
    @Override
    public void showDefinitionList(List<BaseItem> definitionList) {
        if (definitionView != null) {
            definitionView.setData(definitionList);
        }
    }

    @Override
    public void showAudioLanguages(List<BaseItem> languageList) {
        if (languageView != null) {
            // This check is shared by the language, star-point, speed and stream callbacks. If the
            // dialog is showing with this row selected and ResourceUtil.getCachedFlag() is false,
            // the presenter reloads settings before the row takes the new data.
            if (isShowing() && languageView.isSelectedState()) {
                if (!ResourceUtil.getCachedFlag()) {
                    presenter.loadSettings();
                }
            }
            languageView.setData(languageList);
        }
    }

    /**
     * Takes effect the next time focusCurrentTab runs, which happens at the end of showSettings.
     */
    public void setCurrentTab(String currentTab) {
        this.currentTab = currentTab;
    }

    @Override
    public void showStarPoints(List<BaseItem> starPointList) {
        if (starPointView != null) {
            if (isShowing() && starPointView.isSelectedState()) {
                if (!ResourceUtil.getCachedFlag()) {
                    presenter.loadSettings();
                }
            }
            starPointView.setData(starPointList);
            // Only the first ItemInfo whose flag is set produces a toast of its title; the loop
            // stops there.
            for (BaseItem baseItem : starPointList) {
                if (baseItem instanceof ItemInfo) {
                    ItemInfo itemInfo = (ItemInfo) baseItem;
                    if (itemInfo.isFlag()) {
                        ToastUtils.showToast(itemInfo.getTitle());
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void showSpeedOptions(List<BaseItem> speedList) {
        if (speedView != null) {
            if (isShowing() && speedView.isSelectedState()) {
                if (!ResourceUtil.getCachedFlag()) {
                    presenter.loadSettings();
                }
            }
            speedView.setData(speedList);
        }
    }

    @Override
    public void showStreamSelection(List<BaseItem> definitionList) {
        if (definitionView != null) {
            if (isShowing() && definitionView.isSelectedState()) {
                if (!ResourceUtil.getCachedFlag()) {
                    presenter.loadSettings();
                }
            }
            definitionView.setData(definitionList);
        }
    }

    @Override
    public void showSkipHeaderTailer(boolean isOn) {
    }

    /**
     * Builds the shortcut row, then shows or hides every other row. The shortcut types 4 to 8
     * created here are the ones that onImageItemSelected handles. For example, with an episode
     * feed, three streams, no speeds, a null detailHead and no star points, the row gets two
     * items: next (type 4) and definition (type 5).
     */
    @Override
    public void showSettings(List<BaseItem> audioLanguages,
                             List<BaseItem> streamList,
                             List<BaseItem> starPoints,
                             List<BaseItem> speeds,
                             List<BaseItem> functions) {
        if (!ResourceUtil.getCachedFlag()) {
            presenter.loadSettings();
        }
        List<BaseItem> recommendItemList = new ArrayList<>();
        if (episodeFeedVM != null || recommendFeedVM != null) {
            PlaySettingImageItem nextItem = new PlaySettingImageItem("下一集",
                    -1,
                    4);
            // The next shortcut is enabled from hasNextEpisode at build time; onEpisodeChanged and
            // onRecommendChanged refresh it later.
            nextItem.setEnabled(hasNextEpisode());
            recommendItemList.add(0, nextItem);
        }
        if (!CollectionUtils.isEmpty(streamList)) {
            PlaySettingImageItem definitionItem = new PlaySettingImageItem("清晰度",
                    -1,
                    5);
            recommendItemList.add(definitionItem);
        }
        if (!CollectionUtils.isEmpty(speeds)) {
            PlaySettingImageItem speedItem = new PlaySettingImageItem("倍速播放",
                    -1,
                    6);
            recommendItemList.add(speedItem);
        }
        if (detailHead != null) {
            PlaySettingImageItem introItem = new PlaySettingImageItem("剧情介绍",
                    -1,
                    7);
            recommendItemList.add(introItem);
        }
        if (!CollectionUtils.isEmpty(starPoints)) {
            PlaySettingImageItem starItem = new PlaySettingImageItem("只看TA",
                    -1,
                    8);
            recommendItemList.add(starItem);
        }

        if (!CollectionUtils.isEmpty(recommendItemList)) {
            ViewUtils.showView(recommendView);
            recommendView.setData(recommendItemList);
            // Each shown row is first cleared with setSelectedState(false), so focusCurrentTab at
            // the end selects exactly one row.
            recommendView.setSelectedState(false);
        } else {
            ViewUtils.hideView(recommendView);
        }

        if (episodeFeedVM != null) {
            ViewUtils.showView(episodeView);
            episodeView.setData(episodeFeedVM);
            episodeView.setSelectedState(false);
        } else {
            ViewUtils.hideView(episodeView);
        }
        if (recommendFeedVM != null) {
            ViewUtils.showView(periodView);
            periodView.setData(recommendFeedVM);
            periodView.setSelectedState(false);
        } else {
            ViewUtils.hideView(periodView);
        }

        if (!CollectionUtils.isEmpty(audioLanguages)) {
            ViewUtils.showView(languageView);
            languageView.setData(audioLanguages);
            // Language and speed rows share the definition view class, so their titles are set
            // here each time data is set.
            languageView.setTitle("语言");
            languageView.setSelectedState(false);
        } else {
            ViewUtils.hideView(languageView);
        }
        if (!CollectionUtils.isEmpty(streamList)) {
            ViewUtils.showView(definitionView);
            definitionView.setData(streamList);
            definitionView.setSelectedState(false);
        } else {
            ViewUtils.hideView(definitionView);
        }

        if (!CollectionUtils.isEmpty(starPoints)) {
            ViewUtils.showView(starPointView);
            starPointView.setData(starPoints);
            starPointView.setSelectedState(false);
        } else {
            ViewUtils.hideView(starPointView);
        }

        if (!CollectionUtils.isEmpty(speeds)) {
            ViewUtils.showView(speedView);
            speedView.setData(speeds);
            speedView.setTitle("倍速播放");
            speedView.setSelectedState(false);
        } else {
            ViewUtils.hideView(speedView);
        }
        // An empty or null functions list hides the more row. A non-empty list only gives the row
        // its data.
        if (!CollectionUtils.isEmpty(functions)) {
            moreView.setData(functions);
            moreView.setSelectedState(false);
        } else {
            ViewUtils.hideView(moreView);
        }
        focusCurrentTab();
    }

    @Override
    public void showForceFullScreen(boolean isOn) {
    }

    /**
     * Called when the playing episode changes. It redraws the episode row and passes the
     * recomputed next-episode answer to the shortcut row.
     */
    @Override
    public void onEpisodeChanged() {
        episodeView.setData(episodeFeedVM);
        recommendView.setItemChecked(hasNextEpisode());
    }

    @Override
    public void onRecommendChanged() {
        periodView.setData(recommendFeedVM);
        recommendView.setItemChecked(hasNextEpisode());
    }

    /**
     * Types 1 to 3 come from the more row and types 4 to 8 from the shortcuts built in
     * showSettings. Navigation items report the click, then dismiss. Types 5, 6 and 8 instead move
     * the selection from the shortcut row to the target row and keep the dialog open.
     */
    @Override
    public void onImageItemSelected(PlaySettingImageItem imageItem) {
        switch (imageItem.getItemType()) {
            case 1:
                NewSearchActivity.startSearch(getContext(), "");
                reportClick("更多功能", imageItem.getName());
                dismiss();
                break;
            case 2:
                JumpDispatcher.openLink(getContext(), "dbys://playrecord");
                reportClick("更多功能", imageItem.getName());
                dismiss();
                break;
            case 3:
                // Uses the host context and the vipCategory derived from source, unlike the search
                // and record items, which use the dialog context.
                JumpDispatcher.openLink(getHostContext(), "dbys://vipcardpay?category=" + vipCategory + "&from=5");
                reportClick("更多功能", imageItem.getName());
                dismiss();
                break;
            case 4:
                reportClick("推荐功能", imageItem.getName());
                // The next-episode check runs again at click time, so a list that changed since
                // the build still shows the last-episode toast rather than posting the next event.
                if (!hasNextEpisode()) {
                    ToastUtils.showToast("已经是最后一集");
                } else {
                    RxBus.getInstance().post(new IQiyiPlayNextEvent());
                    dismiss();
                }
                break;
            case 5:
                recommendView.setSelectedState(false);
                definitionView.setSelectedState(true);
                reportClick("推荐功能", imageItem.getName());
                break;
            case 6:
                recommendView.setSelectedState(false);
                speedView.setSelectedState(true);
                reportClick("推荐功能", imageItem.getName());
                break;
            case 7:
                RxBus.getInstance().post(new IQiyiPlayShowVideoDesc());
                reportClick("推荐功能", imageItem.getName());
                dismiss();
                break;
            case 8:
                recommendView.setSelectedState(false);
                starPointView.setSelectedState(true);
                reportClick("推荐功能", imageItem.getName());
                break;
            default:
                ToastUtils.showToast("未知");
                break;
        }
    }

    /**
     * Returning false for views that are not setting rows leaves the key to normal handling.
     */
    @Override
    public boolean onUpKey(View view) {
        if (view instanceof VideoPlaySettingItemView) {
            VideoPlaySettingItemView itemView = (VideoPlaySettingItemView) view;
            return moveFocusUp(itemView, itemView);
        }
        return false;
    }

    @Override
    public boolean onDownKey(View view) {
        if (view instanceof VideoPlaySettingItemView) {
            VideoPlaySettingItemView itemView = (VideoPlaySettingItemView) view;
            return moveFocusDown(itemView, itemView);
        }
        return false;
    }

    /**
     * Inside the episode row, an up key on a portion item moves focus to the episode list of the
     * same row instead of leaving the row. Otherwise the method walks to the previous child,
     * skipping hidden rows recursively while keeping the original currentItem, so that row is the
     * one deselected.
     */
    public final boolean moveFocusUp(VideoPlaySettingItemView focusWindow, VideoPlaySettingItemView currentItem) {
        if (settingContainer == null) {
            return false;
        }
        if (focusWindow instanceof VideoPlaySettingEpisodeView) {
            View focus = episodeView.findFocus();
            if (focus instanceof DetailEpisodePortionItemView) {
                if (episodeView.getEpisodeView() != null && episodeView.getEpisodeView().getEpisodeRv() != null) {
                    episodeView.getEpisodeView().getEpisodeRv().requestFocus();
                    return true;
                } else {
                    return false;
                }
            }
        }
        // Example: with children recommend, episode (hidden) and period, pressing up from period
        // finds index 1 hidden, recurses from episode to index 0, selects recommend and deselects
        // period. Past the top the method returns false, so the key is not consumed.
        int index = settingContainer.indexOfChild(focusWindow);
        index -= 1;
        if (index < 0) {
            return false;
        }
        // Every child of settingContainer must be a VideoPlaySettingItemView, or this cast throws.
        VideoPlaySettingItemView item = (VideoPlaySettingItemView) settingContainer.getChildAt(index);
        if (item.getVisibility() != View.VISIBLE) {
            return moveFocusUp(item, currentItem);
        } else {
            item.setSelectedState(true);
            currentItem.setSelectedState(false);
        }
        return true;
    }

    /**
     * Mirror of moveFocusUp. Inside the episode row, a down key on an episode item moves focus to
     * the portion list. Otherwise the method walks to the next visible child, and returns false
     * past the last child.
     */
    public final boolean moveFocusDown(VideoPlaySettingItemView focusWindow, VideoPlaySettingItemView currentItem) {
        if (settingContainer == null) {
            return false;
        }
        if (focusWindow instanceof VideoPlaySettingEpisodeView) {
            View focus = episodeView.findFocus();
            if (focus instanceof DetailEpisodeDetailItemView) {
                if (episodeView.getEpisodeView() != null && episodeView.getEpisodeView().getPortionRv() != null) {
                    episodeView.getEpisodeView().getPortionRv().requestFocus();
                    return true;
                } else {
                    return false;
                }
            }
        }
        int count = settingContainer.getChildCount();
        int index = settingContainer.indexOfChild(focusWindow);
        index += 1;
        if (index >= count) {
            return false;
        }
        VideoPlaySettingItemView item = (VideoPlaySettingItemView) settingContainer.getChildAt(index);
        if (item.getVisibility() != View.VISIBLE) {
            return moveFocusDown(item, currentItem);
        } else {
            item.setSelectedState(true);
            currentItem.setSelectedState(false);
        }
        return true;
    }

    /**
     * Any key event from a row may trigger a settings reload when the cached flag is false.
     * Returning false lets the key continue to navigation and selection.
     */
    @Override
    public boolean onKeyEvent(View view, KeyEvent event) {
        if (!ResourceUtil.getCachedFlag()) {
            presenter.loadSettings();
        }
        return false;
    }

    /**
     * Switches on the item's position. isSelected gives the state before the toggle, so the stored
     * setting is always its inverse; for example, a selected force-full-screen item (position 2)
     * posts the ratio event with 1 and stores false. Position 0 is treated as an option choice and
     * goes to handleSelectedOption.
     */
    @Override
    public boolean onRadioItemSelected(VideoItem videoItem) {
        if (videoItem == null) return false;
        switch (videoItem.getPosition()) {
            case 0:
                return handleSelectedOption(videoItem);
            case 1:
                presenter.setSkipHeaderTailer(!videoItem.isSelected());
                reportClick("更多功能", videoItem.getUrl());
                return true;
            case 6:
                presenter.setProgressBarVisible(!videoItem.isSelected());
                reportClick("更多功能", videoItem.getUrl());
                return true;
            case 2:
                RxBus.getInstance().post(new IQiYiPlaySwitchVideoRationEvent(videoItem.isSelected() ? 1 : 3));
                presenter.setSetting(!videoItem.isSelected(), SpUtil.SpKey.SP_KEY_VIDEO_PLAY_SETTING_FORCE_FULL_SCREEN);
                reportClick("更多功能", videoItem.getUrl());
                return true;
            case 3:
                RxBus.getInstance().post(new BestSwitchVideoLayoutEvent(videoItem.isSelected() ? 0 : 3));
                presenter.setSetting(!videoItem.isSelected(), SpUtil.SpKey.SP_KEY_BESTV_VIDEO_PLAY_SETTING_FORCE_FULL_SCREEN);
                reportClick("更多功能", videoItem.getUrl());
                return true;
            case 8:
                RxBus.getInstance().post(new BestSwitchVideoLayoutEvent(videoItem.isSelected() ?
                        3301 :
                        3303));
                presenter.setSetting(!videoItem.isSelected(), SpUtil.SpKey.SP_KEY_BESTV_MDD_VIDEO_PLAY_SETTING_FORCE_FULL_SCREEN);
                reportClick("更多功能", videoItem.getUrl());
                return true;
            case 9:
                Log.d("dev_test", "onVideoPlaySettingRadioItemClick selectItem = " + videoItem);
                return true;
            default:
                ToastUtils.showToast("未知");
                return false;
        }
    }

    @Override
    public boolean onDefinitionSelected(VideoItem selectItem) {

        // Position 9 skips the null-extra check that every other position must pass before
        // handleSelectedOption.
        if (selectItem.getPosition() == 9) {
            Log.d("dev_test", "OnVideoPlaySettingDefinitionClick selectItem = " + selectItem);
            return handleSelectedOption(selectItem);
        }
        if (selectItem.getExtra() == null) {
            return false;
        }
        return handleSelectedOption(selectItem);
    }

    /**
     * Dispatches on the runtime type of getExtra(). A Float is a speed, an AudioStream a language,
     * and a VideoStream or BitStream a definition. Every path returns false. After posting a
     * switch event, each branch calls presenter.disposeLoad.
     */
    public final boolean handleSelectedOption(VideoItem selectItem) {
        if (selectItem.getExtra() instanceof Float) {
            reportClick("倍速播放", selectItem.getUrl());
            // A Float extra posts one of two speed events by position: 5 selects the play-rate
            // event, and 4 or 7 select the other speed event. Any other position only reports the
            // click.
            if (selectItem.getPosition() == 5) {
                RxBus.getInstance().post(new IQiyiPlaySwitchPlayRateEvent((float) selectItem.getExtra()));
            } else if (selectItem.getPosition() == 4 || selectItem.getPosition() == 7) {
                RxBus.getInstance().post(new BestSwitchVideoSpeedEvent((float) selectItem.getExtra()));
            }
            presenter.disposeLoad();
            return false;
        } else if (selectItem.getExtra() instanceof AudioStream) {
            reportClick("语言", selectItem.getUrl());
            AudioStream audioStream = (AudioStream) selectItem.getExtra();
            RxBus.getInstance().post(new IQiyiPlaySwitchLanguageEvent(audioStream.getLanguageId(), audioStream.getLanguageName()));
            presenter.disposeLoad();
            return false;
        } else if (selectItem.getExtra() instanceof VideoStream) {
            reportClick("清晰度", selectItem.getUrl());
            VideoStream videoStream = (VideoStream) selectItem.getExtra();
            StringBuilder sbLog = new StringBuilder();
            sbLog.append("tag").append(" = ").append(selectItem.getTitle())
                    .append(" isUserVip = ").append(PlayUtils.isVipValid("1")).append("  type = ").append(videoStream.getCtrlType());
            // An option titled "vip", or a stream flagged as VIP, opens the purchase page with
            // category 1 when PlayUtils.isVipValid("1") is false, then dismisses the dialog
            // without switching.
            if ((StringUtils2.equalsSafe(selectItem.getTitle(), "vip") || videoStream.isVip()) && !PlayUtils.isVipValid("1")) {
                JumpDispatcher.openLink(getHostContext(), "dbys://vipcardpay?category=1&from=5");
                dismiss();
                return false;
            }
            StringBuilder sbLog2 = new StringBuilder();
            sbLog2.append("tag").append(" = ").append(selectItem.getTitle())
                    .append(" isUserLogin = ").append(ProviderApplication.getInstance().getCurrentUser().isLogin());

            // An option titled "login" starts the login screen for a logged-out user instead of
            // switching. The LoginEvent subscription later reloads the definitions.
            if (StringUtils2.equalsSafe(selectItem.getTitle(), "login") &&
                    !ProviderApplication.getInstance().getCurrentUser().isLogin()) {
                NewLoginActivity.start(getContext());
                presenter.disposeLoad();
                return false;
            }
            RxBus.getInstance().post(new IQiyiPlaySwitchBitStreamEvent(videoStream.getDefinition(), selectItem.getUrl()));
            presenter.disposeLoad();
        }
        if (selectItem.getExtra() instanceof BitStream) {
            reportClick("清晰度", selectItem.getUrl());
            BitStream stream = (BitStream) selectItem.getExtra();
            RxBus.getInstance().post(new IQiyiPlaySwitchBitStreamEvent(stream.getBitStreamId(), selectItem.getUrl()));
            presenter.disposeLoad();
            return false;
        }
        if (selectItem.getExtra() instanceof String) {
            String selectRate = (String) selectItem.getExtra();

            reportClick("清晰度", selectItem.getUrl());

        }
        return false;
    }

    /**
     * Sends a click action to StatisticsHttpManager, with content fields read from PlayStats and
     * the dialog's source. Any Exception while building or sending is swallowed, so a reporting
     * failure does not interrupt the handler that called it.
     */
    public final void reportClick(String category, String value) {
        try {
            ArrayMap<String, String> params = new ArrayMap<>();
            params.put("function", "detail_player_console_options");
            params.put("options_name", category);
            params.put("function_name", value);
            params.put("content_id", PlayStats.contentId);
            params.put("content_name", PlayStats.contentName);
            params.put("cid", PlayStats.cid);
            params.put("source", String.valueOf(source));
            params.put("options_name", category);
            StatisticsHttpManager.getInstance().reportAction("dbys_detail_page", "click", System.currentTimeMillis(), params);
        } catch (Exception e) {
        }
    }

    /**
     * Posts the star-point event with a null payload before a star point is chosen, and returns
     * true.
     */
    @Override
    public boolean onBeforeSelect(ItemInfo item) {
        reportClick("只看TA", item.getTitle());
        RxBus.getInstance().post(new IQiyiPlayStarPointEvent(null));
        return true;
    }

    /**
     * The item's payload must be an IStarValuePoint, or null, or the cast throws.
     */
    @Override
    public boolean onStarPointSelected(ItemInfo item) {
        reportClick("只看TA", item.getTitle());
        RxBus.getInstance().post(new IQiyiPlayStarPointEvent((IStarValuePoint) item.getPayload()));
        return true;
    }

    /**
     * super.show() comes first because on the first show the dialog's onCreate runs there, which
     * injects the presenter that buildSettings needs. An exposure report is sent on every show.
     */
    @Override
    public void show() {
        super.show();
        if (presenter != null) {
            presenter.buildSettings();
        }
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("function", "detail_player_console_options");
        StatisticsHttpManager.getInstance().reportExposure("dbys_detail_page", System.currentTimeMillis(), params);
    }

    /**
     * Dismisses the dialog when the presenter reports its settings loaded.
     */
    @Override
    public void onSettingsLoaded() {
        dismiss();
    }

    /**
     * Both values are read when showSettings runs, so they take effect at the next build. A null
     * feed hides its row, and two null feeds also remove the next shortcut.
     */
    public void setFeedData(PlayDetailFeedVM episodeFeed, PlayDetailFeedVM recommendFeed) {
        episodeFeedVM = episodeFeed;
        recommendFeedVM = recommendFeed;
    }

    /**
     * Read only by showSettings; a null head drops the plot-introduction shortcut at the next
     * build.
     */
    public void setDetailHead(PlayDetailItemHead detailHead) {
        this.detailHead = detailHead;
    }
}
