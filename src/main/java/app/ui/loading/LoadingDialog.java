/*
 * Dialog that shows a spinner inside a bare frame container. The views are built in the
 * constructor, which runs before onCreate attaches the container as the content. showLoading and
 * hideLoading add and remove the spinner around showing and dismissing. A back-key press hides it
 * and broadcasts BackEvent.
 */
package app.ui.loading;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.tv.wellavex.common.dialog.loading.LoadingView;

import app.event.EventBus;

/**
 * 加载loading
 */
public class LoadingDialog extends Dialog {
    public static final String TAG = LoadingDialog.class.getSimpleName();

    public FrameLayout container;
    public LoadingView loadingView;

    public LoadingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initViews(context);
    }

    public final void initViews(Context context) {
        // Sets FLAG_ALT_FOCUSABLE_IM on the window, which changes how it interacts with the input
        // method.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        loadingView = new LoadingView(context);
        container = new FrameLayout(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(container);
    }

    public void showLoading() {
        try {
            // Any failure while showing or attaching is printed, not thrown, so callers never see
            // an exception.
            show();
            loadingView.addToParent(container);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideLoading() {
        try {
            // The spinner is detached before dismissing. Exceptions here are silently dropped.
            loadingView.removeFromParent(container);
            if (isShowing()) {
                dismiss();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public boolean dispatchKeyEvent(@NonNull KeyEvent event) {
        // Acts only on key down, so one back press hides and posts a single time. The event still
        // goes to super, so the default back handling also runs.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            hideLoading();
            EventBus.getInstance().post(new BackEvent());
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Marker event with no fields, posted to the shared EventBus when back is pressed.
     */
    public static class BackEvent {

    }
}
