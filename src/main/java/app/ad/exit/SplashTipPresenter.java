/*
 * Shows the recommended-apps exit dialog and maps clicks, keys and system dialog closes onto
 * ViewCallback events. canBind wires the cancel and exit buttons, fills the view with the
 * presenter's app list, registers a SystemDialogWatcher and opens the SplashDialog; onBindView
 * clears the list and unregisters the watcher. Cancel, Back and Escape report onBack, exit sets
 * the ad manager's request flag and sends "click exit", and a watcher close sends "click home";
 * each of these then dismisses the dialog.
 */
package app.ad.exit;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalsaria.euthenia.manager.DalsariaAdManager;

import app.ad.exit.dialog.SplashDialog;
import app.recommend.view.RecommendPresenter;
import app.recommend.view.RecommendView;
import app.ad.view2.ViewBinder;
import app.ad.view2.ViewCallback;
import app.dialog2.SystemDialogWatcher;

public class SplashTipPresenter extends ViewBinder<RecommendView, RecommendPresenter> implements View.OnClickListener {
    public TextView exitButton;
    public TextView cancelButton;
    public SystemDialogWatcher homeWatcher;
    public SplashDialog dialog;

    /**
     * Clicks do nothing while no callback is set; on exit the dialog is dismissed before the
     * message is sent, the reverse of the key path.
     */
    @Override
    public void onClick(View v) {
        //操作确认按钮
        if (callback != null) {
            if (v == cancelButton) {
                callback.onBack();
                dialog.dismiss();
            } else if (v == exitButton) {
                DalsariaAdManager.setIsRequest(true);
                dialog.dismiss();
                callback.onMessage("click exit");
            }
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        String tip = "onKey: " + event;
        // Key-up and other actions go to the base class, so the repeated ACTION_DOWN check below
        // always holds.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return super.onKey(v, keyCode, event);
        }
        if (callback != null && event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                // Center and Enter act only on the two buttons; on any other view they break out
                // and return false.
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER: {
                    if (v == cancelButton) {
                        callback.onBack();
                        SplashDialog.dismissDialog(dialog);
                        return true;
                    } else if (v == exitButton) {
                        // The key path to exit sets the ad manager's request flag, like the
                        // click path.
                        DalsariaAdManager.setIsRequest(true);
                        callback.onMessage("click exit");
                        SplashDialog.dismissDialog(dialog);
                        return true;
                    }
                    break;
                }
                // Back and Escape are consumed on every view this listener is set on, the
                // container included.
                case KeyEvent.KEYCODE_BACK:
                case KeyEvent.KEYCODE_ESCAPE: {
                    callback.onBack();
                    SplashDialog.dismissDialog(dialog);
                    return true;
                }
                default:
                    break;
            }
        }
        return false;
    }

    @Nullable
    @Override
    public RecommendView createView(@NonNull Context context) {
        return new RecommendView(context);
    }

    @Override
    public boolean canBind(RecommendView container, RecommendPresenter data) throws Throwable {

        this.exitButton = container.getBtExit();
        this.cancelButton = container.getBtCancel();
        this.exitButton.setFocusable(true);
        this.cancelButton.setFocusable(true);
        // The container shares this key listener, so keys it receives follow the same rules as the
        // buttons.
        container.setOnKeyListener(this);
        this.cancelButton.setOnKeyListener(this);
        this.exitButton.setOnKeyListener(this);
        this.cancelButton.setOnClickListener(this);
        this.exitButton.setOnClickListener(this);
        exitButton.requestFocus();
        //数据绑定
        container.setRecommendAppData(data.getRecommendApps());

        // The watcher uses the application context and stays registered until onBindView
        // unregisters it.
        homeWatcher = new SystemDialogWatcher(DalsariaAdManager.getInstance().getApplicationContext());
        homeWatcher.setListener(new SystemDialogWatcher.OnCloseListener() {
            @Override
            public void onDialogClosed() {
                // The callback is checked only before sending "click home"; the dialog is
                // dismissed either way.
                if (getAdListener(SplashTipPresenter.this) != null) {
                    getListener(SplashTipPresenter.this).onMessage("click home");
                }
                getDialog(SplashTipPresenter.this).dismiss();
            }
        });
        homeWatcher.register();

        dialog = new SplashDialog(container.getContext());
        dialog.show();
        dialog.setDialogContent(container);
        return true;
    }

    @Override
    public void onBindView(RecommendView view) throws Throwable {
        // Each cleanup step is skipped when its target is absent.
        if(view != null)
            view.clearRecommendApps();
        if (homeWatcher != null)
            homeWatcher.unregister();
    }

    /**
     * Static accessors for the instance's dialog and callback; getListener and getAdListener
     * return the same callback.
     */
    public static SplashDialog getDialog(SplashTipPresenter s) {
        return s.dialog;
    }

    public static ViewCallback getListener(SplashTipPresenter s) {
        return s.callback;
    }

    public static ViewCallback getAdListener(SplashTipPresenter s) {
        return s.callback;
    }

}
