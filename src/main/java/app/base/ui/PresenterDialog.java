/*
 * Dialog that acts as a PlayerHost by forwarding each host call to a LoadingPresenter created in
 * onCreate, and ties the presenter's resume and pause to its own start and stop. The presenter
 * exists only from onCreate on, so the forwarding methods must not be called before the dialog is
 * first shown. show and dismiss guard against a finishing host activity and against dismissing a
 * dialog that isn't showing, and createComponent builds a dependency-injection component that
 * holds this dialog.
 */
package app.base.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.tv.wellavex.R;
import com.tv.wellavex.TV_application;

import app.di.component3.DaggerViewerComponent;
import app.di.component3.ScreenVisitor;
import app.di.component3.WeakHolder;
import app.base2.LoadingPresenter;
import player.callback.Destroyable;
import player.callback.Lifecycle;
import app.mvp.view.AbstractPlayerHost;
import app.mvp.view.PlayerHost;

public class PresenterDialog extends Dialog implements PlayerHost {
    public AbstractPlayerHost presenter;
    public Activity hostActivity;

    public PresenterDialog(@NonNull Context context) {
        super(context, R.style.TransparentStyle);
    }

    @Override
    public Context getHostContext() {
        return presenter.getHostContext();
    }

    /**
     * Returns the presenter rather than this dialog, so chained calls continue on the presenter;
     * onRadioItemSelected does the same.
     */
    @Override
    public PlayerHost addLifecycle(Lifecycle screenImp) {
        presenter.addLifecycle(screenImp);
        return presenter;
    }

    @Override
    public void dismiss() {
        // Dismissing a dialog that isn't showing becomes a no-op, so callers may dismiss without
        // checking first.
        if (!isShowing()) {
            return;
        }
        super.dismiss();
    }

    @Override
    public void hideHostLoading() {
        this.presenter.hideHostLoading();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new LoadingPresenter(getContext());
    }

    @Override
    public void onStart() {
        super.onStart();
        // The presenter is resumed while the dialog is visible and paused when it stops.
        presenter.resume();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.pause();
    }

    @Override
    public void showHostToast(String tag) {
        presenter.showHostToast(tag);
    }

    @Override
    public void show() {
        // hostActivity is set only by the themed constructor when given an Activity; with the
        // single-argument constructor this check never applies.
        if (hostActivity != null && hostActivity.isFinishing()) {
            return;
        }
        super.show();
    }

    @Override
    public void showHostLoading(String hostName) {
        presenter.showHostLoading(hostName);
    }

    public PresenterDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        if (context instanceof Activity) {
            hostActivity = (Activity) context;
        }
    }

    @Override
    public PlayerHost onRadioItemSelected(Destroyable screenImp) {
        presenter.onRadioItemSelected(screenImp);
        return presenter;
    }

    @NonNull
    public ScreenVisitor createComponent() {
        // Wires the application-wide component together with a WeakHolder wrapping this dialog.
        DaggerViewerComponent.Builder builder = DaggerViewerComponent.builder();
        builder.appComponent(TV_application.getInstance().component);
        builder.activityModule(new WeakHolder(this));
        return builder.build();
    }
}
