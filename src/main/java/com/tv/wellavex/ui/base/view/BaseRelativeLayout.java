/*
 * A plain RelativeLayout that serves as a PlayerHost by delegating its host methods to a
 * LoadingPresenter created by initComponent in each constructor. onAttachedToWindow resumes the
 * presenter and onDetachedFromWindow pauses it, tying its active period to the view being on
 * screen. getViewerComponent assembles a Dagger viewer component from the application component
 * and a WeakHolder around this view. addLifecycle and onRadioItemSelected hand back the presenter,
 * so fluent calls continue on it rather than on the layout.
 */
package com.tv.wellavex.ui.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.tv.wellavex.TV_application;

import player.callback.Destroyable;
import player.callback.Lifecycle;
import app.mvp.view.AbstractPlayerHost;
import app.mvp.view.PlayerHost;
import app.di.component3.DaggerViewerComponent;
import app.di.component3.ScreenVisitor;
import app.di.component3.WeakHolder;
import app.base2.LoadingPresenter;

public class BaseRelativeLayout extends RelativeLayout implements PlayerHost {

    public AbstractPlayerHost component;

    public BaseRelativeLayout(Context context) {
        super(context);
        initComponent();
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initComponent();
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initComponent();
    }

    @Override
    public Context getHostContext() {
        return component.getHostContext();
    }

    /**
     * Runs from every constructor after super; a subclass override executes before that subclass's
     * field initialisers have run.
     */
    public void initComponent() {
        component = new LoadingPresenter(getContext());
    }

    @NonNull
    public ScreenVisitor getViewerComponent() {
        // Each call builds a fresh component; no instance is kept on the view.
        DaggerViewerComponent.Builder builder = DaggerViewerComponent.builder();
        builder.appComponent(TV_application.getInstance().component);
        builder.activityModule(new WeakHolder(this));
        return builder.build();
    }


    @Override
    public void hideHostLoading() {
        component.hideHostLoading();
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        component.resume();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        component.pause();
    }

    @Override
    public void showHostToast(String tag) {
        component.showHostToast(tag);
    }

    @Override
    public void showHostLoading(String name) {
        component.showHostLoading(name);
    }

    @Override
    public PlayerHost addLifecycle(Lifecycle lifecycle) {
        component.addLifecycle(lifecycle);
        return component;
    }

    @Override
    public PlayerHost onRadioItemSelected(Destroyable destroyable) {
        component.onRadioItemSelected(destroyable);
        return component;
    }
}
