/*
 * Hosts the e-sports tab as one vertical grid whose section adapter chains title, category, module
 * and row adapters in that order, so position 0 is always looked up to reach the TitleView. The
 * injected presenter is attached in onCreate, asked for data when the view is first built and
 * again on page entry, and answers through the show* callbacks or the *Error callbacks. Three
 * failures without a success in between switch the tab to an error view with a retry. Event-bus
 * events update the watch record list or reveal a cover image. A weak-referenced handler shows
 * that cover after three idle minutes, and key handling hides it.
 */
package com.tv.wellavex.ui.main.e_sports.detail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellavex.provider.dal.net.http.entity.MainTabEntity;
import com.wellavex.provider.dal.net.http.entity.e_sports.LiveRoomEntity;
import com.wellavex.provider.dal.net.http.entity.e_sports.ModuleEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.KSImageView;
import com.tv.wellavex.common.view.baseView.KSVerticalGridView;
import com.tv.wellavex.common.view.leanback.googlebase.BaseGridView;
import com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView;
import com.tv.wellavex.ui.base.event.CSRoomOfflineEvent;
import com.tv.wellavex.ui.base.event.CSWatchRecordEvent;
import com.tv.wellavex.ui.base.event.TopRecommendKeyUpEvent;
import com.tv.wellavex.ui.main.base.BaseFragment;
import com.tv.wellavex.ui.main.e_sports.detail.adapter.title.view.TitleView;
import com.tv.wellavex.ui.main.e_sports.detail.vm.CateVM;
import com.tv.wellavex.ui.main.e_sports.detail.vm.ModuleVM;
import com.tv.wellavex.ui.main.e_sports.detail.vm.RowVM;
import com.tv.wellavex.ui.main.e_sports.detail.vm.TitleVM;
import com.tv.wellavex.ui.main.e_sports.room.RoomActivity;

import app.event.EventBus;
import app.data.rx.RxTransformers;
import app.zip.collection.CollectionUtils;
import app.util.check.Nullables;
import app.esports.detail.ESportsCallback;
import app.esports.detail.ESportsPresenterImpl;
import app.esports.detail.ESportsView;
import esports.detail.adapter.cate.CateAdapter;
import esports.detail.adapter.module.ModuleAdapter;
import esports.detail.adapter.row.RowAdapter;
import app.esports.detail.title.TitleAdapter;
import net.calnovan.NetworkUtil2;
import app.util.ResourceUtil;
import app.autosize.ScreenScaler;
import app.util.view.BackgroundUtil;
import app.widget.recycler.SectionAdapter;

import io.reactivex.Flowable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.inject.Inject;

/**
 * E-sports tab: title, category, module and row sections in one vertical grid.
 */
public class ESportsFragment extends BaseFragment implements ESportsView, ESportsCallback, BaseGridView.OnKeyInterceptListener {

    // ----- view fields -----
    public View rootView;
    /**
     * The single grid that holds every section; it is built once in initViews and also handed to
     * the base class through createGridView.
     */
    public KSVerticalGridView gridView2;

    /**
     * Kept only so onDestroy can hand the same flowables back to the event bus when unregistering.
     */
    public Flowable<CSWatchRecordEvent> watchRecordSubscription;
    public Flowable<CSRoomOfflineEvent> roomOfflineSubscription;

    @Inject
    public ESportsPresenterImpl eSportsPresenter;

    // adapters
    public SectionAdapter adapter;
    public TitleAdapter titleAdapter;
    public CateAdapter cateAdapter;
    public ModuleAdapter moduleAdapter;
    public RowAdapter rowAdapter;

    /**
     * Watch-record rooms, most recent first; set by showLiveStates and reordered in place by
     * onWatchRecord before being passed back to the title adapter.
     */
    public List<LiveRoomEntity> liveRooms;

    /**
     * Remembers which side of the 300 scaled-pixel scroll threshold the title header is on, so
     * stopPlayback and replayIfNeeded fire once per crossing rather than on every scroll step.
     */
    public boolean titleCollapsed;
    public KSImageView coverImage;
    public CoverHandler messageHandler;
    /**
     * Failures counted across all three sections since the last success; reaching 3 shows the
     * error view.
     */
    public int loadCount = 0;
    /**
     * Set by showEmptyState and cleared by any successful section; while set, the visibility
     * callbacks re-show the error instead of starting playback.
     */
    public boolean pendingReload;
    /**
     * Ensures the refresh footer view is appended to the section adapter at most once.
     */
    private boolean refreshFooterAdded;

    /**
     * Holds the fragment weakly so a queued delayed message does not keep the fragment reachable;
     * only message code 100 has an effect.
     */
    public static class CoverHandler extends Handler {
        public final WeakReference<ESportsFragment> fragmentRef;
        public CoverHandler(ESportsFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ESportsFragment fragment = fragmentRef.get();
            // The fragment may already have been collected; the message is then dropped.
            if (fragment == null) return;
            // Showing only from GONE means duplicate queued 100 messages are harmless, since after
            // the first one the cover is already visible.
            if (msg.what == 100 && fragment.coverImage != null
                    && View.GONE == fragment.coverImage.getVisibility()) {
                fragment.coverImage.setVisibility(View.VISIBLE);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so when the view is requested again the same root is
        // returned and the handler, adapters, subscriptions and requests are not set up twice.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_hot_tab, container, false);
            // The handler must exist before subscribeEvents, because the watch-record subscriber
            // posts through it.
            messageHandler = new CoverHandler(this);
            initViews();
            subscribeEvents();
            // Relies on eSportsPresenter having been injected in onCreate, which runs before
            // onCreateView.
            initPresenters();
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before attachView, because eSportsPresenter is null until then.
        buildRequest().inject(this);
        // From here on, presenter results arrive in this fragment's show* and *Error callbacks.
        eSportsPresenter.attachView(this);
        MainTabEntity tabBean = (MainTabEntity) getArguments().getSerializable("tabBean");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onEnterPage() {
        super.onEnterPage();
        // Entering the page refreshes only titles and extra rooms; categories and the watch record
        // are requested only by initPresenters.
        eSportsPresenter.requestTitleList();
        eSportsPresenter.requestExtraRooms();
    }

    @Override
    public void onLeavePage() {
        // guard: only operate if gridView2 and first item exist
        if (gridView2 == null) return;
        // Position 0 belongs to the title section because titleAdapter is added first in
        // initViews.
        View firstView = gridView2.getLayoutManager().findViewByPosition(0);
        if (firstView instanceof TitleView) {
            // If the title player cannot take focus, the root view takes it instead.
            if (!((TitleView) firstView).requestPlayerFocus() && rootView != null) {
                rootView.requestFocus();
            }
        }
    }

    @SuppressLint("CheckResult")
    public void subscribeEvents() {
        watchRecordSubscription = EventBus.getInstance().observe(CSWatchRecordEvent.class);
        // Events are received on the database scheduler and then posted through messageHandler to
        // the handler's thread, where onWatchRecord changes liveRooms and the adapter.
        watchRecordSubscription.observeOn(RxTransformers.dbScheduler())
                .subscribe(event -> messageHandler.post(() -> onWatchRecord(event)));

        roomOfflineSubscription = EventBus.getInstance().observe(CSRoomOfflineEvent.class);
        roomOfflineSubscription.observeOn(RxTransformers.dbScheduler())
                .subscribe(data -> {
                    // A room going offline shows the cover immediately instead of waiting for the
                    // idle timer.
                    scheduleCoverImage(true);
                });
    }

    public final void initViews() {
        coverImage = rootView.findViewById(R.id.fragment_hot_image_cover);
        // Guards against rebuilding the adapters if initViews runs again for a grid that already
        // exists.
        if (gridView2 == null) {
            gridView2 = rootView.findViewById(R.id.fragment_hot_grid);
            gridView2.setOnKeyInterceptListener(this);
            gridView2.addOnScrollListener(scrollListener);

            if (ResourceUtil.getCachedFlag()) {
                // With the cached flag set, a one-column GridLayoutManager that always allows
                // vertical scrolling replaces the grid's own layout manager.
                gridView2.setLayoutManager(new GridLayoutManager(getContext(), 1) {
                    @Override
                    public boolean canScrollVertically() {
                        return true;
                    }
                });
            }

            // create adapters in the desired order
            adapter = new SectionAdapter();
            titleAdapter = new TitleAdapter();
            cateAdapter = new CateAdapter();
            moduleAdapter = new ModuleAdapter();
            rowAdapter = new RowAdapter();
            // This order fixes the section order in the grid; the position-0 lookups elsewhere
            // depend on the title section being first.
            adapter.addAdapters(titleAdapter, cateAdapter, moduleAdapter, rowAdapter);

            titleAdapter.setListener(this);
            gridView2.setAdapter(adapter);
        }
    }

    /**
     * Besides the first load, this is the retry action passed to showErrorView.
     */
    public final void initPresenters() {
        eSportsPresenter.requestTitleList();
        eSportsPresenter.requestCateList();
        eSportsPresenter.queryWatchRecord();
        eSportsPresenter.requestExtraRooms();
    }

    /**
     * Scroll listener to pause/resume image loading and handle TitleView playback on collapse/expand.
     */
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            // Both scroll callbacks do nothing unless the cached flag is set.
            if (!ResourceUtil.getCachedFlag()) return;
            Context context = getHostContext();
            if (context == null) return;

            // Glide requests are paused while the list is dragged or settling and resumed when
            // idle; any exception from Glide is ignored so scrolling never fails on it.
            try {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        com.bumptech.glide.Glide.with(context).resumeRequests();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        com.bumptech.glide.Glide.with(context).pauseRequests();
                        break;
                }
            } catch (Exception ignored) {
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (!ResourceUtil.getCachedFlag()) return;

            View firstView = recyclerView.getLayoutManager().findViewByPosition(0);
            if (firstView instanceof TitleView) {
                String y = "getY===>" + ScreenScaler.scaleHeight((int) firstView.getY());
                // Example: once the title view's top reaches -scaleHeight(300) or higher up, it is
                // marked collapsed and playback stops; scrolling back so its top is below that
                // value marks it expanded and replays.
                if (!titleCollapsed && firstView.getY() <= -ScreenScaler.scaleHeight(300)) {
                    titleCollapsed = true;
                    ((TitleView) firstView).stopPlayback();
                } else if (titleCollapsed && firstView.getY() > -ScreenScaler.scaleHeight(300)) {
                    titleCollapsed = false;
                    ((TitleView) firstView).replayIfNeeded();
                }
            }
        }
    };

    @Override
    public VerticalGridView createGridView() {
        return gridView2;
    }

    @Override
    public void showTitleList(@NonNull TitleVM titleVM) {
        // Any successful section clears pendingReload and the failure count and makes the grid
        // visible again.
        pendingReload = false;
        loadCount = 0;
        gridView2.setVisibility(View.VISIBLE);
        // The first-play flag is set only when the fragment is visible to the user, so a hidden
        // tab does not start title playback.
        if (getUserVisibleHint()) {
            titleVM.setFirstPlay(true);
        }
        titleAdapter.setVm(titleVM);
        titleAdapter.notifyDataSetChanged();

    }

    @Override
    public void showCateList(@NonNull CateVM cateVM) {
        pendingReload = false;
        loadCount = 0;
        gridView2.setVisibility(View.VISIBLE);
        cateAdapter.setVm(cateVM);
        // The category section is refreshed as a single item at position 0.
        cateAdapter.notifyItemRangeChanged(0, 1);
    }

    @Override
    public void showExtraRooms(@NonNull ModuleVM moduleVM) {
        pendingReload = false;
        loadCount = 0;
        gridView2.setVisibility(View.VISIBLE);
        moduleAdapter.setModuleVm(moduleVM);
        List<ModuleEntity> models = moduleVM.getModel();
        // Empty module or row lists skip the range notification, and empty rows are not passed to
        // the row adapter at all.
        if (!CollectionUtils.isEmpty(models)) {
            moduleAdapter.notifyItemRangeChanged(0, models.size());
        }

        List<RowVM> rowVMS = moduleVM.getRowVMList();
        if (!CollectionUtils.isEmpty(rowVMS)) {
            rowAdapter.setRowVms(rowVMS);
            rowAdapter.notifyItemRangeChanged(0, rowVMS.size());
        }

        // The refresh footer is appended once, and only while the cached flag is unset.
        if (!ResourceUtil.getCachedFlag() && !refreshFooterAdded) {
            refreshFooterAdded = true;
            onRadioItemSelected(adapter);
        }
    }

    public final void onRadioItemSelected(SectionAdapter adapter) {
        // Builds a plain View with the refresh background at a scaled size and margins and appends
        // it to the section adapter after all sections.
        View refreshView = new View(getContext());
        BackgroundUtil.setBackgroundResource(refreshView, R.drawable.bg_recommend_refresh);
        ScreenScaler.setScaledLayout(refreshView, 305, 31, 742, 33, 0, 40);
        adapter.addView(refreshView);
    }

    @Override
    public void addModule(ModuleVM moduleVM) {
        // A null argument falls back to the module VM already held by the adapter.
        if (moduleVM == null) {
            moduleVM = moduleAdapter.getModuleVm();
        }
        if (moduleVM != null) {
            List<LiveRoomEntity> randomLookList = moduleVM.getRandomLookList();
            if (!CollectionUtils.isEmpty(randomLookList)) {
                Random random = new Random();
                // Picks a random room, for example an index from 0 to 3 for a list of four, and
                // opens it; only when no VM or no random-look rooms exist is an update requested
                // from the presenter instead.
                int index = random.nextInt(randomLookList.size());
                String roomId = "" + randomLookList.get(index).getId();
                RoomActivity.launch(getContext(), roomId);
                return;
            }
        }
        eSportsPresenter.requestExtraRoomsForUpdate();
    }

    @Override
    public void showWatchRecord(ModuleVM moduleVM) {
        // A watch-record result goes through the same path, so it either opens a random room or
        // triggers an update.
        addModule(moduleVM);
    }

    @Override
    public void showLiveStates(@NonNull List<LiveRoomEntity> rooms) {
        this.liveRooms = rooms;
        // The adapter receives this same list object, which onWatchRecord later replaces or
        // reorders.
        titleAdapter.setWatchRecord(rooms);
    }

    @Override
    public void showOnlineState(Boolean isTrue) {
        titleAdapter.setLiveState(isTrue);
        // When the room is offline, a toast is shown and title video stops.
        if (!isTrue) {
            showHostToast("主播已下线");
            stopTitleAnimation();
        }
    }

    @Override
    public void queryLiveState(String liveRoomId) {
        // Empty or null ids are never sent to the presenter.
        if (!TextUtils.isEmpty(liveRoomId)) {
            eSportsPresenter.queryOnlineState(liveRoomId);
        }
    }

    public void hideCoverImage() {
        if (messageHandler != null) {
            // Removing pending 100 messages cancels a running three-minute cover timer.
            messageHandler.removeMessages(100);
        }
        if (coverImage != null && coverImage.getVisibility() == View.VISIBLE) {
            coverImage.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onInterceptKeyEvent(KeyEvent event) {
        // Key interception is active only while the cached flag is unset; otherwise every key
        // passes through.
        if (ResourceUtil.getCachedFlag() || gridView2 == null) return false;

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Every key press hides the cover; key release restarts the timer unless the selection
            // is on the top row.
            hideCoverImage();
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                // Back from below the top replays the title, marks the first room and jumps to
                // position 0; back is consumed and the top-recommend event is posted in every
                // case, including when already at the top.
                if (gridView2.getSelectedPosition() > 0) {
                    View firstView = gridView2.getLayoutManager().findViewByPosition(0);
                    if (firstView instanceof TitleView) {
                        TitleView titleView = (TitleView) firstView;
                        titleView.playCurrent();
                    }
                    markFirstRoom();
                    gridView2.setSelectedPosition(0);
                }
                EventBus.getInstance().post(new TopRecommendKeyUpEvent());
                return true;
            }
            return false;
        } else if (KeyEvent.ACTION_UP == event.getAction()) {
            if (gridView2.getSelectedPosition() != 0) {
                scheduleCoverImage(false);
            } else {
                hideCoverImage();
            }
            return false;
        }
        return false;
    }

    /**
     * Flags the first room of the title model; does nothing when there is no adapter, VM or room.
     */
    public final void markFirstRoom() {
        if (titleAdapter == null) return;
        TitleVM titleVM = (TitleVM) titleAdapter.getVm();
        if (titleVM != null) {
            List<LiveRoomEntity> liveRooms = titleVM.getModel();
            if (!CollectionUtils.isEmpty(liveRooms)) {
                LiveRoomEntity firstRoom = liveRooms.get(0);
                if (firstRoom != null) {
                    firstRoom.setFirst(true);
                }
            }
        }
    }

    @Override
    @SuppressLint("CheckResult")
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        // While a reload is pending the error view is shown again; otherwise title playback starts
        // and the cover timer begins.
        if (pendingReload) {
            showEmptyState();
        } else {
            startTitleAnimation();
            scheduleCoverImage(false);
        }
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        if (pendingReload) {
            showEmptyState();
        } else {
            startTitleAnimation();
            scheduleCoverImage(false);
        }
    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        // Becoming hidden stops title video and cancels the cover timer.
        stopTitleAnimation();
        hideCoverImage();
    }

    @Override
    public void onFirstUserInvisible() {
        super.onFirstUserInvisible();
        hideCoverImage();
    }

    @Override
    public void onDestroy() {
        if (gridView2 != null) {
            // The title player is reset before event subscriptions are released.
            View view = gridView2.getLayoutManager().findViewByPosition(0);
            if (view instanceof TitleView) {
                ((TitleView) view).resetPlayer();
            }
        }

        Nullables.acceptIfNonNull(watchRecordSubscription, event ->
                EventBus.getInstance().unregister(CSWatchRecordEvent.class, event));
        Nullables.acceptIfNonNull(roomOfflineSubscription, event ->
                EventBus.getInstance().unregister(CSRoomOfflineEvent.class, event));
        super.onDestroy();
    }

    // ----- Error/Empty UI -----
    public final void showEmptyState() {
        // The flag is set even when nothing can be shown yet, so the next visibility callback
        // shows the error.
        pendingReload = true;
        if (rootView != null && getUserVisibleHint()) {
            onError(null);
            gridView2.setVisibility(View.GONE);
            // The grid is hidden and the error view shows whether the network is down, with
            // initPresenters as its retry.
            showErrorView((ViewGroup) rootView, !NetworkUtil2.isNetworkConnected(), this::initPresenters);
        }
    }

    @Override
    public void showTitleError() {
        // Example: title fails (1), category fails (2), then extra rooms load and reset the count
        // to 0; three failures in a row from any sections reach 3 and show the error.
        loadCount++;
        if (loadCount >= 3) {
            showEmptyState();
        }
    }

    @Override
    public void showCateError() {
        loadCount++;
        if (loadCount >= 3) {
            showEmptyState();
        }
    }

    @Override
    public void showExtraRoomsError() {
        loadCount++;
        if (loadCount >= 3) {
            showEmptyState();
        }
    }

    // Event handler for watch record
    public final void onWatchRecord(CSWatchRecordEvent event) {
        // Moves the event's room to the front: with rooms [A, B, C] and an event for B, B is
        // removed and reinserted, giving [B, A, C]; a new room is simply prepended.
        LiveRoomEntity entity = event.getLiveRoomEntity();
        if (entity != null) {
            if (!CollectionUtils.isEmpty(liveRooms)) {
                for (int i = 0; i < liveRooms.size(); i++) {
                    LiveRoomEntity room = liveRooms.get(i);
                    if (entity.getId() == room.getId()) {
                        liveRooms.remove(room);
                        break;
                    }
                }
                liveRooms.add(0, entity);
            } else {
                // An empty or null list is replaced by a new one holding only the event's room.
                liveRooms = new ArrayList<>();
                liveRooms.add(entity);
            }
            titleAdapter.setWatchRecord(liveRooms);
        }
    }

    public final void startTitleAnimation() {
        // safe null and user-visible checks
        if (gridView2 == null || !getUserVisibleHint()) return;
        View firstView = gridView2.getLayoutManager().findViewByPosition(0);
        if (firstView instanceof TitleView) {
            TitleView titleView = (TitleView) firstView;
            titleView.playCurrent();
        }
    }

    public final void stopTitleAnimation() {
        if (gridView2 == null) return;
        View firstView = gridView2.getLayoutManager().findViewByPosition(0);
        if (firstView instanceof TitleView) {
            TitleView titleView = (TitleView) firstView;
            titleView.stopVideo();
        }
    }

    /**
     * When abc is true the cover shows at once; when false it shows after 180000 ms (three
     * minutes). Earlier pending messages are not removed here.
     */
    public void scheduleCoverImage(boolean abc) {
        if (messageHandler != null) {
            if (abc) {
                messageHandler.sendEmptyMessage(100);
            } else {
                messageHandler.sendEmptyMessageDelayed(100, 180000L);
            }
        }
    }
}
