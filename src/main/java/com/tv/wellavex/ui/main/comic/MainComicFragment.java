/*
 * A TV tab page that shows recommendation rows in a vertical grid and routes focus back up to the
 * top area on Back or Up. onCreate injects the presenter, registers this page with it, reads the
 * tab argument and starts three loads. The results come back through showTopRecommend,
 * showClassify and showAppRows. Each one caches its data in a field and passes it to the adapter
 * only while the view exists. onCreateView builds a fresh adapter and replays the cached fields
 * into it, so results that arrive before the view exists, or while it is torn down, are kept.
 */
package com.tv.wellavex.ui.main.comic;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.wellavex.provider.bll.interactor.comb.home.HomeTopRecommendComb;
import com.wellavex.provider.bll.interactor.comb.movies.MoviesClassifyComb;
import com.wellavex.provider.dal.net.http.entity.MainTabEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.dialog.error.ErrorView;
import com.tv.wellavex.common.view.leanback.common.DalsariaRecyclerView;
import com.tv.wellavex.common.view.leanback.googlebase.BaseGridView;
import com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView;
import com.tv.wellavex.ui.base.event.TopRecommendKeyUpEvent;
import com.tv.wellavex.ui.main.base.BaseFragment;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

import app.main.home.tab.HomeTabPresenterImpl;
import app.main.home.tab.HomeTabView;
import app.home.rows.HomeRecommendAdapter;
import app.util.ResourceUtil;
import app.event.EventBus;
import app.zip.collection.CollectionUtils;

import java.util.List;

import javax.inject.Inject;

public class MainComicFragment extends BaseFragment implements HomeTabView, ErrorView.ButtonUpListener, BaseGridView.OnKeyInterceptListener {
    public DalsariaRecyclerView recyclerView;

    @Inject
    public HomeTabPresenterImpl presenter;

    public MainTabEntity tabEntity;

    public HomeRecommendAdapter adapter;

    /**
     * Last rows from the presenter; onCreateView replays them together with the two cached combos.
     */
    public List<HomeAppRowVM> homeRowData;

    public MoviesClassifyComb moviesClassifyComb;
    public HomeTopRecommendComb topRecommendComb;

    @Override
    public void onLeavePage() {
        super.onLeavePage();
        // Focus goes to the error view when one is shown, otherwise to the grid.
        if (errorView != null) {
            errorView.requestFocus();
        } else if (recyclerView != null) {
            recyclerView.requestFocus();
        }
    }

    @Override
    public void showAppRows(List<HomeAppRowVM> rows) {
        // Cached even when there is no adapter, because the adapter is null between onDestroyView
        // and the next onCreateView.
        homeRowData = rows;
        if (adapter != null)
            adapter.updateData(topRecommendComb, moviesClassifyComb, rows);
    }

    /**
     * The three requests are independent, and the error view's retry uses this method too, so a
     * retry reloads all three.
     */
    public void loadAllData() {
        presenter.loadTopRecommend();
        presenter.loadClassify();
        presenter.loadAppRows();
    }

    @Override
    public void showClassify(MoviesClassifyComb moviesClassifyComb) {
        this.moviesClassifyComb = moviesClassifyComb;
        if (adapter != null) adapter.setMoviesClassify(moviesClassifyComb);
    }

    @Override
    public void showTopRecommend(HomeTopRecommendComb comb) {
        // An empty top recommend result is dropped: nothing is cached and the grid's visibility
        // stays as it is.
        if (CollectionUtils.isEmpty(comb.getItems())) return;
        if (recyclerView != null) recyclerView.setVisibility(View.VISIBLE);
        Log.d("MainComicFragment", comb.toString());
        topRecommendComb = comb;
        if (adapter != null) {
            adapter.setTopRecommend(comb);
        } else if (recyclerView != null) {
            showNetworkError(true);
        }
    }

    @Override
    public void showNetworkError(boolean isShowBgView) {
        // Without a grid there is no view to hide, so no error view is shown.
        if (recyclerView == null) {
            return;
        }
        // The retry action reloads everything. The button-up listener forwards Up on the error
        // button to onButtonUp. The grid becomes INVISIBLE, so it keeps its layout space.
        showErrorView((ViewGroup) getView(), isShowBgView, this::loadAllData);
        errorView.setErrorBtnUpListener(this);
        recyclerView.setVisibility(View.INVISIBLE);
    }

    @Override
    public String getPageTag() {
        return "comic";
    }

    @Override
    public VerticalGridView createGridView() {
        return recyclerView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buildRequest().inject(this);
        presenter.onRadioItemSelected(this);
        // Requires a Serializable under "tabBean" in the arguments; onCreateView later passes it
        // to the adapter constructor.
        tabEntity = (MainTabEntity) getArguments().getSerializable("tabBean");
        // Loading starts before the view exists, which is why every result callback caches its
        // data.
        loadAllData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ksfragment_main_row, container, false);
        recyclerView = view.findViewById(R.id.ksmainrow_recyclerview);
        recyclerView.setOnKeyInterceptListener(this);
        recyclerView.setAdapter(adapter = new HomeRecommendAdapter(tabEntity));
        // Any of the three values may still be null here if its request has not answered yet.
        adapter.updateData(topRecommendComb, moviesClassifyComb, homeRowData);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With these cleared, callbacks that arrive after the view is gone only update the cached
        // fields.
        recyclerView = null;
        adapter = null;

    }

    /**
     * 按键拦截
     *
     * @param keyEvent 按键事件
     * @return 是否拦截
     */
    @Override
    public boolean onInterceptKeyEvent(KeyEvent keyEvent) {
        // When the cached flag is set, no key is intercepted and the grid handles every key
        // itself.
        if (ResourceUtil.getCachedFlag()) return false;
        // 向上拦截
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            //BACK键
            if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                // Back jumps to the first row, posts the up event and consumes the key.
                recyclerView.setSelectedPosition(0);
                EventBus.getInstance().post(new TopRecommendKeyUpEvent());
                return true;
            }
            //首页向上
            if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                View child = recyclerView.getFocusedChild();
                // On the error page the event is posted but the key is not consumed, so Up still
                // reaches normal handling.
                if (errorView != null) {
                    //网络错误页面向上
                    EventBus.getInstance().post(new TopRecommendKeyUpEvent());
                } else {
                    // Only Up from adapter position 0 sends focus to the top area; lower rows let
                    // the grid move up one row.
                    if (recyclerView.getChildAdapterPosition(child) == 0) {
                        EventBus.getInstance().post(new TopRecommendKeyUpEvent());
                        return true;
                    }
                }
            }

        }
        return false;
    }

    @Override
    public void onButtonUp() {
        // Up on the error view's button also hands focus to the top area.
        EventBus.getInstance().post(new TopRecommendKeyUpEvent());
    }

}
