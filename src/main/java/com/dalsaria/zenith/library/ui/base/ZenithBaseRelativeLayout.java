package com.dalsaria.zenith.library.ui.base;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.mvparchitecture.b.Presenter;
import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.dalsaria.zenith.library.control.view.XZenithRelativeLayout;
import com.dalsaria.zenith.library.inject.viewer.ZenithViewerComponent;

/** Base of Zenith's views that have a presenter: a viewer with its injection component. */
public class ZenithBaseRelativeLayout extends XZenithRelativeLayout implements Viewer {
    private final ZenithViewerSupport support = new ZenithViewerSupport();

    public ZenithBaseRelativeLayout(Context context) {
        super(context);
    }

    public ZenithBaseRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZenithBaseRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ZenithViewerComponent getViewerComponent() {
        return ZenithViewerSupport.component(this);
    }

    @Override
    public Context context() {
        return getContext();
    }

    @Override
    public void showToast(String message) {
        ZenithViewerSupport.toast(getContext(), message);
    }

    @Override
    public void bindPresenter(Presenter presenter) {
        support.bind(presenter);
    }

    @Override
    protected void onDetachedFromWindow() {
        support.closeAll();
        super.onDetachedFromWindow();
    }
}
