/*
 * A frame layout that acts as a PlayerHost by forwarding each host call to its own
 * LoadingPresenter. Every constructor creates the presenter. Attaching to a window resumes it and
 * detaching pauses it. The presenter is destroyed only when the owner calls releasePresenter.
 */
package com.tv.wellavex.ui.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.tv.wellavex.TV_application;
import com.tv.wellavex.common.view.baseView.KSFrameLayout;

import app.mvp.view.AbstractPlayerHost;
import app.mvp.view.PlayerHost;
import app.di.component3.ScreenVisitor;
import app.di.component3.DaggerViewerComponent;
import app.di.component3.WeakHolder;
import app.base2.LoadingPresenter;
import player.callback.Destroyable;
import player.callback.Lifecycle;

public class BaseFramLayout extends KSFrameLayout implements PlayerHost {

    /**
     * Set in every constructor, so it is non-null once the view is built.
     */
    public AbstractPlayerHost presenter;

    public BaseFramLayout(Context context) {
        super(context);
        initPresenter();
    }

    public BaseFramLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPresenter();
    }

    public BaseFramLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPresenter();
    }

    @Override
    public Context getHostContext() {
        return presenter.getHostContext();
    }

    public void initPresenter() {
        presenter = new LoadingPresenter(getContext());
    }

    /**
     * Detaching only pauses the presenter, so the owner must call this to destroy it.
     */
    public void releasePresenter() {
        presenter.destroy();
    }

    @NonNull
    public ScreenVisitor getViewerComponent() {
        DaggerViewerComponent.Builder builder = DaggerViewerComponent.builder();
        builder.appComponent(TV_application.getInstance().component);
        // Each call builds a new component that holds this view in a WeakHolder. No instance is
        // cached.
        builder.activityModule(new WeakHolder(this));
        return builder.build();
    }

    @Override
    public void hideHostLoading() {
        presenter.hideHostLoading();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attaching resumes the presenter and detaching pauses it, so a view that is removed and
        // added again alternates between the two.
        presenter.resume();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        presenter.pause();
    }

    @Override
    public void showHostLoading(String tag) {
        presenter.showHostLoading(tag);
    }

    @Override
    public void showHostToast(String name) {
        presenter.showHostToast(name);
    }

    @Override
    public PlayerHost addLifecycle(Lifecycle liveCycle) {
        presenter.addLifecycle(liveCycle);
        // The presenter is returned rather than this view, so chained calls bypass this view's
        // overrides.
        return presenter;
    }

    @Override
    public PlayerHost onRadioItemSelected(Destroyable destroy) {
        presenter.onRadioItemSelected(destroy);
        return presenter;
    }

}
