/*
 * Carousel player for short videos, loaded page by page through SmallVideoPresenter. onCreate
 * injects dependencies, attaches the presenter, saves the play mode and reads xspId, and initViews
 * builds the carousel and requests page 1. Left/right keys and the prev/next buttons, throttled to
 * one action per 500 ms, move currentPosition and smooth-scroll. The layout manager's selection
 * listener then plays the selected item 300 ms later and keeps it as currentView. Presenter
 * callbacks update loading, reachedEnd and pageIndex and show the loading or no-network view, and
 * the play mode is set to 2 while resumed and restored on pause.
 */
package com.tv.wellavex.ui.smallvideo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.wellavex.provider.dal.net.http.entity.mainshortvideo.SmallVideoItemEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.dialog.loading.LoadingView;
import com.tv.wellavex.common.view.NoNetView;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.ui.smallvideo.carousel.CarouselLayoutManager;
import com.tv.wellavex.ui.smallvideo.view.SmallVideoView;

import java.util.ArrayList;
import java.util.List;

import unnamed.CarouselTransform;
import unnamed.ListUtil;
import net.calnovan.NetworkUtil;
import unnamed.ScaleAnimUtil;
import app.util.PlayUtils;
import unnamed.SmallVideoCallback;
import unnamed.SmallVideoPresenter;
import com.tv.wellavex.utils.StringUtil;
import app.util.ToastUtil;
import app.anim.ViewUtil;
import app.autosize.ScreenScaler;

public class SmallVideoPlayActivity extends BaseActivity implements View.OnClickListener, SmallVideoCallback, SmallVideoView.SmallVideoPlayListener {
    public RecyclerView recyclerView;
    public SmallVideoAdapter adapter;
    public CarouselLayoutManager layoutManager;

    public FrameLayout container;//整体容器
    public ImageView prevButton;
    public ImageView nextButton;

    public LoadingView loadingView;
    public NoNetView noNetView;

    public SmallVideoPresenter presenter;

    /**
     * Minimum gap in ms between accepted navigation actions, checked by checkClickInterval.
     */
    public final long switchDelay = 500;//长按切换，间隔
    public long lastClickTime;//上一次点击的时间

    /**
     * True from a request in loadData until a presenter callback, so scrollNext does not start a
     * second request.
     */
    public boolean loading;//是否正在加载
    public boolean reachedEnd;//是否已无更多数据

    /**
     * Index this activity last scrolled to, tracked here rather than read from the layout manager.
     */
    public int currentPosition;//当前显示的位置
    /**
     * Play mode read at creation and restored in onPause.
     */
    public int savedSetting;

    /**
     * The same list object is handed to the adapter, so adapter.addItems grows it and the size
     * checks in scrollNext see new pages.
     */
    public ArrayList<SmallVideoItemEntity> videoList = new ArrayList<>();
    /**
     * Sent only with the first page; loadData resets it to "0" for later pages.
     */
    public String xspId;
    /**
     * The next page to request, starting at 1 and advanced only in onDataLoaded.
     */
    public int pageIndex = 1;

    /**
     * Null until the first selection callback runs; used to stop and play the video and as the
     * target of the edge animation.
     */
    public SmallVideoView currentView;

    public static void start(Context context, String xspId) {
        Intent intent = new Intent(context, SmallVideoPlayActivity.class);
        intent.putExtra("EXTRA_XSPID", xspId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first because it assigns the presenter field used on the next line.
        getActivityComponent().inject(this);
        presenter.attachView(this);

        setContentView(2131427406);

        // Read before onResume can overwrite the mode.
        savedSetting = PlayUtils.getPlayMode();
        xspId = getIntent().getStringExtra("EXTRA_XSPID");
        // A missing or empty extra falls back to "0".
        if (StringUtil.isEmpty(xspId)) {
            xspId = "0";
        }

        initViews();
    }

    @Override
    public void onPause() {
        super.onPause();
        PlayUtils.setPlayMode(savedSetting);
        if (currentView != null) {
            currentView.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Mode 2 is written only when the saved mode differs.
        if (savedSetting != 2) {
            //临时切换为模式2，onPause时恢复
            PlayUtils.setPlayMode(2);
        }
        if (currentView != null) {
            currentView.play();
        }
    }

    public final void initRecycler() {
        adapter = new SmallVideoAdapter(videoList);
        adapter.setPlayListener(this);//监听播放器状态
        layoutManager = new CarouselLayoutManager(LinearLayoutManager.HORIZONTAL, false);
        layoutManager.setPostLayoutListener(new CarouselTransform());
        layoutManager.setMaxVisibleItems(2);
        // The 300 ms delay lets the smooth scroll lay out the selected view. If the view is not
        // found at that point, nothing plays and currentView keeps its old value.
        layoutManager.addOnItemSelectionListener(position -> recyclerView.postDelayed(() -> {
            View view = layoutManager.findViewByPosition(position);
            if (view == null) {
                return;
            }

            currentView = view.findViewById(R.id.small_video_view);
            currentView.play();

        }, 300));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    public final boolean checkClickInterval() {
        // Example: with lastClickTime 1000, an action at 1300 is rejected (300 < 500) and the
        // timestamp stays 1000; an action at 1600 is accepted and stores 1600.
        if (System.currentTimeMillis() - lastClickTime < switchDelay) {
            return false;
        }
        lastClickTime = System.currentTimeMillis();
        return true;
    }

    public final void initViews() {
        container = findViewById(R.id.small_video_container);
        ViewUtil.scaleView(container);

        prevButton = findViewById(R.id.small_video_prev);
        prevButton.setOnClickListener(this);
        nextButton = findViewById(R.id.small_video_next);
        nextButton.setOnClickListener(this);

        recyclerView = findViewById(R.id.small_video_list);
        // The carousel is given a fixed 1450 x 1043 size through ScreenScaler.
        ScreenScaler.setSize(recyclerView, 1450, 1043);

        loadingView = new LoadingView(this);
        noNetView = new NoNetView(this);
        // Retry hides the no-network view and requests the current pageIndex again.
        noNetView.setOnNoNetClickListener(() -> {
            noNetView.hide();
            loadData();
        });

        initRecycler();
        loadData();
    }

    public final void loadData() {
        // Without a network, a later page only shows a toast. The first page instead hides the
        // next button, shows the no-network view and removes any loading view through
        // onVideoStart.
        if (pageIndex != 1) {
            if (!NetworkUtil.isConnected()) {
                ToastUtil.showText("网络有点不对劲>_<!!");
                return;
            }
            xspId = "0";//后续页不再使用传入的xspId
        } else {
            if (!NetworkUtil.isConnected()) {
                nextButton.setVisibility(View.INVISIBLE);
                noNetView.attachToParent(container);
                onVideoStart();
                return;
            }
            onPreparing();
        }
        // The flag is set before the request so that scrollNext does not start a duplicate one.
        loading = true;
        presenter.requestVideos(xspId, String.valueOf(pageIndex));
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Non-down events pass through untouched.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            //弹起的时候不拦截事件
            return super.dispatchKeyEvent(event);
        }

        // A down event inside the throttle window is consumed, so it reaches no view.
        if (!checkClickInterval()) { //避免连续操作，导致视频错乱
            return true;
        }

        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                //向左切换
                scrollPrev();
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                //向右切换
                scrollNext();
                break;
        }

        // Left/right are still passed on to super after the carousel moves.
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onClick(View v) {
        if (!checkClickInterval()) {
            return;
        }
        switch (v.getId()) {
            case R.id.small_video_prev:
                //向左切换
                scrollPrev();
                break;
            case R.id.small_video_next:
                //向右切换
                scrollNext();
                break;
        }
    }

    public final void scrollPrev() {
        // On an empty list or at index 0, only the edge animation plays.
        if (ListUtil.isEmpty(videoList) || currentPosition <= 0) {
            ScaleAnimUtil.playEdgeAnim(currentView);
            return;
        }
        pausePrevVideo();
        recyclerView.smoothScrollToPosition(--currentPosition);
        updatePrevVisibility();
    }

    public final void scrollNext() {
        if (currentPosition < videoList.size() - 1) {

            // Prefetch: with 20 items, stepping from index 16 (20 - 4) requests the next page,
            // unless a request is already running or the end was reached.
            if (currentPosition == videoList.size() - 4 && !loading && !reachedEnd) {
                loadData();
            }

            pausePrevVideo();
            recyclerView.smoothScrollToPosition(++currentPosition);
            updatePrevVisibility();
            return;
        }
        // At the last item: after the end it plays the edge animation, while a request runs it
        // shows the loading view, otherwise it requests the next page.
        if (reachedEnd) {
            ScaleAnimUtil.playEdgeAnim(currentView);
            return;
        }
        if (loading) {
            onPreparing();
            return;
        }
        loadData();
    }


    public final void pausePrevVideo() {
        if (currentView != null) {
            currentView.stop();
        }
    }

    public final void updatePrevVisibility() {
        if (currentPosition <= 0) {
            prevButton.setVisibility(View.INVISIBLE);
        } else {
            prevButton.setVisibility(View.VISIBLE);
        }
    }

    //=======================状态回调=============================

    @Override
    public void onDataLoaded(List<SmallVideoItemEntity> data) {
        loading = false;
        // reachedEnd is cleared so later pages can be requested again; pageIndex advances only
        // here, so a failed page is retried with the same index.
        reachedEnd = false;
        adapter.addItems(data);
        nextButton.setVisibility(View.VISIBLE);
        pageIndex++;
    }

    @Override
    public void onPreparing() {
        loadingView.addToParent(container);
    }

    @Override
    public void onVideoStart() {
        if (loadingView.getParent() != null) {
            loadingView.removeFromParent(container);
        }
    }

    @Override
    public void onEmpty() {
        loading = false;
        reachedEnd = true;
        // An empty first page leaves the no-network view as the empty state and hides the next
        // button.
        if (pageIndex == 1) {
            onVideoStart();
            noNetView.attachToParent(container);
            nextButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onError(Throwable e) {
        loading = false;
        reachedEnd = false;
        onVideoStart();
        handleError(e);
        // pageIndex is left unchanged, so a retry requests the same page; the no-network view
        // appears only for the first page.
        if (pageIndex == 1) {
            noNetView.attachToParent(container);
        }
    }

    @Override
    public void onPlayFinished() {
        // A finished video advances like a right key, but without the click throttle.
        scrollNext();
    }
}
