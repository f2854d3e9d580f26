package com.dalsaria.zenith.library.ui.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import com.dalsaria.mvparchitecture.b.Presenter;
import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.dalsaria.zenith.library.inject.viewer.ZenithViewerComponent;

/** Base of Zenith's dialogs (no window title): a viewer with its injection component; bound presenters close with it. */
public class ZenithBaseDialog extends Dialog implements Viewer {
    private final ZenithViewerSupport support = new ZenithViewerSupport();
    private boolean showBlur;

    public ZenithBaseDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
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

    /** Whether the screen behind is dimmed while the dialog shows. */
    public void setShowBlur(boolean showBlur) {
        this.showBlur = showBlur;
    }

    /** Dims the activity behind the dialog when setShowBlur asked for it. */
    public void createBlurBg(Activity activity) {
        if (showBlur && getWindow() != null) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setDimAmount(0.6f);
        }
    }

    /** Runs when the dialog goes; subclasses release what they hold. */
    public void onDestroy() {
    }

    @Override
    protected void onStop() {
        support.closeAll();
        onDestroy();
        super.onStop();
    }
}
