/*
 * Shows a sport tab as rows in a vertical grid whose adapter also holds a small video view.
 * onCreate injects HomeRowPresenter, attaches this fragment as its view and calls resetData;
 * becoming visible also loads the sport list. Results come back through showSortedRows, showRows
 * and showSportItems, which fill the shared MainPageCommonData and the video view. Small-video
 * playback follows visibility, the selected row and the lifecycle, and channel events from
 * EventBus retune it. Intercepted keys leave fullscreen or post TopRecommendKeyUpEvent.
 */
package com.tv.wellavex.ui.main.sport;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.wellavex.provider.dal.net.http.entity.MainTabEntity;
import com.wellavex.provider.dal.net.http.response.sport.SportListItem;
import com.mivaro.ottstatistics.tools.StatisticConstant;
import com.tv.wellavex.R;
import com.tv.wellavex.common.dialog.error.ErrorView;
import com.tv.wellavex.common.view.leanback.common.DalsariaRecyclerView;
import com.tv.wellavex.common.view.leanback.googlebase.BaseGridView;
import com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView;
import com.tv.wellavex.ui.base.event.TopRecommendKeyUpEvent;
import com.tv.wellavex.ui.main.KSMainActivity;
import com.tv.wellavex.ui.main.base.BaseFragment;
import com.tv.wellavex.ui.main.common.model.MainPageCommonData;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;
import com.tv.wellavex.ui.main.sport.event.PPTVChannelChangeEvent;
import com.tv.wellavex.ui.main.sport.view.SportPlaySmallVideoView;

import app.event.EventBus;
import app.zip.collection.CollectionUtils;
import app.statistics.client.StatisticsManager;
import app.main.sport.presenter.HomeRowPresenter;
import app.main.sport.presenter.HomeRowView;
import app.main.home.adapter.HomeDataAdapter;
import app.util.ResourceUtil;
import app.common.track.StatsTracker;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class MainSportFragment extends BaseFragment implements HomeRowView, BaseGridView.OnKeyInterceptListener, ErrorView.ButtonUpListener {

    public DalsariaRecyclerView recyclerView;

    @Inject
    public HomeRowPresenter presenter;

    public MainTabEntity tabEntity;

    public HomeDataAdapter sportAdapter;
    /**
     * Shared with the adapter, which gets this same object in onCreateView. It is filled by
     * showRows and showSortedRows and emptied by resetData.
     */
    public final MainPageCommonData commonData = new MainPageCommonData();
    public Flowable<PPTVChannelChangeEvent> channelChangeSubscription;
    /**
     * Holds the last sport list, so showRows can still hand it to a video view that did not exist
     * when the list arrived.
     */
    public List<SportListItem> sportList;
    /**
     * Set by setUserVisibleHint and read again inside the delayed prepare in resumePlayAfterDelay.
     */
    public boolean userVisible;

    @Override
    public void onFirstUserInvisible() {
        super.onFirstUserInvisible();

        // Routing the first visibility changes to onUserInvisible and onUserVisible makes the
        // first time behave like every later one.
        onUserInvisible();
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();

        onUserVisible();
    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        // When hidden, input is turned back on and the screen saver is checked on the host
        // activity, the reverse of onUserVisible.
        if (getActivity() instanceof KSMainActivity) {
            ((KSMainActivity) getActivity()).setInputEnabled(true);
            ((KSMainActivity) getActivity()).checkScreenSaver();

        }
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        if (getActivity() instanceof KSMainActivity) {
            ((KSMainActivity) getActivity()).setInputEnabled(false);
            ((KSMainActivity) getActivity()).disposeRequest();

        }
        // The sport list is loaded again each time the tab becomes visible, and the result arrives
        // through showSportItems.
        presenter.loadSportList();
    }

    @Override
    public void onLeavePage() {
        // A shown error view takes focus in place of the grid.
        if (errorView != null) {
            errorView.requestFocus();
        } else if (recyclerView != null) {
            recyclerView.requestFocus();
        }
    }

    @Override
    public void showRows(List<HomeAppRowVM> rowList) {
        // A null or empty result is ignored, so the previous extra rows stay.
        if (CollectionUtils.isEmpty(rowList)) {
            return;
        }
        String tag = "extraData size:" + rowList.size();

        commonData.setHomeExtraData(rowList);
        sportAdapter.setExtraData(commonData);

        SportPlaySmallVideoView videoView = getSmallVideoView();
        // The video view gets the cached list only if it has none yet and a non-empty cached list
        // exists.
        if (videoView != null && CollectionUtils.isEmpty(videoView.getSportList())
                && !CollectionUtils.isEmpty(sportList)) {
            videoView.setSportList(sportList);
        }
    }

    @Override
    public void showSortedRows(List<HomeAppRowVM> rowList) {
        // A null result changes nothing, but an empty list counts as a failure and shows the
        // non-network error.
        if (rowList == null) {
            return;
        }
        if (!CollectionUtils.isEmpty(rowList)) {
            // The grid is made visible again because showError or attachErrorView may have hidden
            // it.
            recyclerView.setVisibility(View.VISIBLE);
            String logformat = "topData size:" + rowList.size();
            commonData.setHomeNewTopData(rowList);
            sportAdapter.setTopData(commonData);
        } else {
            showError(false);
        }
    }

    @Override
    public void showSportItems(List<SportListItem> sportItems) {
        // The list is cached even when no video view exists yet.
        this.sportList = sportItems;

        SportPlaySmallVideoView smallVideoView = getSmallVideoView();
        if (smallVideoView != null) {
            smallVideoView.setSportList(sportList);
        }
    }

    /**
     * This needs the view to exist: without it the error is not shown. Retry from the error view
     * runs resetData again.
     */
    public void showError(boolean isNetError) {
        // A null recyclerView means the view is gone (see onDestroyView), so nothing is shown.
        if (recyclerView == null) {
            return;
        }
        showErrorView((ViewGroup) getView(), isNetError, this::resetData);
        errorView.setErrorBtnUpListener(this);
        // The grid is hidden so that only the error view is seen. The button-up listener set just
        // before sends the up key to onButtonUp.
        recyclerView.setVisibility(View.INVISIBLE);
    }

    @Override
    public VerticalGridView createGridView() {
        return recyclerView;
    }

    public final void subscribeChannelChange() {

        // Each channel event's id is passed through setChannelId to the video view, and does
        // nothing while there is no video view.
        channelChangeSubscription = EventBus.get().register(PPTVChannelChangeEvent.class);
        channelChangeSubscription.doOnNext(event -> {
            setChannelId(event.getChanelId());
        }).subscribe();

    }

    public final SportPlaySmallVideoView getSmallVideoView() {
        if (sportAdapter != null) {
            return sportAdapter.getVideoView();
        }
        return null;
    }

    public final boolean isFullscreenPlaying() {
        return sportAdapter != null && sportAdapter.getVideoView() != null && sportAdapter.getVideoView().isPlaying();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buildRequest().inject(this);
        presenter.attachView(this);
        tabEntity = (MainTabEntity) getArguments().getSerializable("tabBean");

        resetData();

        subscribeChannelChange();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(2131427534, container, false);
        recyclerView = rootView.findViewById(R.id.fragment_main_sport_recyclerview);
        sportAdapter = new HomeDataAdapter(commonData, tabEntity);

        recyclerView.setAdapter(sportAdapter);
        recyclerView.setOnKeyInterceptListener(this);
        // onDestroyView clears the subscription, so a recreated view subscribes again here.
        if (channelChangeSubscription == null) {
            subscribeChannelChange();
        }

        // When attachErrorView returns true, the grid starts hidden.
        if (attachErrorView((ViewGroup) rootView)) {
            recyclerView.setVisibility(View.INVISIBLE);
        }

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // This reads the fragment's field, not the listener parameter. When scrolling
                // stops, position 0 stops the video, a later row releases it, and a negative
                // position does nothing.
                if (MainSportFragment.this.recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    int selectedPosition = MainSportFragment.this.recyclerView.getSelectedPosition();
                    if (selectedPosition == 0) {
                        stopSmallVideo();
                    } else if (selectedPosition > 0) {
                        releaseSmallVideo();
                    }
                }
            }
        });

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Clearing the field makes the null checks in showError and onLeavePage skip work once the
        // view is gone.
        recyclerView = null;
        if (channelChangeSubscription != null) {
            EventBus.get().unregister(PPTVChannelChangeEvent.class, channelChangeSubscription);
            channelChangeSubscription = null;
        }
        super.onDestroyView();
    }

    @Override
    public boolean onInterceptKeyEvent(KeyEvent event) {
        // While the cached flag is true, no key is intercepted.
        if (ResourceUtil.getCachedFlag()) {
            return false;
        }

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                // Back always consumes the key. In fullscreen it only leaves fullscreen; otherwise
                // it selects row 0 and posts TopRecommendKeyUpEvent.
                case KeyEvent.KEYCODE_BACK:
                    if (isFullscreenPlaying()) {
                        sportAdapter.getVideoView().setFullscreen(false);
                        return true;
                    } else {
                        recyclerView.setSelectedPosition(0);
                        EventBus.get().post(new TopRecommendKeyUpEvent());
                        return true;
                    }
                case KeyEvent.KEYCODE_DPAD_UP:
                    // Up does nothing in fullscreen. With an error view shown or focus on adapter
                    // position 0, it posts the event; otherwise the grid moves focus as usual.
                    if (isFullscreenPlaying()) {
                        return true;
                    }
                    View childAt = recyclerView.getFocusedChild();

                    if (errorView != null || recyclerView.getChildAdapterPosition(childAt) == 0) {
                        EventBus.get().post(new TopRecommendKeyUpEvent());
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    // During fullscreen the other D-pad keys are swallowed, so focus does not move
                    // under the video.
                    if (isFullscreenPlaying()) {
                        return true;
                    }
                    break;
            }
        }
        return false;
    }

    public final void resetData() {
        // Old data is cleared before both loads, so rows from different loads are not mixed.
        // Results arrive in showSortedRows and showRows.
        commonData.clear();

        presenter.loadSortedHomeRows();
        presenter.loadHomeRows();
    }

    @Override
    public String getPageTag() {
        return "sport";
    }

    @Override
    public void onPause() {
        // The video is paused before the base onPause, and an ONPAUSE statistics record is sent
        // with the page string.
        pauseSmallVideo();
        //统计onPause
        Map<String, String> map = new HashMap<>();
        map.put("curl", "pgtp=播放器;pgnm=轮播频道页");
        StatisticsManager.recordData(getContext(), StatisticConstant.DataType.ONPAUSE, map);
        super.onPause();

    }

    public final void stopSmallVideo() {
        SportPlaySmallVideoView videoView = getSmallVideoView();
        if (videoView != null) {
            videoView.stopVideo();
        }
    }

    public final void pauseSmallVideo() {
        SportPlaySmallVideoView videoView = getSmallVideoView();
        if (videoView != null) {
            videoView.stopVideo();
        }
    }

    public final void releaseSmallVideo() {
        SportPlaySmallVideoView videoView = getSmallVideoView();
        if (videoView != null) {
            videoView.releaseVideo();
        }
    }

    public void setChannelId(String chanelId) {
        SportPlaySmallVideoView smallVideoView = getSmallVideoView();
        if (smallVideoView != null) {
            smallVideoView.setVideoChannelId(chanelId);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        String tag2 = "onResume" + userVisible;

        // onResume restarts playback only while the tab is visible to the user.
        if (userVisible) {
            resumePlayAfterDelay();
        }

        // An ONRESUME statistics record with the same page string matches the one sent in onPause.
        StatsTracker.getInstance().trackEvent("BestvDB_click_pp");

        //统计
        Map<String, String> map = new HashMap<>();
        map.put("curl", "pgtp=播放器;pgnm=轮播频道页");
        StatisticsManager.recordData(getContext(), StatisticConstant.DataType.ONRESUME, map);
    }

    public final void resumePlayAfterDelay() {
        // Preparation waits 600 ms and checks userVisible again when it runs, so hiding the tab
        // within that time skips it. The Handler uses the calling thread's looper.
        new Handler().postDelayed(() -> {
            SportPlaySmallVideoView videoView = getSmallVideoView();
            if (videoView != null && userVisible) {
                videoView.prepareVideo();
            }
        }, 600);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The field is set before scheduling, so the delayed check sees the latest value. Being
        // hidden pauses the video at once.
        userVisible = isVisibleToUser;
        String tag = "isVisibleToUser" + isVisibleToUser;
        if (isVisibleToUser) {
            resumePlayAfterDelay();
        } else {
            pauseSmallVideo();
        }

        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onButtonUp() {
        EventBus.get().post(new TopRecommendKeyUpEvent());
    }

    /**
     * Lets the host leave fullscreen on back. It returns true only when fullscreen was exited and
     * false otherwise.
     */
    public boolean handleBackKey() {
        if (isFullscreenPlaying()) {
            sportAdapter.getVideoView().setFullscreen(false);
            return true;
        }
        return false;
    }
}
