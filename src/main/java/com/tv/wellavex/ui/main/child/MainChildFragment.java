/*
 * Hosts the children's page: it loads three data sets through the injected presenter and feeds
 * them to a ChildRowAdapter on a vertical grid. Presenter callbacks can arrive before the view
 * exists or after it is destroyed. Each result is therefore stored in a field first and pushed to
 * the adapter only when the adapter is non-null, and onCreateView hands the stored values to the
 * new adapter. Load failures swap the grid for an error view whose refresh reloads everything,
 * while BACK and UP at the top post TopRecommendKeyUpEvent so focus can leave the page.
 */
package com.tv.wellavex.ui.main.child;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.wellavex.provider.bll.interactor.comb.home.HomeTopRecommendComb;
import com.wellavex.provider.bll.interactor.comb.movies.MoviesClassifyComb;
import com.wellavex.provider.dal.net.http.entity.MainTabEntity;
import com.tv.wellavex.common.dialog.error.ErrorView;
import com.tv.wellavex.common.view.leanback.common.DalsariaRecyclerView;
import com.tv.wellavex.common.view.leanback.googlebase.BaseGridView;
import com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView;
import com.tv.wellavex.ui.base.event.TopRecommendKeyUpEvent;
import com.tv.wellavex.ui.main.base.BaseFragment;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

import app.event.EventBus;
import app.zip.collection.CollectionUtils;
import app.main.home.presenter.HomePresenterImpl;
import app.main.home.presenter.HomeView;
import app.home.row.ChildRowAdapter;
import app.util.ResourceUtil;

import java.util.List;

/*
 *  儿童区
 */
public class MainChildFragment extends BaseFragment implements HomeView, BaseGridView.OnKeyInterceptListener, ErrorView.ButtonUpListener {

    /**
     * The latest results from the presenter are kept here so that a view created later can still
     * receive them in onCreateView.
     */
    public List<HomeAppRowVM> rows;
    public MoviesClassifyComb moviesClassifyComb;
    public HomeTopRecommendComb topRecommendComb;
    public ChildRowAdapter adapter;
    public HomePresenterImpl presenter14;
    public DalsariaRecyclerView recyclerView;
    public MainTabEntity tabEntity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run first, because presenter14 is used on the next line.
        buildRequest().inject(this);
        presenter14.onRadioItemSelected(this);
        // This requires a "tabBean" serializable argument, which is passed to the adapter when the
        // view is built.
        tabEntity = (MainTabEntity) getArguments().getSerializable("tabBean");
        // Loading starts before any view exists, so early callbacks only fill the fields above.
        reloadAll();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(2131427534, container, false);
        recyclerView = (DalsariaRecyclerView) rootView.findViewById(2131231578);
        recyclerView.setOnKeyInterceptListener(this);
        adapter = new ChildRowAdapter(tabEntity);
        recyclerView.setAdapter(adapter);
        // Any data that arrived before the view was created is applied here; values still null are
        // passed as they are.
        adapter.setCombsAndRows(topRecommendComb, moviesClassifyComb, rows);
        // When attachErrorView reports true, the grid is hidden so that only the error view is
        // visible.
        if (attachErrorView((ViewGroup) rootView)) {
            recyclerView.setVisibility(View.INVISIBLE);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // These are cleared so that presenter callbacks arriving after the view is gone skip their
        // adapter and grid updates.
        recyclerView = null;
        adapter = null;
        super.onDestroyView();
    }

    @Override
    public VerticalGridView createGridView() {
        return recyclerView;
    }

    @Override
    public void onLeavePage() {
        // Focus goes to the error view while one is shown, and to the grid otherwise.
        if (null != errorView) {
            errorView.requestFocus();
        } else if (null != recyclerView) {
            recyclerView.requestFocus();
        }
    }

    @Override
    public boolean onInterceptKeyEvent(KeyEvent event) {
        // While the cached flag is set, no key is intercepted and the grid handles keys normally.
        if (ResourceUtil.getCachedFlag()) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // BACK resets the grid to its first row, posts the event and consumes the key.
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                recyclerView.setSelectedPosition(0);
                EventBus.getInstance().post(new TopRecommendKeyUpEvent());
                return true;
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                View view = recyclerView.getFocusedChild();
                // While the error view is present, UP posts the event but still returns false.
                // Without an error view, UP is consumed only when the focused child is at adapter
                // position 0.
                if (null != errorView) {
                    EventBus.getInstance().post(new TopRecommendKeyUpEvent());
                } else if (recyclerView.getChildAdapterPosition(view) == 0) {
                    EventBus.getInstance().post(new TopRecommendKeyUpEvent());
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void showAppRows(List<HomeAppRowVM> rows) {
        // The rows are stored even when there is no adapter, so a later onCreateView can apply
        // them.
        this.rows = rows;
        if (null != adapter) {
            adapter.setRows(rows);
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void showMoviesClassify(MoviesClassifyComb comb) {
        this.moviesClassifyComb = comb;
        if (null != adapter) {
            adapter.setClassifyComb(comb);
        }
    }

    @Override
    public void showLoadError(boolean shouldShowRefreshBtn) {
        // With no grid there is no page to show the error on, so the failure is ignored.
        if (null == recyclerView) {
            return;
        }
        showErrorView((ViewGroup) getView(), shouldShowRefreshBtn, () -> {
            reloadAll();
        });
        errorView.setErrorBtnUpListener(this);
        recyclerView.setVisibility(View.INVISIBLE);
    }

    public void reloadAll() {
        presenter14.loadTopRecommend();
        presenter14.loadMoviesClassify();
        presenter14.loadAppRows();
    }

    @Override
    public void onButtonUp() {
        EventBus.getInstance().post(new TopRecommendKeyUpEvent());
    }

    @Override
    public void showTopRecommend(HomeTopRecommendComb comb) {
        // An empty recommendation is dropped without touching the stored comb or the grid's
        // visibility. A non-empty one makes the grid visible again after an error had hidden it.
        if (CollectionUtils.isEmpty(comb.getItems())) {
            return;
        }
        topRecommendComb = comb;

        if (null != recyclerView) {
            recyclerView.setVisibility(View.VISIBLE);
        }

        if (null != adapter) {
            adapter.setTopRecommendComb(comb);
        }
    }

    @Override
    public String getPageTag() {
        return "child";
    }
}
