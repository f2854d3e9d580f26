package com.dalsaria.zenith.library.ui.base;

import android.content.Context;
import android.view.ViewGroup;
import androidx.fragment.app.FragmentActivity;

import com.dalsaria.mvparchitecture.b.Presenter;
import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.dalsaria.zenith.library.inject.viewer.ZenithViewerComponent;

/** Base of Zenith's screens: a viewer with its injection component; bound presenters close with it. */
public class ZenithBaseActivity extends FragmentActivity implements Viewer {
    private final ZenithViewerSupport support = new ZenithViewerSupport();
    /** The content frame the layout was set into; screens add overlay views to it. */
    protected ViewGroup rootView;
    /** Set once the screen is being destroyed. */
    protected boolean onDestroy;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        rootView = findViewById(android.R.id.content);
    }

    public ZenithViewerComponent getViewerComponent() {
        return ZenithViewerSupport.component(this);
    }

    @Override
    public Context context() {
        return this;
    }

    @Override
    public void showToast(String message) {
        ZenithViewerSupport.toast(this, message);
    }

    public void showToast(int messageId) {
        showToast(getString(messageId));
    }

    @Override
    public void bindPresenter(Presenter presenter) {
        support.bind(presenter);
    }

    @Override
    protected void onDestroy() {
        onDestroy = true;
        support.closeAll();
        super.onDestroy();
    }
}
