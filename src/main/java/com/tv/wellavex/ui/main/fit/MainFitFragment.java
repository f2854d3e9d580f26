/*
 * Shows one home tab as a vertical list of a top recommend block, sport category rows and app
 * rows, all fed to a HomeTopAdapter. onCreate injects the presenter, registers this view, reads
 * the tab from the "tabBean" argument and starts three independent loads. The presenter's show
 * callbacks keep each result in a field and push it to the adapter if one exists, and onCreateView
 * hands the cached fields to the new adapter, so results that arrive before the view is built are
 * still shown. An empty top recommend replaces the list with an error view whose retry repeats
 * loadData. The back key, and the up key on the first row, post TopRecommendKeyUpEvent.
 */
package com.tv.wellavex.ui.main.fit;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.wellavex.provider.bll.interactor.comb.home.HomeTopRecommendComb;
import com.wellavex.provider.bll.interactor.comb.sport.SportClassifyComb;
import com.wellavex.provider.dal.net.http.entity.MainTabEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.dialog.error.ErrorView;
import com.tv.wellavex.common.view.leanback.common.DalsariaRecyclerView;
import com.tv.wellavex.common.view.leanback.googlebase.BaseGridView;
import com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView;
import com.tv.wellavex.ui.base.event.TopRecommendKeyUpEvent;
import com.tv.wellavex.ui.main.base.BaseFragment;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

import app.zip.collection.CollectionUtils;
import ui.main.home.top.HomeTopView2;
import ui.main.home.top.HomeTopPresenter;
import ui.main.home.top.adapter.HomeTopAdapter;
import app.util.ResourceUtil;
import app.event.EventBus;

import java.util.List;

public class MainFitFragment extends BaseFragment implements HomeTopView2, BaseGridView.OnKeyInterceptListener, ErrorView.ButtonUpListener {

    public DalsariaRecyclerView recyclerView;

    public HomeTopRecommendComb topRecommend;

    public List<SportClassifyComb> sportClassifies;//体育分类

    public List<HomeAppRowVM> appRows;//三方应用

    public MainTabEntity tabEntity;//分页栏目数据
    public HomeTopPresenter presenter;

    public HomeTopAdapter adapter;

    @Override
    public VerticalGridView createGridView() {
        return recyclerView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first because the presenter field is set by it and used on the next
        // line.
        buildRequest().inject(this);
        presenter.onRadioItemSelected(this);
        // The tab is read before onCreateView, which passes it to the adapter.
        tabEntity = (MainTabEntity) getArguments().getSerializable("tabBean");
        loadData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View viewStub = inflater.inflate(R.layout.fragment_main_fit_list, container, false);
        recyclerView = viewStub.findViewById(R.id.main_fit_fragment_list);
        recyclerView.setOnKeyInterceptListener(this);

        adapter = new HomeTopAdapter(tabEntity);
        recyclerView.setAdapter(adapter);
        // Any of these may still be null here if its load has not answered yet.
        adapter.setData(topRecommend, sportClassifies, appRows);
        return viewStub;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The show callbacks and showNetworkError check for null, so results arriving after the
        // view is gone only update the cached fields.
        recyclerView = null;
    }

    @Override
    public boolean onInterceptKeyEvent(KeyEvent event) {
        // While this flag is set, keys go through without handling.
        if(ResourceUtil.getCachedFlag())
            return false;

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                // Back resets the selection to the first row before posting the event, and the key
                // is consumed.
                recyclerView.setSelectedPosition(0);
                EventBus.getInstance().post( new TopRecommendKeyUpEvent() );
                return true;
            }else if(event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP){
                View btn = recyclerView.getFocusedChild();
                // With the error view showing, the event is posted but the key is not consumed.
                // Otherwise only the first row (adapter position 0) posts the event and consumes
                // the key.
                if(errorView != null){
                    EventBus.getInstance().post( new TopRecommendKeyUpEvent() );
                }else if(recyclerView.getChildAdapterPosition(btn) == 0){
                    EventBus.getInstance().post( new TopRecommendKeyUpEvent() );
                    return true;
                }
            }
        }
        return false;
    }

    public final void loadData() {
        // All three loads also serve as the error view's retry action.
        presenter.loadTopRecommend();
        presenter.loadSportClassify();
        presenter.loadAppRows();
    }

    @Override
    public String getPageTag() {
        return "fit";
    }

    @Override
    public void onLeavePage() {
        super.onLeavePage();
        if (errorView != null) {
            // Focus goes to the error view when one is showing, otherwise to the list.
            errorView.requestFocus();
        } else if (recyclerView != null){
            recyclerView.requestFocus();
        }
    }

    @Override
    public void showTopRecommend(HomeTopRecommendComb topRecommend) {
        // A null or empty top recommend counts as a network error and leaves the cached value
        // unchanged.
        if(topRecommend == null || CollectionUtils.isEmpty(topRecommend.getItems())){
            showNetworkError(false);
            return;
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(View.VISIBLE);
        }
        this.topRecommend = topRecommend;
        if (adapter != null) {
            adapter.setTopRecommend(topRecommend);
        }
    }

    @Override
    public void showAppRows(List<HomeAppRowVM> appRows) {
        // An empty result is ignored, so earlier rows stay shown.
        if(CollectionUtils.isEmpty(appRows))
            return;
        this.appRows = appRows;
        if (adapter != null) {
            adapter.setData(topRecommend, sportClassifies, appRows);
        }
    }

    @Override
    public void showSportClassify(List<SportClassifyComb> classifies) {
        if(CollectionUtils.isEmpty(classifies))
            return;
        this.sportClassifies = classifies;
        if (adapter != null) {
            adapter.setSportClassify(classifies);
        }
    }

    @Override
    public void showNetworkError(boolean isCache) {
        if (recyclerView == null) {
            return;
        }
        // INVISIBLE hides the list but keeps its layout space, and showTopRecommend makes it
        // visible again.
        this.showErrorView((ViewGroup) getView(), isCache, this::loadData);
        errorView.setErrorBtnUpListener(this);
        recyclerView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onButtonUp() {
        // The error button's up press posts the same event as the up key on the first row.
        EventBus.getInstance().post(new TopRecommendKeyUpEvent());
    }
}
