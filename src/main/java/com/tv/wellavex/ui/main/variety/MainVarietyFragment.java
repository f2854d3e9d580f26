/*
 * Shows the variety tab as a vertical list of rows fed by an injected presenter. onCreate attaches
 * the presenter and starts loadData, which asks for top and extra rows; the presenter answers
 * through onTopDataLoaded, onExtraDataLoaded or onRequestError. pageData outlives the view, so
 * rows that arrive before onCreateView still reach the adapter built from it. Back, and Up from
 * the first row, post a TopRecommendKeyUpEvent that hands focus to the top bar. On failure, an
 * error view whose retry reruns loadData takes the list's place.
 */
package com.tv.wellavex.ui.main.variety;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tv.wellavex.R;
import com.tv.wellavex.common.dialog.error.ErrorView;
import com.tv.wellavex.common.view.leanback.common.DalsariaRecyclerView;
import com.tv.wellavex.common.view.leanback.googlebase.BaseGridView;
import com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView;
import com.tv.wellavex.ui.base.event.TopRecommendKeyUpEvent;
import com.tv.wellavex.ui.main.base.BaseFragment;
import com.tv.wellavex.ui.main.common.adapter.MainMoviesAdapter;
import com.tv.wellavex.ui.main.common.model.MainPageCommonData;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

import java.util.List;

import app.event.AppEventBus;
import com.dalsaria.zenith.library.provider.util.collection.CollectionUtil;
import app.util.ResourceUtil;
import unnamed.MainVarietyContract;
import unnamed.MainVarietyPresenter;

public class MainVarietyFragment extends BaseFragment implements ErrorView.ButtonUpListener,BaseGridView.OnKeyInterceptListener,MainVarietyContract.IView{

    private DalsariaRecyclerView recyclerView;
    private MainMoviesAdapter adapter;
    /**
     * Holds both row sets and is created once per fragment, so it keeps data across view
     * recreation; each loadData empties it first.
     */
    private MainPageCommonData pageData=new MainPageCommonData();
    public MainVarietyPresenter presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before presenter is used on the next line, since nothing in this class assigns
        // presenter.
        buildRequest().inject(this);
        presenter.attachView(this);
        loadData();
    }

    @Override
    public void onDestroyView() {
        // Cleared so that callbacks arriving after the view is gone see null and skip view work in
        // onTopDataLoaded and onRequestError.
        recyclerView=null;
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view=inflater.inflate(R.layout.fragment_base_layout,container,false);
        recyclerView=(DalsariaRecyclerView) view.findViewById(R.id.fragment_main_base_rv);
        recyclerView.setOnKeyInterceptListener(this);
        adapter=new MainMoviesAdapter(pageData, Integer.toString(6));
        recyclerView.setAdapter(adapter);
        // If the base class reports that an error view was attached, the list stays hidden until
        // onTopDataLoaded makes it visible.
        if(attachErrorView((ViewGroup) view)){recyclerView.setVisibility(View.INVISIBLE);}
        return view;
    }

    @Override
    public VerticalGridView createGridView() {
        return recyclerView;
    }

    public void loadData(){
        pageData.clear();
        presenter.requestTopData();
        presenter.requestExtraData();
    }

    @Override
    public void onLeavePage() {
        if(null!=errorView){
            errorView.requestFocus();
        }else if(null!=recyclerView){
            recyclerView.requestFocus();
        }
    }

    @Override
    public String getPageTag() {
        return "variety";
    }


    @Override
    public boolean onInterceptKeyEvent(KeyEvent event) {
        // Only key-down events are handled, and none while the cached flag is set; returning false
        // lets the grid process the key normally.
        if(ResourceUtil.getCachedFlag()||event.getAction()!= KeyEvent.ACTION_DOWN){
            return false;
        }
        boolean canHandle=false;
        // Back returns to the first row; up from the first row hands focus back to the top bar
        if(event.getKeyCode()==KeyEvent.KEYCODE_BACK){
            recyclerView.setSelectedPosition(0);
            AppEventBus.getInstance().post(new TopRecommendKeyUpEvent());
            canHandle=true;
        }else if(event.getKeyCode()==KeyEvent.KEYCODE_DPAD_UP){
            View focusedChild=recyclerView.getFocusedChild();
            // With the error view shown, Up still posts the event but returns false, so the key is
            // not consumed.
            if(null!=errorView){
                AppEventBus.getInstance().post(new TopRecommendKeyUpEvent());
            }else if(recyclerView.getChildAdapterPosition(focusedChild)==0){
                AppEventBus.getInstance().post(new TopRecommendKeyUpEvent());
                canHandle=true;
            }
        }
        return canHandle;
    }

    @Override
    public void onTopDataLoaded(List<HomeAppRowVM> data) {
        // An empty top list is treated as a failure that is not a connection problem.
        if(null==data||CollectionUtil.isEmpty(data)){onRequestError(false);return;}
        pageData.setHomeNewTopData(data);
        if(null==recyclerView)return;
        recyclerView.setVisibility(View.VISIBLE);
        adapter.setTopData(pageData);
    }

    @Override
    public void onExtraDataLoaded(List<HomeAppRowVM> data) {
        // Empty extra rows leave the page as it is, with no error view.
        if(CollectionUtil.isEmpty(data))return;
        pageData.setHomeExtraData(data);
        adapter.setExtraData(pageData);
    }

    @Override
    public void onRequestError(boolean isConnectionProblem) {
        if(null==getView()||null==recyclerView)return;
        // The retry action reruns loadData, which clears pageData and asks for both row sets
        // again.
        showErrorView((ViewGroup) getView(), isConnectionProblem, this::loadData);
        errorView.setErrorBtnUpListener(this);
        recyclerView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onButtonUp() {
        AppEventBus.getInstance().post(new TopRecommendKeyUpEvent());
    }
}
