/*
 * Drives a TV category browser made of four panes: a sliding navigation column, a category list
 * with a filter entry, and either a paged poster grid or a mixed-row feed on the right. onCreate
 * reads the launch extras, builds adapters and listeners, and asks the presenter for the
 * navigation list. showNav then resolves which nav entry and category are current and issues the
 * first content request; the presenter answers through showVideos or showMultipleResults. Shared
 * fields (topId, vodId, navIndex, cateIndex, page, loading, isLoadMore, cateType) carry the
 * current selection and paging state between focus callbacks, key routing in onUnhandledKey/onKey,
 * the debouncing VideosHandler and the result callbacks. User actions are reported to
 * StatisticsHttpManager with parameters built from the same state.
 */
package com.tv.wellavex.ui.video.classify;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.Unbinder;

import com.wellavex.provider.dal.net.http.entity.video.classify.ClassifyNavEntity;
import com.wellavex.provider.dal.net.http.entity.video.classify.ClassifyVideosEntity;
import com.wellavex.provider.dal.net.http.entity.video.multiple.VideosType;
import com.tv.wellavex.common.dialog.loading.LoadingView;
import com.tv.wellavex.common.view.MarqueeTextView;
import com.tv.wellavex.common.view.TitleTextView;
import com.tv.wellavex.common.view.baseView.KSImageView;
import com.tv.wellavex.common.view.baseView.KSRelativeLayout;
import com.tv.wellavex.common.view.baseView.KSTextViewRemovePadding;
import com.tv.wellavex.common.view.baseView.KSVerticalGridView;
import com.tv.wellavex.common.view.baseView.KSView;
import com.tv.wellavex.common.view.leanback.common.DalsariaHorizontalRecyclerView;
import com.tv.wellavex.common.view.leanback.googlebase.BaseGridView;
import com.tv.wellavex.statistics.StatisticsHttpManager;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.ui.video.classify.adapter.NewVideosCateAdapter;
import com.tv.wellavex.ui.video.classify.adapter.NewVideosNavAdapter;
import com.tv.wellavex.ui.video.classify.view.NewVideosAllFilterView;
import com.tv.wellavex.ui.video.classify.vm.VideosMultipleResultFeedVM;

import app.device.util.StringUtils2;
import app.zip.collection.CollectionUtils;
import app.crypto.PlayStats;
import app.base.list.SingleItemAdapter;
import app.video.classify.ClassifyItemListener;
import app.video.classify.VideosPresenter;
import app.video.classify.VideosView;
import app.video.classify.adapter.VideosAdapter;
import app.video.classify.list.VideosMultipleResultFeedAdapter;
import app.video.classify.list.fourpic.FourPicRowFactory;
import app.video.classify.list.onepic.OnePicRowFactory;
import app.video.multiple.sixpic.SixPicListFactory;
import app.video.multiple.threepic.ThreePicListFactory;
import ui.video.classify.title.TitleViewHolderFactory;
import ui.video.classify.twopic.HorizontalViewHolderFactory;
import app.util.DrawableFactory;
import net.calnovan.NetworkUtil;
import app.util.ResourceUtil;
import app.util.ViewUtils;
import app.autosize.ScaleFacade;
import app.autosize.ScreenScaler;
import app.util.view.BackgroundUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the presenter's view, as the item listener for the adapters, as the unhandled-key
 * listener of the four grids, as the key listener of the filter item, and as the listener of the
 * filter panel.
 */
public class VideosActivity extends BaseActivity implements VideosView, ClassifyItemListener,
        BaseGridView.OnUnhandledKeyListener,
        View.OnKeyListener,
        NewVideosAllFilterView.OnFilterFocusChangeListener,
        NewVideosAllFilterView.OnFilterItemClickListener {

    public static final String TAG = VideosActivity.class.getSimpleName();

    /**
     * Created in initViews and attached to or removed from the content container by showLoading
     * and hideLoading.
     */
    public LoadingView loadingView;
    /**
     * View that onDownKey hands focus back to after the user moved up into the title bar; each
     * upward exit records its source here.
     */
    public View lastFocusView;
    public GestureListener gestureListener;
    public GestureDetector gestureDetector;
    /**
     * Backs the mixed-row feed shown for nav entries whose nav type is 1; it is wrapped in a
     * SingleItemAdapter before it reaches the grid.
     */
    public VideosMultipleResultFeedAdapter multipleAdapter;
    /**
     * Delays and debounces the category highlight (message 101) and the first-page load (message
     * 102); onDestroy and onItemFocus drop its pending messages.
     */
    public VideosHandler handler;
    /**
     * The views below are bound by ButterKnife in onCreate and unbound in onDestroy, so they are
     * only usable between those two calls.
     */
    @BindView(2131230872)
    public KSImageView activityNewVideosArrowLeft;
    @BindView(2131230873)
    public KSImageView activityNewVideosCateLine;
    @BindView(2131230874)
    public KSRelativeLayout activityNewVideosCateRootRl;
    @BindView(2131230875)
    public KSVerticalGridView activityNewVideosCateVgv;
    @BindView(2131230876)
    public KSRelativeLayout activityNewVideosFilterItem;
    @BindView(2131230877)
    public KSRelativeLayout activityNewVideosFilterRoot;
    @BindView(2131230878)
    public NewVideosAllFilterView activityNewVideosFilterView;
    @BindView(2131230879)
    public KSVerticalGridView activityNewVideosMultipleResultVgv;
    @BindView(2131230880)
    public TitleTextView activityNewVideosNavTitle;
    @BindView(2131230881)
    public KSVerticalGridView activityNewVideosNavVgv;
    @BindView(2131230882)
    public KSImageView activityNewVideosNoResultIv;
    @BindView(2131230883)
    public KSVerticalGridView activityNewVideosResultVgv;
    @BindView(2131230884)
    public KSRelativeLayout activityNewVideosRootRl;
    @BindView(2131231560)
    public KSImageView filterItemIv;
    @BindView(2131231561)
    public KSView filterItemSelectView;
    @BindView(2131231562)
    public KSTextViewRemovePadding filterItemTv;
    /**
     * Injected by createViewerComponent().inject(this) in onCreate, before attachView is called on
     * it.
     */
    public VideosPresenter presenter;
    public Unbinder unbinder;
    public NewVideosNavAdapter navAdapter;
    /**
     * Set by showNav; navIndex indexes into it, and cateIndex indexes into the getVodList() of the
     * current entry.
     */
    public List<ClassifyNavEntity> navList;
    public NewVideosCateAdapter cateAdapter;
    /**
     * Used for any cateType other than "3" and "5", laid out with 5 columns.
     */
    public VideosAdapter fiveColumnAdapter;
    /**
     * Built with type "3" and used when the response's cateType is "3" (3 columns).
     */
    public VideosAdapter threeColumnAdapter;
    /**
     * Built with type "5" and used when cateType is "5"; applyColumnLayout lays that type out with
     * 6 columns.
     */
    public VideosAdapter sixColumnAdapter;
    /**
     * Current nav entry id, compared as text against String.valueOf(getTopId()) and against the
     * navId of each video response.
     */
    public String topId = "";
    /**
     * Current category id; an empty value means filter mode, where requests use filterParams and
     * cateIndex is -1.
     */
    public String vodId = "";
    public String catName = "";
    public String payType = "not_vip";
    /**
     * -1 until updateNavList or onItemFocus picks an entry; buildStatParams returns null while it
     * is -1.
     */
    public int navIndex = -1;
    /**
     * Index of the selected category, or -1 when the filter item is the active choice instead of a
     * category.
     */
    public int cateIndex = -1;
    /**
     * Set from each accepted video response; it picks the column layout, the adapter and the
     * column count used for key and paging math.
     */
    public String cateType = "";
    /**
     * Whether the filter panel may be shown at all; the grid's selection listener and
     * updateFilterView still hide it outside the first row.
     */
    public boolean filterVisible = false;
    /**
     * Number of the next page to request: it starts at 1, is reset to 1 on every selection change,
     * and is incremented only after a response with films.
     */
    public int page = 1;
    /**
     * Guards against overlapping requests; set by showLoading and the load methods, cleared by
     * hideLoading and the result callbacks.
     */
    public boolean loading = false;
    /**
     * When true the show methods keep the current adapter and append; when false they swap in the
     * adapter for the response's cateType.
     */
    public boolean isLoadMore = false;
    /**
     * False while a nav slide animation runs, so that hideNav and showNav can't start a second
     * animation on top of the first.
     */
    public boolean animationIdle = true;
    /**
     * Page count from the last accepted response; further pages are requested while page <=
     * maxPage.
     */
    public int maxPage = 0;
    public Map<String, String> filterParams = new HashMap<>();
    /**
     * Starts true because initViews calls hideNav(0) right away; it is flipped when a slide
     * starts, not when it ends.
     */
    public boolean navHidden = true;
    public String pageType = "";

    /**
     * Slides the whole root layout left by the scaled width of 210 design units over i
     * milliseconds, pushing the nav column off screen; it does nothing while another slide runs or
     * before the views are bound.
     */
    public void hideNav(int i) {
        if (isAnimationIdle() && this.activityNewVideosRootRl != null) {
            ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this.activityNewVideosRootRl, "translationX", new float[]{0.0f, -ScreenScaler.scaleWidth(210)});
            // The vertical animator goes from 0 to 0, so only the horizontal translation changes
            // on screen.
            ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(this.activityNewVideosRootRl, "translationY", new float[]{0.0f, 0.0f});
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(new Animator[]{ofFloat, ofFloat2});
            animatorSet.setDuration((long) i);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    VideosActivity.this.animationIdle = true;
                    // The left arrow reappears only once the column is fully hidden, giving a
                    // visible way to bring the column back.
                    ViewUtils.showView(VideosActivity.this.activityNewVideosArrowLeft);
                    super.onAnimationEnd(animator);
                }

                @Override
                public void onAnimationStart(Animator animator) {
                    VideosActivity.this.animationIdle = false;
                    super.onAnimationStart(animator);
                }
            });
            animatorSet.start();
            // navHidden changes as soon as the slide starts, so onItemFocus and canLoadMore see
            // the new state during the animation.
            this.navHidden = true;
        }
    }

    /**
     * Reverses hideNav: slides the root from the scaled -210 offset back to 0 over i milliseconds,
     * under the same idle and null checks.
     */
    public void showNav(int i) {
        if (isAnimationIdle() && this.activityNewVideosRootRl != null) {
            ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this.activityNewVideosRootRl, "translationX", new float[]{-ScreenScaler.scaleWidth(210), 0.0f});
            ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(this.activityNewVideosRootRl, "translationY", new float[]{0.0f, 0.0f});
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(new Animator[]{ofFloat, ofFloat2});
            animatorSet.setDuration((long) i);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    VideosActivity.this.animationIdle = true;
                    super.onAnimationEnd(animator);
                }

                @Override
                public void onAnimationStart(Animator animator) {
                    // The arrow is hidden at the start of the slide here, while hideNav shows it
                    // only at the end.
                    ViewUtils.hideView(VideosActivity.this.activityNewVideosArrowLeft);
                    VideosActivity.this.animationIdle = false;
                    super.onAnimationStart(animator);
                }
            });
            animatorSet.start();
            this.navHidden = false;
        }
    }

    /**
     * Reports that this screen has a title bar; every query also calls VideoStatHelper.record().
     */
    @Override
    public boolean hasTitleBar() {
        VideoStatHelper.record();
        return true;
    }

    /**
     * Maps cateType to a column count, a column width and padding for the result grid. For
     * example, "5" gives 6 columns of scaled width 218, "3" gives 3 columns of 464, and anything
     * else gives 5 columns of 272 with a smaller left padding of 40.
     */
    public final void applyColumnLayout(String cateType) {
        activityNewVideosResultVgv.setVerticalMargin(ScaleFacade.scaleVertical(32));
        activityNewVideosResultVgv.setHorizontalMargin(ScaleFacade.scaleWidth(28));
        switch (cateType) {
            case "3":
                // The layout manager is rebuilt only for a first page, so appending a later page
                // keeps the current scroll and selection.
                if (page == 1) {
                    activityNewVideosResultVgv.initLayoutManager(this, 3);
                }
                activityNewVideosResultVgv.setNumColumns(3);
                activityNewVideosResultVgv.setColumnWidth(ScaleFacade.scaleWidth(464));
                activityNewVideosResultVgv.setPadding(
                        ScaleFacade.scaleWidth(54),
                        ScaleFacade.scaleVertical(56),
                        0,
                        ScaleFacade.scaleVertical(50));
                break;
            case "5":
                if (page == 1) {
                    activityNewVideosResultVgv.initLayoutManager(this, 6);
                }
                activityNewVideosResultVgv.setNumColumns(6);
                activityNewVideosResultVgv.setColumnWidth(ScaleFacade.scaleWidth(218));
                activityNewVideosResultVgv.setPadding(
                        ScaleFacade.scaleWidth(54),
                        ScaleFacade.scaleVertical(56),
                        0,
                        ScaleFacade.scaleVertical(50));
                break;
            default:
                if (page == 1) {
                    activityNewVideosResultVgv.initLayoutManager(this, 5);
                }
                activityNewVideosResultVgv.setNumColumns(5);
                activityNewVideosResultVgv.setColumnWidth(ScaleFacade.scaleWidth(272));
                activityNewVideosResultVgv.setPadding(
                        ScaleFacade.scaleWidth(40),
                        ScaleFacade.scaleVertical(56),
                        0,
                        ScaleFacade.scaleVertical(50));
                break;
        }
    }

    /**
     * Moves focus down into the result grid only when that grid is visible; otherwise focus is
     * left where it is.
     */
    @Override
    public void onDownOut() {
        if (activityNewVideosResultVgv.getVisibility() == View.VISIBLE) {
            activityNewVideosResultVgv.requestFocus();
        }
    }

    /**
     * Returns focus to the view saved by the last upward exit; false lets the caller handle the
     * key when nothing was saved.
     */
    @Override
    public boolean onDownKey() {
        if (lastFocusView != null) {
            lastFocusView.requestFocus();
            return true;
        }
        return false;
    }

    public void hideLoading() {
        this.loadingView.removeFromParent(getContentContainer());
        this.loading = false;
    }

    public void hideNavAnimated() {
        hideNav(300);
    }

    public void showNavAnimated() {
        showNav(300);
    }

    /**
     * Builds the base parameters shared by the content reports, or returns null when no nav list
     * is loaded or no entry is selected, in which case every caller skips its report. In filter
     * mode (cateIndex below 0) the menu id is "-1" and the menu name is a fixed filter label.
     */
    public ArrayMap<String, String> buildStatParams() {
        if (CollectionUtils.isEmpty(this.navList) || this.navIndex == -1) {
            return null;
        }
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("function", "right_content");
        arrayMap.put("nav_id", this.navList.get(this.navIndex).getId());
        arrayMap.put("nav_name", this.navList.get(this.navIndex).getTitle());
        if (this.cateIndex >= 0) {
            arrayMap.put("menu_id", this.navList.get(this.navIndex).getVodList().get(this.cateIndex).getId());
            arrayMap.put("menu_name", this.navList.get(this.navIndex).getVodList().get(this.cateIndex).getAlbums());
        } else {
            arrayMap.put("menu_id", "-1");
            arrayMap.put("menu_name", "筛选");
        }
        return arrayMap;
    }

    /**
     * Requests the mixed-row feed for the current topId and vodId; the answer arrives in
     * showMultipleResults or showMultipleError.
     */
    public final void loadCateVideos() {
        showLoading();
        this.loading = true;
        this.presenter.loadFilmList(this.topId, this.vodId);
    }

    /**
     * Requests the current page of a plain category with an empty filter map. A first page makes
     * the grid INVISIBLE, which keeps its layout space, until showVideos fills it; later pages
     * keep the grid visible under the loading view.
     */
    public void loadVideoPage() {
        if (this.page == 1) {
            this.activityNewVideosResultVgv.setVisibility(View.INVISIBLE);
        } else {
            this.activityNewVideosResultVgv.setVisibility(View.VISIBLE);
        }
        this.activityNewVideosNoResultIv.setVisibility(View.GONE);
        showLoading();
        this.loading = true;
        this.presenter.loadVideos(this.pageType, this.page, this.topId, this.vodId, "", this.payType, new HashMap<>());
    }

    /**
     * filterVisible starts true when the launch gave no category id, so the filter panel is shown
     * for a bare nav entry; the nav request is answered in showNav or showNavError.
     */
    public final void loadInitialData() {
        this.filterVisible = StringUtils2.isEmpty(this.vodId);
        showLoading();
        this.presenter.loadClassifyNav(this.pageType);
    }

    /**
     * The extra keys "topId" and "vodid" match the ones written by launch; the other extras are
     * read the same way, but launch does not set them.
     */
    public final void readIntentExtras() {
        Intent intent = getIntent();
        this.topId = intent.getStringExtra("topId");
        this.vodId = intent.getStringExtra("vodid");
        this.catName = intent.getStringExtra("catName");
        this.payType = intent.getStringExtra("playerPayType");
        intent.getBooleanExtra("isAutoLocationCate", true);
        this.pageType = intent.getStringExtra("ptype");
        String topIdInfo = "topId:" + this.topId;
        String catNameInfo = "catName:" + this.catName;
        String cateIdInfo = "cateId:" + this.vodId;
    }

    /**
     * Hooks the four grids into onUnhandledKey and the filter item into onKey, so each D-pad move
     * between panes passes through this activity, and then adds two paging triggers: one driven by
     * selection changes and one driven by scrolling.
     */
    public final void setupListeners() {
        this.activityNewVideosNavVgv.setOnUnhandledKeyListener(this);
        this.activityNewVideosCateVgv.setOnUnhandledKeyListener(this);
        this.activityNewVideosResultVgv.setOnUnhandledKeyListener(this);
        this.activityNewVideosFilterItem.setOnKeyListener(this);
        this.activityNewVideosFilterView.setOnFilterFocusChangeListener(this);
        this.activityNewVideosFilterView.setOnFilterItemClickListener(this);
        this.activityNewVideosMultipleResultVgv.setOnUnhandledKeyListener(this);
        this.activityNewVideosResultVgv.setOnChildViewHolderSelectedListener((parent, child, position, subPosition) -> {
            // Load the next page once the selection reaches the last row
            switch (cateType) {
                case "3":
                    // Prefetches when the selection enters the last 3 positions. For example, with
                    // 30 items loaded, selecting position 27 requests the next page, provided no
                    // request is running, the network is up, and page (the next page) has not
                    // passed maxPage.
                    if (threeColumnAdapter != null && position >= threeColumnAdapter.getItemCount() - 3 && !loading
                            && NetworkUtil.isNetworkConnected() && position > 0 && page <= maxPage) {
                        isLoadMore = true;
                        loadVideoPage();
                    }
                    break;
                case "5":
                    if (sixColumnAdapter != null && position >= sixColumnAdapter.getItemCount() - 6 && !loading
                            && NetworkUtil.isNetworkConnected() && position > 0 && page <= maxPage) {
                        isLoadMore = true;
                        loadVideoPage();
                    }
                    break;
                default:
                    // For the 5-column layout the filter panel stays visible only while the
                    // selection is in the first row (positions 0 to 4), the nav entry has filters,
                    // and filterVisible is set.
                    if (position < 5) {
                        if (!CollectionUtils.isEmpty(navList.get(navIndex).getFilterList())) {
                            activityNewVideosFilterView.setVisibility(filterVisible ? View.VISIBLE : View.GONE);
                        } else {
                            activityNewVideosFilterView.setVisibility(View.GONE);
                        }
                    } else {
                        activityNewVideosFilterView.setVisibility(View.GONE);
                    }
                    if (fiveColumnAdapter != null && position >= fiveColumnAdapter.getItemCount() - 5 && !loading
                            && NetworkUtil.isNetworkConnected() && position > 0 && page <= maxPage) {
                        isLoadMore = true;
                        // An empty vodId means filter mode, so the next page is fetched with the
                        // stored filter parameters rather than as a plain category.
                        if (TextUtils.isEmpty(vodId)) {
                            loadFilteredVideos(filterParams);
                        } else {
                            loadVideoPage();
                        }
                    }
                    break;
            }
        });
        // Touch or scroll path to paging: once scrolling stops at the end of the list after a
        // downward move, the next page is requested under the same guards as the selection
        // listener.
        this.activityNewVideosResultVgv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Whether the last scroll moved downwards
            public boolean scrollingDown = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Acts only when ResourceUtil.getCachedFlag() is true and the new state is 0, the
                // RecyclerView idle state.
                if (ResourceUtil.getCachedFlag() && newState == 0) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    // If the grid's layout manager is not a LinearLayoutManager, the end-of-list
                    // check is skipped entirely.
                    if (!(layoutManager instanceof LinearLayoutManager)) {
                        return;
                    }
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    int lastVisiblePosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                    String lastVisibleInfo = "lastVisiblePosition:" + lastVisiblePosition;
                    // For example, with 40 items the last completely visible position must be 39
                    // (39 + 1 == 40), and the last scroll must have been downward.
                    if (lastVisiblePosition + 1 == linearLayoutManager.getItemCount() && this.scrollingDown) {
                        switch (VideosActivity.this.cateType) {
                            case "3":
                                if (VideosActivity.this.threeColumnAdapter != null && !VideosActivity.this.loading
                                        && NetworkUtil.isNetworkConnected()
                                        && VideosActivity.this.page <= VideosActivity.this.maxPage) {
                                    VideosActivity.this.isLoadMore = true;
                                    VideosActivity.this.loadVideoPage();
                                }
                                break;
                            case "5":
                                if (VideosActivity.this.sixColumnAdapter != null && !VideosActivity.this.loading
                                        && NetworkUtil.isNetworkConnected()
                                        && VideosActivity.this.page <= VideosActivity.this.maxPage) {
                                    VideosActivity.this.isLoadMore = true;
                                    VideosActivity.this.loadVideoPage();
                                }
                                break;
                            default:
                                if (VideosActivity.this.fiveColumnAdapter != null && !VideosActivity.this.loading
                                        && NetworkUtil.isNetworkConnected()
                                        && VideosActivity.this.page <= VideosActivity.this.maxPage) {
                                    VideosActivity.this.isLoadMore = true;
                                    if (TextUtils.isEmpty(VideosActivity.this.vodId)) {
                                        VideosActivity videosActivity = VideosActivity.this;
                                        videosActivity.loadFilteredVideos(videosActivity.filterParams);
                                    } else {
                                        VideosActivity.this.loadVideoPage();
                                    }
                                }
                                break;
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A positive dy means the content moved to show later items, so the next idle
                // state counts as reaching the end while scrolling down.
                this.scrollingDown = dy > 0;
            }
        });
    }

    /**
     * Sets up the mixed-row feed. Each VideosType code is mapped to its own view holder factory,
     * and the type mapper picks the factory through each item's getViewType. The adapter is
     * wrapped by SingleItemAdapter.of before it is set on the grid.
     */
    public final void initMultipleAdapter() {
        this.activityNewVideosMultipleResultVgv.setItemMargin(ScreenScaler.scaleHeight(40));
        ScreenScaler.setScaledPadding(this.activityNewVideosMultipleResultVgv, 43, 43, 0, 50);
        this.multipleAdapter = new VideosMultipleResultFeedAdapter();
        this.multipleAdapter.setTypeMapper(VideosMultipleResultFeedVM::getViewType);
        this.multipleAdapter.registerFactory(VideosType.TITLE.getCode(), new TitleViewHolderFactory(this, this.multipleAdapter));
        this.multipleAdapter.registerFactory(VideosType.ONE_PIC.getCode(), new OnePicRowFactory(this, this.multipleAdapter));
        this.multipleAdapter.registerFactory(VideosType.TWO_PIC.getCode(), new HorizontalViewHolderFactory(this, this.multipleAdapter));
        this.multipleAdapter.registerFactory(VideosType.THREE_PIC.getCode(), new ThreePicListFactory(this, this.multipleAdapter));
        this.multipleAdapter.registerFactory(VideosType.FOUR_PIC.getCode(), new FourPicRowFactory(this, this.multipleAdapter));
        this.multipleAdapter.registerFactory(VideosType.SIX_PIC.getCode(), new SixPicListFactory(this, this.multipleAdapter));
        SingleItemAdapter adapter = SingleItemAdapter.of(this.multipleAdapter);
        this.multipleAdapter.registerAttachListener(this.activityNewVideosMultipleResultVgv);
        this.activityNewVideosMultipleResultVgv.setAdapter(adapter);
    }

    /**
     * Issues the first content request for the nav entry whose topId matches: nav type 0 shows the
     * paged grid and calls loadVideos, nav type 1 shows the feed and calls loadFilmList, and any
     * other nav type requests nothing. It runs last in showNav so that it sees the topId and vodId
     * resolved by updateNavList and updateCateList.
     */
    public final void loadByNavType() {
        for (int i = 0; i < this.navList.size(); i++) {
            if (this.topId.equals(String.valueOf(this.navList.get(i).getTopId()))) {
                if (this.navList.get(i).getNavType() == 0) {
                    this.activityNewVideosResultVgv.setVisibility(View.VISIBLE);
                    this.activityNewVideosMultipleResultVgv.setVisibility(View.GONE);
                    this.activityNewVideosNoResultIv.setVisibility(View.GONE);
                    this.presenter.loadVideos(this.pageType, this.page, this.topId, this.vodId, "", this.payType, new HashMap<>());
                } else if (1 == this.navList.get(i).getNavType()) {
                    this.activityNewVideosMultipleResultVgv.setVisibility(View.VISIBLE);
                    this.activityNewVideosResultVgv.setVisibility(View.GONE);
                    this.activityNewVideosNoResultIv.setVisibility(View.GONE);
                    this.presenter.loadFilmList(this.topId, this.vodId);
                }
            }
        }
    }

    /**
     * The adapters are created here, before setupListeners and the first results, because the
     * paging and key code read their item counts. The filter root starts INVISIBLE until nav data
     * decides whether filters exist, and hideNav(0) snaps the column off screen to match the
     * initial navHidden value.
     */
    public final void initViews() {
        ScreenScaler.setLayoutMargins(this.loadingView = new LoadingView(this), 200, 200, 1034, 490);
        ScreenScaler.scaleViewTree(this.activityNewVideosNavTitle);
        BackgroundUtil.setBackground(this.filterItemSelectView, DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(2131034194), (float) ScreenScaler.scaleWidth(2)));
        this.navAdapter = new NewVideosNavAdapter(this);
        this.activityNewVideosNavVgv.setAdapter(this.navAdapter);
        this.cateAdapter = new NewVideosCateAdapter(this);
        this.activityNewVideosCateVgv.setAdapter(this.cateAdapter);
        this.fiveColumnAdapter = new VideosAdapter(this);
        this.threeColumnAdapter = new VideosAdapter("3", this);
        this.sixColumnAdapter = new VideosAdapter("5", this);
        this.activityNewVideosFilterRoot.setVisibility(View.INVISIBLE);
        initMultipleAdapter();
        hideNav(0);
    }

    public boolean isAnimationIdle() {
        return this.animationIdle;
    }

    /**
     * Fills the category list for the current nav entry and chooses where focus starts. If filters
     * exist and no category id was given, the filter item takes focus and cateIndex stays -1.
     * Otherwise the given vodId is looked up, or the first category is adopted (vodId and
     * cateIndex 0), and the list takes focus at cateIndex. If vodId matches no entry, cateIndex
     * keeps its previous value.
     */
    public final void updateCateList() {
        if (!CollectionUtils.isEmpty(this.navList) && this.navIndex >= 0) {
            List<ClassifyNavEntity.VodListBean> vodList = this.navList.get(this.navIndex).getVodList();
            if (!CollectionUtils.isEmpty(this.navList.get(this.navIndex).getFilterList())) {
                this.activityNewVideosFilterRoot.setVisibility(View.VISIBLE);
            } else {
                this.activityNewVideosFilterRoot.setVisibility(View.GONE);
            }
            if (!CollectionUtils.isEmpty(vodList)) {
                this.cateAdapter.setData(vodList);
                if (this.activityNewVideosFilterRoot.getVisibility() == View.VISIBLE && TextUtils.isEmpty(this.vodId)) {
                    this.activityNewVideosFilterItem.requestFocus();
                } else {
                    if (!TextUtils.isEmpty(this.vodId)) {
                        for (int i = 0; i < vodList.size(); i++) {
                            if (this.vodId.equals(vodList.get(i).getId())) {
                                this.cateIndex = i;
                                break;
                            }
                        }
                    } else {
                        this.vodId = vodList.get(0).getId();
                        this.cateIndex = 0;
                    }
                    this.activityNewVideosCateVgv.requestFocus();
                    this.activityNewVideosCateVgv.setSelectedPosition(this.cateIndex);
                }
            }
        }
    }

    /**
     * Returns the filter item to its plain look: no background, the default icon and text colour,
     * and no selection mark.
     */
    public final void resetFilterItemStyle() {
        BackgroundUtil.setBackground(this.activityNewVideosFilterItem, null);
        BackgroundUtil.setBackgroundResource(this.filterItemIv, 2131165721);
        this.filterItemTv.setTextColor(ResourceUtil.getColorSafe(2131034196));
        this.filterItemSelectView.setVisibility(View.GONE);
    }

    /**
     * Marks the filter item as the current choice while focus moves away from it sideways, so the
     * user can still see that filter mode is active.
     */
    public void setFilterItemSelected() {
        BackgroundUtil.setBackgroundResource(this.filterItemIv, 2131165722);
        this.filterItemTv.setTextColor(ResourceUtil.getColorSafe(2131034194));
        this.filterItemSelectView.setVisibility(View.VISIBLE);
    }

    /**
     * The filter entry (root) is shown whenever the nav entry has filter groups, but the panel
     * itself appears only if filterVisible is also set; the panel always receives the new filter
     * data when filters exist.
     */
    public final void updateFilterView() {
        if (!CollectionUtils.isEmpty(this.navList) && this.navIndex >= 0) {
            List<List<String>> filterList = this.navList.get(this.navIndex).getFilterList();
            if (!CollectionUtils.isEmpty(filterList)) {
                this.activityNewVideosFilterRoot.setVisibility(View.VISIBLE);
                this.activityNewVideosFilterView.setVisibility(this.filterVisible ? View.VISIBLE : View.GONE);
                this.activityNewVideosFilterView.setData(filterList);
            } else {
                this.activityNewVideosFilterRoot.setVisibility(View.GONE);
                this.activityNewVideosFilterView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Picks the nav entry whose topId matches the launch value. If none matches, it falls back to
     * entry 0 and rewrites topId to that entry's id, so later requests and response checks use the
     * fallback. The title view's VIP category and the nav title follow the chosen entry.
     */
    public final void updateNavList() {
        if (!CollectionUtils.isEmpty(this.navList)) {
            this.navAdapter.setData(this.navList);
            for (int i = 0; i < this.navList.size(); i++) {
                if (this.topId.equals(String.valueOf(this.navList.get(i).getTopId()))) {
                    this.navIndex = i;
                    this.activityNewVideosNavVgv.setSelectedPosition(i);
                    break;
                }
            }
            if (this.navIndex == -1) {
                this.topId = String.valueOf(this.navList.get(0).getTopId());
                this.navIndex = 0;
                this.activityNewVideosNavVgv.setSelectedPosition(0);
            }
            getTitleView().setVipCate(String.valueOf(this.navList.get(this.navIndex).getPayType()));
            this.activityNewVideosNavTitle.setText(this.navList.get(this.navIndex).getTitle());
        }
    }

    public void showLoading() {
        this.loadingView.addToParent(getContentContainer());
        this.loading = true;
    }

    /**
     * Leaving the filter panel upward goes to the title bar and records the panel for onDownKey.
     */
    @Override
    public void onUpOut() {
        getTitleView().requestFocus();
        this.lastFocusView = this.activityNewVideosFilterView;
    }

    /**
     * Replaces the whole feed on each response; the feed has no paging, so page and isLoadMore are
     * not touched.
     */
    @Override
    public void showMultipleResults(List<VideosMultipleResultFeedVM> list) {
        hideLoading();
        this.loading = false;
        this.multipleAdapter.setItems(list);
        this.multipleAdapter.notifyDataSetChanged();
    }

    /**
     * In filter mode (cateIndex below 0) a left exit returns to the filter item; otherwise it
     * returns to the category list.
     */
    @Override
    public void onLeftOut() {
        if (this.cateIndex < 0) {
            this.activityNewVideosFilterItem.requestFocus();
        } else {
            this.activityNewVideosCateVgv.requestFocus();
        }
    }

    /**
     * Only removes the loading view; the feed keeps whatever it showed before.
     */
    @Override
    public void showMultipleError(Throwable th) {
        hideLoading();
    }

    /**
     * The first back press while the result grid has focus away from the top jumps to position 0;
     * a back press at position 0, or with focus elsewhere, leaves through the default handling.
     */
    @Override
    public void onBackPressed() {
        if (this.activityNewVideosResultVgv == null || !this.activityNewVideosResultVgv.hasFocus() || this.activityNewVideosResultVgv.getSelectedPosition() == 0) {
            super.onBackPressed();
        } else {
            this.activityNewVideosResultVgv.setSelectedPosition(0);
        }
    }

    /**
     * Click handling for the ids bound to the left arrow and to the filter item text; nothing
     * happens unless ResourceUtil.getCachedFlag() is true.
     */
    @OnClick({2131230872, 2131231562})
    public void onClick(View view) {
        if (ResourceUtil.getCachedFlag()) {
            int id = view.getId();
            // The arrow opens the nav column when no slide is running.
            if (id == 2131230872) {
                if (this.animationIdle) {
                    showNavAnimated();
                }
            } else if (id == 2131231562 && ResourceUtil.getCachedFlag()) {
                // Clicking the filter text moves focus to the filter item container, and
                // onFocusChange then does the switch to filter mode.
                this.activityNewVideosFilterItem.requestFocus();
            }
        }
    }

    /**
     * The order matters: the views are bound before anything touches them, the presenter is
     * injected before attachView, the extras are read before initViews and loadInitialData use
     * topId and vodId, and the handler exists before listeners can post to it. The title stays
     * hidden until showNav or showNavError shows it again.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131427671);
        this.unbinder = ButterKnife.bind(this);
        createViewerComponent().inject(this);
        this.presenter.attachView(this);
        this.gestureListener = new GestureListener(this);
        this.gestureDetector = new GestureDetector(this, this.gestureListener);
        readIntentExtras();
        setTitleVisible(false);
        this.handler = new VideosHandler(this);
        initViews();
        setupListeners();
        loadInitialData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.handler != null) {
            // Pending 101 and 102 messages are dropped so that no highlight or page load runs
            // after the activity is torn down.
            this.handler.removeCallbacksAndMessages(null);
        }
        this.unbinder.unbind();
    }

    /**
     * Restyles the filter item on focus change, using a fixed gradient when focused and the plain
     * look otherwise. Gaining focus while a category is active (non-empty vodId) switches to
     * filter mode: it reports the selection, sets cateIndex to -1 and vodId to empty, restarts at
     * page 1, and loads with the stored filter parameters. Gaining focus when already in filter
     * mode only restyles the item.
     */
    @OnFocusChange(2131230876)
    public void onFocusChange(View view, boolean hasFocus) {
        this.filterItemSelectView.setVisibility(View.GONE);
        if (hasFocus) {
            BackgroundUtil.setBackground(view, DrawableFactory.createGradientDrawable(0.0f, GradientDrawable.Orientation.LEFT_RIGHT, -942334, -99840));
            BackgroundUtil.setBackgroundResource(this.filterItemIv, 2131165724);
            this.filterItemTv.setTextColor(ResourceUtil.getColorSafe(com.ixraren.ottplayer.R.color.white));
        } else {
            BackgroundUtil.setBackground(view, null);
            BackgroundUtil.setBackgroundResource(this.filterItemIv, 2131165721);
            this.filterItemTv.setTextColor(ResourceUtil.getColorSafe(2131034196));
        }
        if (hasFocus && !TextUtils.isEmpty(this.vodId)) {
            if (!CollectionUtils.isEmpty(this.navList)) {
                ArrayMap<String, String> arrayMap = new ArrayMap<>();
                arrayMap.put("function", "left_tab");
                arrayMap.put("nav_id", this.navList.get(this.navIndex).getId());
                arrayMap.put("nav_name", this.navList.get(this.navIndex).getTitle());
                arrayMap.put("cid", "" + this.navList.get(this.navIndex).getNavType());
                arrayMap.put("menu_id", "-1");
                arrayMap.put("menu_name", "筛选");
                arrayMap.put("position", "-1");
                StatisticsHttpManager.getInstance().reportAction("dbys_sec_nav", "select", System.currentTimeMillis(), arrayMap);
            }
            this.activityNewVideosResultVgv.scrollToPosition(0);
            this.cateIndex = -1;
            this.vodId = "";
            this.page = 1;
            this.isLoadMore = false;
            this.filterVisible = true;
            loadFilteredVideos(this.filterParams);
            this.activityNewVideosFilterView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles keys on the filter item, and only on key-down: up goes to the title bar, left opens
     * the nav column, and right enters the grid or, if the grid is not visible, the filter panel.
     * Those three are consumed. Down hides the filter panel and returns false, so normal focus
     * search still moves focus down.
     */
    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            switch (i) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (getTitleView().getVisibility() == View.VISIBLE) {
                        getTitleView().requestFocus();
                        this.lastFocusView = this.activityNewVideosFilterItem;
                    }
                    return true;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    this.activityNewVideosFilterView.setVisibility(View.GONE);
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (isAnimationIdle()) {
                        this.activityNewVideosNavVgv.requestFocus();
                        showNavAnimated();
                        setFilterItemSelected();
                    }
                    return true;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (this.activityNewVideosResultVgv.getVisibility() == View.VISIBLE) {
                        this.activityNewVideosResultVgv.requestFocus();
                        setFilterItemSelected();
                    } else {
                        this.activityNewVideosFilterView.requestFocus();
                        setFilterItemSelected();
                    }
                    return true;
                default:
                    break;
            }
        }
        return false;
    }

    /**
     * Forwards activity touch events to the gesture detector, whose fling handler opens or closes
     * the nav column.
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        return this.gestureDetector.onTouchEvent(motionEvent);
    }

    /**
     * Keeps a category item visibly marked after focus leaves the list: its text gets the selected
     * colour and an indicator child is shown. A null view or a missing text child is skipped.
     */
    public void setCateItemSelect(View view) {
        if (view != null) {
            View findViewById = view.findViewById(2131231848);
            if (findViewById != null) {
                ((MarqueeTextView) findViewById).setTextColor(ResourceUtil.getColorSafe(2131034194));
            }
            ViewUtils.showView(view.findViewById(2131231847));
        }
    }

    /**
     * Same marking for a nav item, text colour only.
     */
    public void setNavItemSelect(View view) {
        if (view != null) {
            View findViewById = view.findViewById(2131231850);
            if (findViewById != null) {
                ((MarqueeTextView) findViewById).setTextColor(ResourceUtil.getColorSafe(2131034194));
            }
        }
    }

    /**
     * Reports that more can be loaded only while the nav column is shown.
     */
    @Override
    public boolean canLoadMore() {
        return !this.navHidden;
    }

    /**
     * With isLoadMore false the 3-column adapter is swapped in first. An empty first page shows
     * the no-result image, while an empty later page changes nothing. Films on page 1 replace the
     * data and later pages append, then page advances. For example, 30 films on page 1 are set and
     * page becomes 2.
     */
    public final void showThreeColumnVideos(ClassifyVideosEntity classifyVideosEntity) {
        if (!this.isLoadMore) {
            this.activityNewVideosResultVgv.setAdapter(this.threeColumnAdapter);
        }
        if (CollectionUtils.isEmpty(classifyVideosEntity.getFilmList())) {
            if (this.page == 1) {
                this.activityNewVideosResultVgv.setVisibility(View.GONE);
                this.activityNewVideosNoResultIv.setVisibility(View.VISIBLE);
            }
        } else {
            if (this.page == 1) {
                this.threeColumnAdapter.setData(classifyVideosEntity.getFilmList());
            } else {
                this.threeColumnAdapter.addItems(classifyVideosEntity.getFilmList());
            }
            this.threeColumnAdapter.setPlayerVip2(this.payType);
            this.page++;
            this.activityNewVideosNoResultIv.setVisibility(View.GONE);
            this.activityNewVideosResultVgv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same flow as the 3-column case, for the 5-column adapter.
     */
    public final void showFiveColumnVideos(ClassifyVideosEntity classifyVideosEntity) {
        if (!this.isLoadMore) {
            this.activityNewVideosResultVgv.setAdapter(this.fiveColumnAdapter);
        }
        if (CollectionUtils.isEmpty(classifyVideosEntity.getFilmList())) {
            if (this.page == 1) {
                this.activityNewVideosResultVgv.setVisibility(View.GONE);
                this.activityNewVideosNoResultIv.setVisibility(View.VISIBLE);
            }
        } else {
            if (this.page == 1) {
                this.fiveColumnAdapter.setData(classifyVideosEntity.getFilmList());
            } else {
                this.fiveColumnAdapter.addItems(classifyVideosEntity.getFilmList());
            }
            this.fiveColumnAdapter.setPlayerVip2(this.payType);
            this.page++;
            this.activityNewVideosNoResultIv.setVisibility(View.GONE);
            this.activityNewVideosResultVgv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends an exposure report for an item in a 5-wide layout. Index i is split into column and
     * row; for example, i = 12 gives content_position 2 and model_position 2. In filter mode
     * PlayStats.filterWord is added.
     */
    @Override
    public void onVipClick(ClassifyVideosEntity.FilmListBean filmListBean, int i) {
        if (filmListBean != null && this.activityNewVideosResultVgv != null) {
            ArrayMap<String, String> buildStatParams = buildStatParams();
            if (buildStatParams != null) {
                buildStatParams.put("content_id", filmListBean.getAid());
                buildStatParams.put("content_name", filmListBean.getTitle());
                buildStatParams.put("source", "" + filmListBean.getIs_aqyplayer());
                buildStatParams.put("cid", filmListBean.getTopId());
                buildStatParams.put("content_position", "" + i % 5);
                buildStatParams.put("model_position", "" + i / 5);
                if (this.cateIndex == -1) {
                    buildStatParams.put("filter_word", PlayStats.filterWord);
                }
                StatisticsHttpManager.getInstance().reportExposure("dbys_sec_nav", System.currentTimeMillis(), buildStatParams);
            }
        }
    }

    /**
     * Exposure report with 3 items per row; for example, i = 7 gives content_position 1 and
     * model_position 2.
     */
    @Override
    public void onJumpClick(ClassifyVideosEntity.FilmListBean filmListBean, int i) {
        if (filmListBean != null && this.activityNewVideosResultVgv != null) {
            ArrayMap<String, String> buildStatParams = buildStatParams();
            if (buildStatParams != null) {
                buildStatParams.put("content_id", filmListBean.getAid());
                buildStatParams.put("content_name", filmListBean.getTitle());
                buildStatParams.put("content_position", "" + i % 3);
                buildStatParams.put("model_position", "" + i / 3);
                StatisticsHttpManager.getInstance().reportExposure("dbys_sec_nav", System.currentTimeMillis(), buildStatParams);
            }
        }
    }

    /**
     * Only removes the loading view; the grid keeps its previous content.
     */
    @Override
    public void showVideosError(Throwable th) {
        hideLoading();
    }

    /**
     * The order is required: navList must be set before the update methods read it, updateNavList
     * must resolve navIndex before updateCateList and updateFilterView (both do nothing while it
     * is negative), and loadByNavType comes last so that it uses the final topId and vodId.
     */
    @Override
    public void showNav(List<ClassifyNavEntity> list) {
        hideLoading();
        this.navList = list;
        updateNavList();
        updateCateList();
        updateFilterView();
        loadByNavType();
        if (!CollectionUtils.isEmpty(list) && "77".equals(list.get(0).getSource())) {
            VideoStatHelper.record();
        }
        setTitleVisible(true);
    }

    /**
     * Starts this screen with only a nav id and a category id; an empty or null category id puts
     * the screen in filter mode.
     */
    public static void launch(Context context, String topId, String vodId) {
        Intent intent = new Intent(context, VideosActivity.class);
        intent.putExtra("topId", topId);
        intent.putExtra("vodid", vodId);
        context.startActivity(intent);
    }

    /**
     * Ignores responses that no longer match the current selection. The nav id must equal topId,
     * and either the cate id equals vodId or, in filter mode (empty vodId), the cate id is 1. For
     * example, with topId "12", a response with navId 12 and cateId 35 is dropped while vodId is
     * "34", and loading stays set until a matching response arrives.
     */
    @Override
    public void showVideos(ClassifyVideosEntity classifyVideosEntity) {
        if (this.topId.equals(String.valueOf(classifyVideosEntity.getNavId()))
                && ((TextUtils.isEmpty(this.vodId) && classifyVideosEntity.getCateId() == 1) || this.vodId.equals(String.valueOf(classifyVideosEntity.getCateId())))) {
            hideLoading();
            this.loading = false;
            this.maxPage = classifyVideosEntity.getPageNum();
            applyColumnLayout(this.cateType = classifyVideosEntity.getCateType());
            switch (this.cateType) {
                case "3":
                    showThreeColumnVideos(classifyVideosEntity);
                    break;
                case "5":
                    showSixColumnVideos(classifyVideosEntity);
                    break;
                default:
                    showFiveColumnVideos(classifyVideosEntity);
                    break;
            }
        }
    }

    /**
     * Removes the loading view and shows the title bar again, which onCreate had hidden.
     */
    @Override
    public void showNavError(Throwable th) {
        hideLoading();
        setTitleVisible(true);
    }

    /**
     * Click report with 3 items per row; for example, i = 4 gives content_position 1 and
     * model_position 1.
     */
    @Override
    public void onMoreClick(ClassifyVideosEntity.FilmListBean filmListBean, int i) {
        if (filmListBean != null && this.activityNewVideosResultVgv != null) {
            ArrayMap<String, String> buildStatParams = buildStatParams();
            if (buildStatParams != null) {
                buildStatParams.put("content_id", filmListBean.getAid());
                buildStatParams.put("content_name", filmListBean.getTitle());
                buildStatParams.put("content_position", "" + i % 3);
                buildStatParams.put("model_position", "" + i / 3);
                StatisticsHttpManager.getInstance().reportAction("dbys_sec_nav", "click", System.currentTimeMillis(), buildStatParams);
            }
        }
    }

    /**
     * Exposure report that uses the author id as content id, with 6 items per row; for example, i
     * = 13 gives content_position 1 and model_position 2.
     */
    @Override
    public void onPlayClick(ClassifyVideosEntity.FilmListBean filmListBean, int i) {
        if (filmListBean != null && this.activityNewVideosResultVgv != null) {
            ArrayMap<String, String> buildStatParams = buildStatParams();
            if (buildStatParams != null) {
                buildStatParams.put("content_id", filmListBean.getAuthorId());
                buildStatParams.put("content_name", filmListBean.getTitle());
                buildStatParams.put("content_position", "" + i % 6);
                buildStatParams.put("model_position", "" + i / 6);
                StatisticsHttpManager.getInstance().reportExposure("dbys_sec_nav", System.currentTimeMillis(), buildStatParams);
            }
        }
    }

    /**
     * Responds when a nav item gains focus at a new index. Focus changes while the column is
     * hidden are ignored. navIndex is updated before the check below, so it changes even when that
     * check rejects the entry. An accepted entry resets the category list, filters, page and
     * topId, and then loads either the paged grid (nav type 0, debounced) or the feed (nav type 1,
     * immediately).
     */
    @Override
    public void onItemFocus(View view, boolean z, String str, int i) {
        if (this.navHidden) {
            return;
        }
        if (z && this.navIndex != i) {
            this.navIndex = i;
            if (!CollectionUtils.isEmpty(this.navList)) {
                // 当前切换到有二级列表的nav_id，有数据才继续走
                if (this.navIndex >= 0 && !CollectionUtils.isEmpty(this.navList.get(this.navIndex).getVodList())
                        && str.equals(String.valueOf(this.navList.get(this.navIndex).getTopId()))) {
                    getTitleView().setVipCate(String.valueOf(this.navList.get(this.navIndex).getPayType()));
                    this.activityNewVideosNavTitle.setText(this.navList.get(this.navIndex).getTitle());
                    this.activityNewVideosCateVgv.scrollToPosition(0);
                    this.cateAdapter.setData(this.navList.get(this.navIndex).getVodList());
                    this.filterVisible = false;
                    updateFilterView();
                    this.page = 1;
                    this.topId = str;
                    this.isLoadMore = false;
                    if (this.handler != null) {
                        // Clears any highlight or page load still queued for the previous nav
                        // entry.
                        this.handler.removeCallbacksAndMessages(null);
                    }
                    int navType = this.navList.get(this.navIndex).getNavType();
                    if (navType == 0) {
                        this.activityNewVideosResultVgv.setVisibility(View.VISIBLE);
                        this.activityNewVideosMultipleResultVgv.setVisibility(View.GONE);
                        this.activityNewVideosNoResultIv.setVisibility(View.GONE);
                        // A plain category starts with no filters, so parameters from an earlier
                        // filter session are not reused.
                        if (this.filterParams != null && this.filterParams.size() > 0) {
                            this.filterParams.clear();
                        }
                        this.activityNewVideosResultVgv.scrollToPosition(0);
                        this.vodId = this.navList.get(this.navIndex).getVodList().get(0).getId();
                        this.cateIndex = 0;
                        resetFilterItemStyle();
                        // Only the last selection within 250 ms triggers a request
                        if (this.handler != null) {
                            // The category highlight runs 50 ms later, after the new category data
                            // set above, and marks the child at cateIndex 0.
                            this.handler.sendEmptyMessageDelayed(101, 50L);
                            // For example, if focus moves across three nav entries 100 ms apart,
                            // each move cancels the pending 102, and only the last entry's load
                            // runs, 250 ms after focus reaches it.
                            this.handler.removeMessages(102);
                            this.handler.sendEmptyMessageDelayed(102, 250L);
                        }
                    } else if (navType == 1) {
                        this.activityNewVideosMultipleResultVgv.setVisibility(View.VISIBLE);
                        this.activityNewVideosResultVgv.setVisibility(View.GONE);
                        this.activityNewVideosNoResultIv.setVisibility(View.GONE);
                        this.activityNewVideosMultipleResultVgv.scrollToPosition(0);
                        this.vodId = this.navList.get(this.navIndex).getVodList().get(0).getId();
                        this.cateIndex = 0;
                        if (this.handler != null) {
                            this.handler.sendEmptyMessageDelayed(101, 50L);
                        }
                        // Nav type 1 loads the feed right away; unlike the grid path, there is no
                        // 102 debounce.
                        loadCateVideos();
                    }
                }
            }
        }
    }

    /**
     * Same flow as the 3-column case, for cateType "5" with the 6-column layout.
     */
    public final void showSixColumnVideos(ClassifyVideosEntity classifyVideosEntity) {
        if (!this.isLoadMore) {
            this.activityNewVideosResultVgv.setAdapter(this.sixColumnAdapter);
        }
        if (CollectionUtils.isEmpty(classifyVideosEntity.getFilmList())) {
            if (this.page == 1) {
                this.activityNewVideosResultVgv.setVisibility(View.GONE);
                this.activityNewVideosNoResultIv.setVisibility(View.VISIBLE);
            }
        } else {
            if (this.page == 1) {
                this.sixColumnAdapter.setData(classifyVideosEntity.getFilmList());
            } else {
                this.sixColumnAdapter.addItems(classifyVideosEntity.getFilmList());
            }
            this.sixColumnAdapter.setPlayerVip2(this.payType);
            this.page++;
            this.activityNewVideosNoResultIv.setVisibility(View.GONE);
            this.activityNewVideosResultVgv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same as loadVideoPage, except that the given filter map is sent; used in filter mode, where
     * vodId is empty.
     */
    public void loadFilteredVideos(Map<String, String> map) {
        if (this.page == 1) {
            this.activityNewVideosResultVgv.setVisibility(View.INVISIBLE);
        } else {
            this.activityNewVideosResultVgv.setVisibility(View.VISIBLE);
        }
        this.activityNewVideosNoResultIv.setVisibility(View.GONE);
        showLoading();
        this.loading = true;
        this.presenter.loadVideos(this.pageType, this.page, this.topId, this.vodId, "", this.payType, map);
    }

    /**
     * Responds when a different category gains focus. The filter panel is hidden, cateIndex is
     * updated before the id check, a selection report is sent, paging restarts at page 1, and
     * vodId becomes the focused id. Nav type 0 loads through the debounced 102 message; nav type 1
     * loads the feed immediately and keeps the list selection in step.
     */
    @Override
    public void onItemHover(View view, boolean z, String str, int i) {
        if (z && this.cateIndex != i) {
            if (this.activityNewVideosFilterView.getVisibility() == View.VISIBLE) {
                this.activityNewVideosFilterView.setVisibility(View.GONE);
            }
            this.cateIndex = i;
            if (!CollectionUtils.isEmpty(this.navList)) {
                List<ClassifyNavEntity.VodListBean> vodList = this.navList.get(this.navIndex).getVodList();
                if (!CollectionUtils.isEmpty(vodList) && this.cateIndex >= 0 && str.equals(vodList.get(this.cateIndex).getId())) {
                    ArrayMap<String, String> arrayMap = new ArrayMap<>();
                    arrayMap.put("function", "left_tab");
                    arrayMap.put("nav_id", this.navList.get(this.navIndex).getId());
                    arrayMap.put("nav_name", this.navList.get(this.navIndex).getTitle());
                    arrayMap.put("cid", "" + this.navList.get(this.navIndex).getNavType());
                    arrayMap.put("menu_id", vodList.get(this.cateIndex).getId());
                    arrayMap.put("menu_name", vodList.get(this.cateIndex).getAlbums());
                    arrayMap.put("position", "" + this.cateIndex);
                    StatisticsHttpManager.getInstance().reportAction("dbys_sec_nav", "select", System.currentTimeMillis(), arrayMap);
                    this.activityNewVideosResultVgv.scrollToPosition(0);
                    this.page = 1;
                    this.vodId = str;
                    this.filterVisible = false;
                    this.isLoadMore = false;
                    int navType = this.navList.get(this.navIndex).getNavType();
                    if (navType == 0) {
                        this.activityNewVideosResultVgv.setVisibility(View.VISIBLE);
                        this.activityNewVideosMultipleResultVgv.setVisibility(View.GONE);
                        this.activityNewVideosNoResultIv.setVisibility(View.GONE);
                        this.activityNewVideosResultVgv.scrollToPosition(0);
                        // Only the last selection within 250 ms triggers a request
                        if (this.handler != null) {
                            this.handler.removeMessages(102);
                            this.handler.sendEmptyMessageDelayed(102, 250L);
                        }
                    } else if (navType == 1) {
                        this.activityNewVideosMultipleResultVgv.setVisibility(View.VISIBLE);
                        this.activityNewVideosResultVgv.setVisibility(View.GONE);
                        this.activityNewVideosNoResultIv.setVisibility(View.GONE);
                        this.activityNewVideosMultipleResultVgv.scrollToPosition(0);
                        this.activityNewVideosCateVgv.setSelectedPosition(this.cateIndex);
                        loadCateVideos();
                    }
                }
            }
        }
    }

    /**
     * Click report that uses the author id, with 6 items per row; for example, i = 6 gives
     * content_position 0 and model_position 1.
     */
    @Override
    public void onItemClick(ClassifyVideosEntity.FilmListBean filmListBean, int i) {
        if (filmListBean != null && this.activityNewVideosResultVgv != null) {
            ArrayMap<String, String> buildStatParams = buildStatParams();
            if (buildStatParams != null) {
                buildStatParams.put("content_id", filmListBean.getAuthorId());
                buildStatParams.put("content_name", filmListBean.getTitle());
                buildStatParams.put("content_position", "" + i % 6);
                buildStatParams.put("model_position", "" + i / 6);
                StatisticsHttpManager.getInstance().reportAction("dbys_sec_nav", "click", System.currentTimeMillis(), buildStatParams);
            }
        }
    }

    /**
     * Routes D-pad key-downs that a grid did not consume, checking the nav list, category list,
     * result grid and feed in turn by which one has focus. Returning false lets the framework
     * handle the key.
     */
    @Override
    public boolean onUnhandledKey(KeyEvent keyEvent) {
        if (this.activityNewVideosNavVgv != null && this.activityNewVideosNavVgv.hasFocus()) {
            View focusedChild = this.activityNewVideosNavVgv.getFocusedChild();
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                int keyCode = keyEvent.getKeyCode();
                // In the nav list, down returns false so the list moves normally, and right leaves
                // the column (up is handled below).
                if (keyCode != KeyEvent.KEYCODE_DPAD_UP) {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                        return false;
                    }
                    if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        if (isAnimationIdle()) {
                            // Focus goes to the filter item in filter mode or to the category list
                            // otherwise; the column then slides away and the left nav item stays
                            // marked.
                            if (this.cateIndex < 0) {
                                this.activityNewVideosFilterItem.requestFocus();
                            } else {
                                this.activityNewVideosCateVgv.requestFocus();
                            }
                            hideNavAnimated();
                            setNavItemSelect(focusedChild);
                        }
                        return true;
                    }
                } else if (this.navIndex == 0) {
                    if (getTitleView().getVisibility() == View.VISIBLE) {
                        getTitleView().requestFocus();
                        this.lastFocusView = this.activityNewVideosNavVgv;
                        setNavItemSelect(focusedChild);
                    }
                    return true;
                }
            }
        }
        if (this.activityNewVideosCateVgv != null && this.activityNewVideosCateVgv.hasFocus()) {
            View focusedChild = this.activityNewVideosCateVgv.getFocusedChild();
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                switch (keyEvent.getKeyCode()) {
                    case KeyEvent.KEYCODE_DPAD_UP:
                        // Up from the first category moves to the filter item when it is shown,
                        // which sets cateIndex to -1 and enters filter mode through onFocusChange;
                        // otherwise it goes to the title bar, with the first category child saved
                        // for the way back.
                        if (this.cateIndex == 0) {
                            if (this.activityNewVideosFilterRoot.getVisibility() == View.VISIBLE) {
                                this.cateIndex = -1;
                                this.activityNewVideosFilterItem.requestFocus();
                            } else if (getTitleView().getVisibility() == View.VISIBLE) {
                                setCateItemSelect(focusedChild);
                                getTitleView().requestFocus();
                                this.lastFocusView = this.activityNewVideosCateVgv.getChildAt(0);
                            }
                            return true;
                        }
                        break;
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        return false;
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        if (isAnimationIdle()) {
                            this.activityNewVideosNavVgv.requestFocus();
                            showNavAnimated();
                            setCateItemSelect(focusedChild);
                        }
                        return true;
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        // Right is consumed even while a request runs, so focus stays in the list
                        // until results exist; afterwards it goes to the grid or the feed
                        // depending on the nav type.
                        if (!this.loading) {
                            int navType = this.navList.get(this.navIndex).getNavType();
                            if (navType == 0) {
                                this.activityNewVideosResultVgv.requestFocus();
                            } else if (navType == 1) {
                                this.activityNewVideosMultipleResultVgv.requestFocus();
                            }
                            setCateItemSelect(focusedChild);
                        }
                        return true;
                    default:
                        break;
                }
            }
        }
        if (this.activityNewVideosResultVgv != null && this.activityNewVideosResultVgv.hasFocus()) {
            // Item count and column count come from the adapter and layout that match the current
            // cateType, so the row math below follows the layout on screen.
            int selectedPosition = this.activityNewVideosResultVgv.getSelectedPosition();
            int lastPosition;
            int columns;
            switch (this.cateType) {
                case "3":
                    lastPosition = this.threeColumnAdapter.getItemCount() - 1;
                    columns = 3;
                    break;
                case "5":
                    lastPosition = this.sixColumnAdapter.getItemCount() - 1;
                    columns = 6;
                    break;
                default:
                    lastPosition = this.fiveColumnAdapter.getItemCount() - 1;
                    columns = 5;
                    break;
            }
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                switch (keyEvent.getKeyCode()) {
                    case KeyEvent.KEYCODE_DPAD_UP:
                        // Up from the first row goes to the last child of the filter panel if it
                        // is visible, otherwise to the title bar.
                        if (selectedPosition < columns) {
                            if (this.activityNewVideosFilterView.getVisibility() == View.VISIBLE) {
                                this.activityNewVideosFilterView.focusLastChild();
                            } else {
                                getTitleView().requestFocus();
                                this.lastFocusView = this.activityNewVideosResultVgv;
                            }
                            return true;
                        }
                        break;
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        // Jump to the last item when the row below is shorter
                        if (selectedPosition / columns != lastPosition / columns && selectedPosition + columns > lastPosition) {
                            this.activityNewVideosResultVgv.setSelectedPosition(lastPosition);
                            return true;
                        }
                        break;
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        // Left from the first column leaves the grid for the filter item or the
                        // category list, following cateIndex.
                        if (selectedPosition % columns == 0) {
                            if (this.cateIndex < 0) {
                                this.activityNewVideosFilterItem.requestFocus();
                            } else {
                                this.activityNewVideosCateVgv.requestFocus();
                            }
                            return true;
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        if (this.activityNewVideosMultipleResultVgv != null && this.activityNewVideosMultipleResultVgv.hasFocus()) {
            View focusedChild = this.activityNewVideosMultipleResultVgv.getFocusedChild();
            int selectedPosition = this.activityNewVideosMultipleResultVgv.getSelectedPosition();
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                int keyCode = keyEvent.getKeyCode();
                if (keyCode != KeyEvent.KEYCODE_DPAD_UP) {
                    // In the feed, left leaves for the category list only when the focused row is
                    // a horizontal list whose first child has focus; otherwise the row scrolls
                    // itself.
                    if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && focusedChild instanceof DalsariaHorizontalRecyclerView
                            && ((DalsariaHorizontalRecyclerView) focusedChild).getChildAt(0).hasFocus()) {
                        this.activityNewVideosCateVgv.requestFocus();
                        return true;
                    }
                } else if (selectedPosition == 0) {
                    getTitleView().requestFocus();
                    this.lastFocusView = this.activityNewVideosMultipleResultVgv;
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Click report with 5 items per row that also carries cid and source; in filter mode
     * PlayStats.filterWord is added.
     */
    @Override
    public void onItemLongClick(ClassifyVideosEntity.FilmListBean filmListBean, int i) {
        if (filmListBean != null && this.activityNewVideosResultVgv != null) {
            ArrayMap<String, String> buildStatParams = buildStatParams();
            if (buildStatParams != null) {
                buildStatParams.put("content_id", filmListBean.getAid());
                buildStatParams.put("content_name", filmListBean.getTitle());
                buildStatParams.put("cid", filmListBean.getTopId());
                buildStatParams.put("source", "" + filmListBean.getIs_aqyplayer());
                buildStatParams.put("content_position", "" + i % 5);
                buildStatParams.put("model_position", "" + i / 5);
                if (this.cateIndex == -1) {
                    buildStatParams.put("filter_word", PlayStats.filterWord);
                }
                StatisticsHttpManager.getInstance().reportAction("dbys_sec_nav", "click", System.currentTimeMillis(), buildStatParams);
            }
        }
    }

    /**
     * A new filter choice replaces the stored parameters and restarts filtered loading at page 1
     * with the panel kept visible.
     */
    @Override
    public void onFilterChanged(Map<String, String> map) {
        this.filterParams = map;
        this.page = 1;
        this.isLoadMore = false;
        this.filterVisible = true;
        loadFilteredVideos(map);
    }

    @Override
    public int getDesignWidth() {
        // Design width that the base activity uses for scaling this screen.
        return 2130;
    }

    // 101: highlight the selected category item; 102: load the first page of videos
    public static class VideosHandler extends Handler {
        /**
         * A weak reference, so that delayed messages don't keep a finished activity alive; a
         * message that arrives after it is collected does nothing.
         */
        public WeakReference<VideosActivity> activityRef;

        public VideosHandler(VideosActivity videosActivity) {
            this.activityRef = new WeakReference<>(videosActivity);
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            VideosActivity videosActivity = this.activityRef.get();
            int what = message.what;
            // 102 loads the current page through loadVideoPage, and 101 marks the category at
            // cateIndex.
            if (what != 101) {
                if (what == 102 && videosActivity != null) {
                    videosActivity.loadVideoPage();
                }
            } else if (videosActivity != null) {
                // getChildAt works on the currently attached children, not adapter positions; when
                // no child exists at that index the null is ignored by setCateItemSelect.
                videosActivity.setCateItemSelect(videosActivity.activityNewVideosCateVgv.getChildAt(videosActivity.cateIndex));
            }
        }
    }

    /**
     * Turns horizontal flings into nav column toggles for touch input.
     */
    public static class GestureListener implements GestureDetector.OnGestureListener {
        /**
         * A weak reference to the activity, like the one in VideosHandler.
         */
        public final WeakReference<VideosActivity> activityRef;

        private GestureListener(VideosActivity videosActivity) {
            this.activityRef = new WeakReference<>(videosActivity);
        }

        @Override
        public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
            VideosActivity videosActivity = this.activityRef.get();
            if (ResourceUtil.getCachedFlag() && videosActivity.activityNewVideosRootRl.getVisibility() == View.VISIBLE) {
                // A rightward fling longer than the scaled 15 units opens a hidden column; for
                // example, a fling from x 100 to x 130 covers 30 and opens it.
                if (videosActivity.navHidden && motionEvent2.getX() - motionEvent.getX() > ScreenScaler.scaleWidth(15)) {
                    Log.i("cq", "向右滑...");
                    videosActivity.showNavAnimated();
                    return true;
                }
                // A leftward fling of the same length closes the column when it is shown.
                if (!videosActivity.navHidden && motionEvent.getX() - motionEvent2.getX() > ScreenScaler.scaleWidth(15)) {
                    Log.i("cq", "向左滑...");
                    videosActivity.hideNavAnimated();
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean onDown(MotionEvent motionEvent) {
            // Returning false here does not stop flings, because the activity passes every touch
            // event to the detector.
            return false;
        }

        @Override
        public void onLongPress(MotionEvent motionEvent) {
        }

        @Override
        public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent motionEvent) {
        }

        @Override
        public boolean onSingleTapUp(MotionEvent motionEvent) {
            return false;
        }
    }
}
