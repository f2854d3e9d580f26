/*
 * Shows one home tab as a grid of rows that an injected presenter loads page by page, answering
 * through showHomeRows or showError. Rows collect in the HomeDataComb the adapter is built on:
 * page 1 replaces the list, and later pages append to it. The next page is requested when
 * selection nears the end or, while ResourceUtil.getCachedFlag() is true, when scrolling stops
 * near the bottom. The page, loading and lastPage fields prevent overlapping or extra requests.
 */
package com.tv.wellavex.ui.main.home;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellavex.provider.dal.net.http.entity.MainTabEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.leanback.common.DalsariaRecyclerView;
import com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView;
import com.tv.wellavex.ui.base.event.ChildLockChangedEvent;
import com.tv.wellavex.ui.base.event.PlayRecordListChangeEvent;
import com.tv.wellavex.ui.base.event.TopRecommendKeyUpEvent;
import com.tv.wellavex.ui.main.base.BaseFragment;
import com.tv.wellavex.ui.main.home.model.HomeDataComb;
import com.tv.wellavex.ui.main.home.view.extra.hometop.HomeTopView;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

import app.event.EventBus;
import ui.main.home.grid.HomeGridView;
import ui.main.home.grid.HomeGridPresenter;
import app.home.adapter.extra.HomeExtraAdapter;
import app.util.ToastUtils;
import app.util.ResourceUtil;
import app.autosize.ScreenScaler;

import app.event.EventStream;

import java.util.List;

public class MainHomeFragment extends BaseFragment implements HomeGridView {

    /**
     * Null outside the span from onCreateView to onDestroyView, so callbacks check it first.
     */
    public DalsariaRecyclerView recyclerView;

    public final HomeDataComb dataComb = new HomeDataComb(); // 首页顶部和尾部数据

    public HomeExtraAdapter adapter;

    public HomeGridPresenter presenter20;

    public static boolean needRefresh = true;  // 是否需要刷新再看数据

    public MainTabEntity tabEntity;

    public EventStream<ChildLockChangedEvent> childLockSubscription;
    public EventStream<PlayRecordListChangeEvent> playRecordSubscription;

    /**
     * Raised before each next-page request and lowered again if that request fails.
     */
    public int page = 1;
    /**
     * Cleared by showHomeRows and showError.
     */
    public boolean loading = false;
    public boolean lastPage = false;
    /**
     * Paging cursor: the last loaded row's id, empty for a first-page load.
     */
    public String lastRowId = "";

    @Override
    public String getPageTag() {
        return "home";
    }

    @Override
    public void onLeavePage() {
        // The error view takes focus first. Otherwise a HomeTopView first child gets picture
        // focus, and any other first child leaves focus to the grid.
        if (errorView != null) {
            errorView.requestFocus();
            return;
        }
        if (recyclerView != null){
            View child =recyclerView.getChildAt(0);
            if (child instanceof HomeTopView){
                HomeTopView topView = (HomeTopView) child;
                topView.requestPicFocus();
            }else {
                recyclerView.requestFocus();
            }
        }
    }

    public void reloadData() {
        // Clears the combined data and asks for the current page with no cursor. Every caller in
        // this class reaches it with page at 1.
        presenter20.onCompatComplete();
        dataComb.clear();
        lastRowId = "";
        presenter20.loadHomeData(tabEntity, page, "");
    }

    @Override
    public void showHomeRows(List<HomeAppRowVM> data, int curPage, int totalPage) {
        loading = false;
        // With curPage 3 of 3, lastPage is set and both paging triggers stop.
        lastPage = curPage >= totalPage;
        if (recyclerView != null) {
            recyclerView.setVisibility(View.VISIBLE);
        }

        // Later pages append to the page-1 list, so they rely on it having been set.
        if (curPage == 1) {
            dataComb.setHomeExtraData(data);
        } else {
            dataComb.getHomeExtraData().addAll(data);
        }

        if (adapter != null) {
            // Last adapter index before appending: 10 items gives 9, so the item at 9 is changed and
            // every new position after it (5 new rows, and the footer on the last page) is inserted.
            int insertPosition = adapter.getItemCount() - 1;
            adapter.setRows(data, lastPage);
            // Cached mode and page 1 get a full redraw instead of the narrow change-and-insert
            // notices.
            boolean cached = ResourceUtil.getCachedFlag();
            if (!cached && curPage != 1) {
                adapter.notifyItemChanged(insertPosition);
                // Going from 10 to 16 items, insertPosition is 9, so 16 - 1 - 9 = 6 items are
                // inserted from position 10.
                adapter.notifyItemRangeInserted(insertPosition + 1, adapter.getItemCount() - 1 - insertPosition);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showError(boolean isStart) {
        loading = false;
        // A page-1 failure shows the error view with reloadData as its retry. A later failure
        // steps page back so the next trigger requests the same page again.
        if (page == 1) {
            if (getView() == null) {
                return;
            }
            showErrorView((ViewGroup) getView(), isStart, this::reloadData);
            errorView.setErrorBtnUpListener(this);
            if (recyclerView != null) {
                recyclerView.setVisibility(View.INVISIBLE);
            }
        } else if (page>1) {
            page--;
            ToastUtils.showToast("\u6570\u636e\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
        }
    }

    @Override
    public VerticalGridView createGridView() {
        return recyclerView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before the next line and reloadData, since both use presenter20.
        buildRequest().inject(this);
        presenter20.onRadioItemSelected(this);

        // Read before reloadData, which sends it to the presenter.
        tabEntity = (MainTabEntity) getArguments().getSerializable("tabBean");
        reloadData();

        // 添加设置锁状态切换的订阅
        childLockSubscription = EventBus.getInstance().register(ChildLockChangedEvent.class);
        childLockSubscription.doOnNext(event -> {
            // Drops the loaded rows and resets paging so the tab reloads from page 1.
            if (adapter != null) {
                adapter.clearRows();
            }
            page = 1;
            loading = false;
            lastPage = false;
            reloadData();
        }).subscribe();

        // 添加观看记录的订阅
        playRecordSubscription = EventBus.getInstance().register(PlayRecordListChangeEvent.class);
        // needRefresh is static, so this flag is shared by all instances.
        playRecordSubscription
                .doOnNext(event -> needRefresh = true)
                .doOnNext(event -> {})
                .subscribe();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The adapter wraps the shared dataComb, so rows loaded before the view existed are
        // already in it.
        ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.fragment_grid_layout, container, false);
        ScreenScaler.scaleViewTree(viewGroup);
        recyclerView = viewGroup.findViewById(R.id.recyclerview);
        adapter = new HomeExtraAdapter(dataComb, tabEntity, lastPage);

        recyclerView.setOnKeyInterceptListener(this);
        recyclerView.setAdapter(adapter);

        if (attachErrorView(viewGroup)) {
            recyclerView.setVisibility(View.INVISIBLE);
        }

        return viewGroup;
    }

    @Override
    public void onDestroy() {
        // Removes both subscriptions so bus events no longer reach this fragment.
        if (childLockSubscription != null) {
            EventBus.getInstance().unregister(ChildLockChangedEvent.class, childLockSubscription);
            childLockSubscription = null;
        }

        if (playRecordSubscription != null) {
            EventBus.getInstance().unregister(PlayRecordListChangeEvent.class, playRecordSubscription);
            needRefresh = true;
        }

        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Detaching before nulling means later presenter callbacks find no view to touch.
        adapter.clearRows();
        adapter.notifyDataSetChanged();
        recyclerView.setAdapter(null);
        recyclerView = null;
        adapter = null;
        super.onDestroyView();
    }

    @Override
    public boolean onInterceptKeyEvent(KeyEvent event) {
        // In cached mode keys are never intercepted.
        if (ResourceUtil.getCachedFlag()) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Back selects the first row and posts the event, consuming the key.
            if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
                recyclerView.setSelectedPosition(0);
                EventBus.getInstance().post(new TopRecommendKeyUpEvent());
                return true;
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                if (errorView != null) {  // 出错的时候
                    EventBus.getInstance().post(new TopRecommendKeyUpEvent());
                } else if (recyclerView.getSelectedPosition() == 0) {
                    View child = recyclerView.getFocusedChild();
                    if (!child.dispatchKeyEvent(event)) {
                        EventBus.getInstance().post(new TopRecommendKeyUpEvent());
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void onGridItemSelected(RecyclerView parent, RecyclerView.ViewHolder holder, int position, int index) {
        if (recyclerView.hasFocus() && !lastPage && !loading && adapter != null) {
            // With 20 items, selecting position 17 or later requests the next page, using the last
            // row's model id as the cursor.
            if (position >= adapter.getItemCount() - 3) {
                loading = true;
                page++;
                showHostLoading("");
                HomeAppRowVM rowVM = adapter.getRows().get(adapter.getRows().size() - 1);
                lastRowId = rowVM.getModel().getId();
                presenter20.loadHomeData(tabEntity, page, lastRowId);
            }
        }
    }

    @Override
    public void onRecyclerScroll(RecyclerView recyclerView, int newState, boolean bottomPadding) {
        // State 0 is RecyclerView's idle state, so this path only pages after scrolling stops.
        if (ResourceUtil.getCachedFlag() && newState == 0) {
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            if (!(manager instanceof LinearLayoutManager)) {
                return;
            }
            LinearLayoutManager layoutManager = (LinearLayoutManager) manager;
            int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            // With 20 items, a last visible position of 18 or more qualifies, but only if
            // bottomPadding is also set.
            if (lastVisibleItem >= layoutManager.getItemCount() - 2 && bottomPadding && !lastPage && !loading) {
                loading = true;
                page++;
                showHostLoading("");
                HomeAppRowVM rowVM = adapter.getRows().get(adapter.getRows().size() - 1);
                lastRowId = rowVM.getModel().getId();
                presenter20.loadHomeData(tabEntity, page, lastRowId);
            }
        }
    }

    @Override
    public void onButtonUp() {
        // The error button's up key posts the same event the key handler uses.
        EventBus.getInstance().post(new TopRecommendKeyUpEvent());
    }
}
