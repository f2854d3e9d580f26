/*
 * Base for grid-based fragments: it forwards host calls (loading, toasts, lifecycle hooks, radio
 * selection) to one LoadingPresenter, configures the vertical grid that subclasses supply, and
 * turns Android lifecycle and visibility-hint calls into first-visible, visible and invisible
 * callbacks. After onViewCreated asks createGridView for the grid, setupGridView sizes it and
 * installs listeners that realign rows, show or hide the main title through EventBus events, and
 * pass selection and scroll state to overridable hooks. Error views are created, reused, detached
 * and reattached through the errorView field. Boolean flags record which visibility events have
 * already happened, so the first change in each direction reaches its own callback.
 */
package com.tv.wellavex.ui.main.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tv.wellavex.TV_application;
import com.tv.wellavex.common.dialog.error.ErrorView;
import com.tv.wellavex.common.view.leanback.googlebase.GridLayoutManager;
import com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView;
import com.tv.wellavex.ui.base.event.MainTitleVisiableEvent;

import app.common.base.rx.action.ActionCallback;
import app.event.EventBus;
import player.callback.Destroyable;
import player.callback.Lifecycle;
import app.mvp.view.PlayerHost;
import app.di.component3.DaggerViewerComponent;
import app.di.component3.ScreenVisitor;
import app.di.component3.WeakHolder;
import app.base2.LoadingPresenter;
import app.home.rows2.HomeRowAdapter;
import app.util.PlayUtils;
import app.autosize.ScreenScaler;
import app.common.track.StatsTracker;

import java.lang.ref.WeakReference;

public abstract class BaseFragment extends Fragment implements PlayerHost {
    public final static String TAG = BaseFragment.class.getSimpleName();


    /**
     * Receives every PlayerHost call this fragment forwards; it is created in the constructor and
     * destroyed in onDestroy.
     */
    public final LoadingPresenter presenter;
    public ErrorView errorView;
    /**
     * Set by the first checkFirstVisible call that does not fire; this class never clears it, so
     * any later check with a true hint calls onFirstUserVisible again.
     */
    public boolean pendingFirstVisible = false;
    /**
     * The first onResume must not call onUserVisible, because first visibility is reported
     * through checkFirstVisible instead.
     */
    public boolean skipFirstResume = true;

    /**
     * Each flag sends only the first change in its direction to the "first" callback; later
     * changes go to onUserVisible or onUserInvisible.
     */
    public boolean firstVisible = true;
    public boolean firstInvisible = true;
    /**
     * Null until onViewCreated stores what createGridView returns; it may stay null, which
     * scrollToTop and setupGridView both tolerate.
     */
    public VerticalGridView gridView;
    /**
     * Last title visibility posted over EventBus; showMainTitle and hideMainTitle post only when
     * the value would change, so repeated calls send nothing.
     */
    public boolean mainTitleVisible = true;

    /**
     * Called from onViewCreated once the fragment's view exists; returning null leaves the grid
     * unconfigured.
     */
    public abstract VerticalGridView createGridView();

    public BaseFragment() {
        this.presenter = new LoadingPresenter(getActivity());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // No activity is attached while the constructor runs, so the presenter gets its context here.
        presenter.contextRef = new WeakReference<>(context);
    }

    /**
     * Returns the presenter rather than this fragment, so chained PlayerHost calls go straight to
     * the presenter.
     */
    @Override
    public PlayerHost addLifecycle(Lifecycle lifecycle) {
        presenter.addLifecycle(lifecycle);
        return presenter;
    }

    @Override
    public Context getHostContext() {
        return presenter.getHostContext();
    }

    /**
     * Does nothing before onViewCreated or when the subclass supplied no grid.
     */
    public void scrollToTop() {
        if (gridView == null) return;
        gridView.scrollToPosition(0);
    }

    /**
     * The event name is built by PlayUtils from this fragment's tag, so it depends on the tag the
     * fragment was added with.
     */
    public void reportPageVisible() {
        StatsTracker.getInstance().trackEvent(PlayUtils.getClickEventName(getPageTag()));
    }

    /**
     * Like addLifecycle, returns the presenter for chaining.
     */
    @Override
    public PlayerHost onRadioItemSelected(Destroyable itemDestroyable) {
        presenter.onRadioItemSelected(itemDestroyable);
        return presenter;
    }

    /**
     * Final so every subclass gets the same grid setup; a null grid is ignored, and the height is
     * set only when layout params already exist.
     */
    public final void setupGridView(final VerticalGridView vGridV) {
        if (vGridV != null) {
            if (vGridV.getLayoutParams() != null) {
                vGridV.getLayoutParams().height = ScreenScaler.scaleHeight(1080);
            }
            vGridV.setTopSpace(ScreenScaler.scaleHeight(22));
            vGridV.setOnGridItemSelectedListener((view, holder, row, column) -> {

                // initPosition is the last row that keeps the main title visible: 0 normally, 1
                // when the adapter's item at position 1 has view type 54 or 57.
                int initPosition = 0;
                if (vGridV.getAdapter() instanceof HomeRowAdapter) {
                    int itemViewType = ((HomeRowAdapter) vGridV.getAdapter()).getItemViewType(1);
                    if (itemViewType == 54 || itemViewType == 57) {
                        // Selected row 1 is aligned with a negative scaled offset (-234, or -232
                        // for type 54) so it moves further up; every other row is aligned with
                        // offset 0.
                        int topMargin = ScreenScaler.scaleHeight(-234);
                        if (itemViewType == 54) {
                            topMargin = ScreenScaler.scaleHeight(-232);
                        }
                        if (row == 1) {     //当选中第二行时才进行平移
                            ((GridLayoutManager) vGridV.getLayoutManager()).scrollToPositionWithOffset(row, 0, true, topMargin);
                        } else {
                            ((GridLayoutManager) vGridV.getLayoutManager()).scrollToPositionWithOffset(row, 0, true, 0);
                        }
                        initPosition = 1;
                    }
                }
                // Example: with initPosition 1, selecting row 0 or 1 shows a hidden title and
                // selecting row 2 hides a visible one; with initPosition 0 only row 0 shows it.
                if (!mainTitleVisible && row >= 0 && row <= initPosition) {
                    showMainTitle();
                } else if (mainTitleVisible && row > initPosition) {
                    hideMainTitle();
                }
                // The subclass hook runs after the title update, so it already sees
                // mainTitleVisible for this row.
                onGridItemSelected(view, holder, row, column);
            });
            vGridV.addOnScrollListener(new RecyclerView.OnScrollListener() {
                // Holds the direction of the latest onScrolled step (true when dy was positive)
                // and is handed to onRecyclerScroll on each scroll-state change; a state change
                // with no scroll since keeps the previous value.
                public boolean scrolled = false;

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    BaseFragment.this.onRecyclerScroll(recyclerView, newState, scrolled);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    scrolled = dy > 0;
                }
            });
        }
    }

    @Override
    public void hideHostLoading() {
        presenter.hideHostLoading();
    }

    /**
     * Nulls the field after removal so the next showErrorView builds a fresh ErrorView.
     */
    public void hideErrorView() {
        if (errorView != null) {
            errorView.remove();
            errorView = null;
        }
    }

    public boolean hasErrorView() {
        return errorView != null;
    }


    /**
     * 获取PageTag
     */
    public String getPageTag() {
        return super.getTag();
    }

    /**
     * Each call builds a new Dagger component from the application's component and a WeakHolder
     * around this fragment.
     */
    public ScreenVisitor buildRequest() {
        DaggerViewerComponent.Builder builder = DaggerViewerComponent.builder();
        builder.appComponent(TV_application.getInstance().component);
        builder.activityModule(new WeakHolder(this));
        return builder.build();
    }


    public void onEnterPage() {
    }

    public void onLeavePage() {
    }

    public void onRecyclerScroll(RecyclerView recyclerView, int newState, boolean scrolled) {
    }

    public void onError(Throwable err) {

    }

    public void onGridItemSelected(RecyclerView recyclerView, RecyclerView.ViewHolder holder,
                                   int row, int column) {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(null);
        String log = getClass().getSimpleName() + " -> onActivityCreated()";
        // Runs the first-visible check here as well, because the visible hint may have arrived
        // before the activity existed.
        checkFirstVisible();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String log = getClass().getSimpleName() + " -> onCreate()";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        String log = getClass().getSimpleName() + " -> onCreateView()";
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        String log = getClass().getSimpleName() + " -> onDestroy()";
        // Releases the presenter when the fragment itself is destroyed, not when only its view
        // goes away.
        presenter.destroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        String log = getClass().getSimpleName() + " -> onDestroyView()";

        // Only detaches the error view and keeps the reference, so attachErrorView can put the
        // same view into the next view hierarchy.
        if (errorView != null) {
            ViewParent parent = errorView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(errorView);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        String log = getClass().getSimpleName() + " -> onPause()";
        presenter.pause();
        // Pausing counts as becoming invisible only while the fragment is marked visible to the
        // user.
        if (getUserVisibleHint()) {
            onUserInvisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        String log = getClass().getSimpleName() + " -> onResume()";
        presenter.resume();
        // The first resume is skipped whatever the hint is; later resumes with a true hint report
        // onUserVisible.
        if (skipFirstResume) {
            skipFirstResume = false;
            return;
        }
        if (getUserVisibleHint()) {
            onUserVisible();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();

        String log = getClass().getSimpleName() + " -> onStop()";
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        String log = getClass().getSimpleName() + " -> onViewCreated()";
        super.onViewCreated(view, savedInstanceState);
        // The grid is requested only now that the fragment's view exists, and is configured
        // straight away.
        this.gridView = createGridView();
        setupGridView(this.gridView);
    }

    /**
     * Fires onFirstUserVisible once an earlier call has armed pendingFirstVisible and the hint is
     * true; otherwise it only arms the flag. onActivityCreated and the first visible hint can come
     * in either order.
     */
    public final void checkFirstVisible() {
        // Example: with the default true hint and no setUserVisibleHint call, onActivityCreated
        // only arms the flag, so onFirstUserVisible waits for a later check.
        if (getUserVisibleHint() && pendingFirstVisible) {
            onFirstUserVisible();
        } else {
            pendingFirstVisible = true;
        }
    }

    @Override
    public void showHostToast(String tag) {
        presenter.showHostToast(tag);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        String log = getClass().getSimpleName() + " -> setUserVisibleHint(" + isVisibleToUser + ")";

        // The first true hint goes through checkFirstVisible, so onFirstUserVisible may wait for
        // onActivityCreated; the first false hint calls onFirstUserInvisible directly.
        if (isVisibleToUser) {
            if (firstVisible) {
                firstVisible = false;
                checkFirstVisible();
            } else {
                onUserVisible();
            }
        } else {
            if (firstInvisible) {
                firstInvisible = false;
                onFirstUserInvisible();
            } else {
                onUserInvisible();
            }
        }
    }

    /**
     * The four visibility callbacks are hooks for subclasses; the base versions only build a log
     * string.
     */
    public void onFirstUserInvisible() {
        String log = getClass().getSimpleName() + " -> onFirstUserInvisible()";
    }

    public void onUserInvisible() {
        String log = getClass().getSimpleName() + " -> onUserInvisible()";
    }

    public void onFirstUserVisible() {
        String log = getClass().getSimpleName() + " -> onFirstUserVisible()";
    }

    public void onUserVisible() {
        String log = getClass().getSimpleName() + " -> onUserVisible()";
    }

    @Override
    public void showHostLoading(String name) {
        presenter.showHostLoading(name);
    }

    /**
     * Defaults to background id 0 and the small layout.
     */
    public void showErrorView(final ViewGroup parentView, boolean global, final ActionCallback onRefreshUI) {
        showErrorView(parentView, global, onRefreshUI, 0, true);
    }

    public void showErrorView(final ViewGroup parentView, boolean global,
                              final ActionCallback onRefreshUI, boolean isSmall) {
        showErrorView(parentView, global, onRefreshUI, 0, isSmall);
    }

    public void showErrorView(final ViewGroup parentView, boolean global,
                              final ActionCallback onRefreshUI, int errorRefId, boolean isSmall) {
        // An existing error view is reused and shown again in parentView with the new settings.
        if (errorView == null) {
            errorView = new ErrorView(getActivity());
        }
        errorView.setBgColor(errorRefId);
        errorView.setMarginTop(300);
        errorView.showInGroup(parentView, global, isSmall);
        // Clicking the error layout removes the view first and then runs onRefreshUI, which must
        // therefore be non-null; the next error builds a new view.
        errorView.setErrorLayoutListener(view -> {
            hideErrorView();
            onRefreshUI.call();
        });
    }

    public void showMainTitle() {
        if (!mainTitleVisible) {
            EventBus.getDefault().post(new MainTitleVisiableEvent(true));
            mainTitleVisible = true;
        }
    }


    /**
     * Adds the kept error view to parent and reports whether there was one; the view must have no
     * parent yet, which onDestroyView ensures, because Android rejects adding a child that already
     * has a parent.
     */
    public boolean attachErrorView(ViewGroup parent) {
        if (hasErrorView()) {
            parent.addView(errorView);
            return true;
        }
        return false;
    }

    public void hideMainTitle() {
        if (mainTitleVisible) {
            EventBus.getDefault().post(new MainTitleVisiableEvent(false));
            mainTitleVisible = false;
        }
    }
}
