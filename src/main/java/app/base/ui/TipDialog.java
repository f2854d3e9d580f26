/*
 * Shows short text tips in one shared, non-focusable dialog anchored at the bottom center of the
 * screen, in the manner of a toast. getInstance builds and configures that dialog once;
 * showMessage shows it if needed, sets the text and schedules a dismissal after displayDuration
 * milliseconds on a fresh Timer. Any earlier timer is cancelled first, so only the latest
 * message's countdown runs. The fade-in plays on the message text each time the dialog starts.
 */
package app.base.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tv.wellavex.R;

import app.autosize.ScreenScaler;

import java.util.Timer;
import java.util.TimerTask;

public class TipDialog extends Dialog {
    /**
     * Created with the first context passed to getInstance; later calls return it whatever context
     * they pass.
     */
    public static TipDialog instance = null;

    public TextView messageView;
    public AlphaAnimation fadeIn;
    public ScaleAnimation scaleIn;

    /**
     * Milliseconds a message stays up before the timer dismisses the dialog.
     */
    public int displayDuration = 3000;
    public TimerTask hideTask;
    public Timer timer;

    public TipDialog(Context context, int theme) {
        super(context, theme);
        initAnimations();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tip);
        messageView = findViewById(R.id.tv_msg);
        ScreenScaler.setScaledTextSize(messageView, 26.0f);
        ScreenScaler.setLayoutSize(findViewById(R.id.space_content), -2, 60);
    }

    @Override
    public void onStart() {
        super.onStart();
        // messageView is null until onCreate has run; the fade restarts on every start.
        if (messageView != null) {
            messageView.startAnimation(fadeIn);
        }
    }


    @Override
    public void show() {
        super.show();
    }

    public static TipDialog getInstance(@NonNull Context context) {
        if (instance == null) {
            instance = new TipDialog(context, R.style.CustomDialog);
            Window window = instance.getWindow();
            // Not focusable, so key input keeps going to the window behind; the window is then
            // typed as a toast and placed at the bottom center.
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            instance.setCanceledOnTouchOutside(true);
            window.setType(WindowManager.LayoutParams.TYPE_TOAST);
            window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        }

        return instance;
    }

    public final void initAnimations() {
        // Built once per dialog from the constructor; only fadeIn is played in this class, from
        // onStart.
        scaleIn = new ScaleAnimation(
                0.6f, 1f,
                0.6f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        fadeIn = new AlphaAnimation(0.0f, 1.0f);

        scaleIn.setDuration(200);
    }

    /**
     * resetAndShow must run first, since it creates the timer and task scheduled here. Example:
     * two calls 1 s apart with the default 3000 ms cancel the first countdown, so the tip closes 3
     * s after the second call.
     */
    public void showMessage(String message) {
        resetAndShow(message);
        timer.schedule(hideTask, displayDuration);
    }

    public final void resetAndShow(String message) {
        // A cancelled Timer cannot be reused, so both the timer and its task are dropped and
        // recreated below.
        if (timer != null) {
            timer.cancel();
        }

        if (hideTask != null) {
            hideTask.cancel();
        }

        timer = null;
        hideTask = null;

        // Shows only when hidden, so a new message replaces the text in the open dialog.
        if (!isShowing()) {
            show();
        }

        if (messageView != null) {
            messageView.setText(message);
        }

        timer = new Timer();
        // Runs on the timer thread, so the dismissal is posted back to the UI thread
        hideTask = new TimerTask() {
            @Override
            public void run() {
                if (messageView != null) {
                    messageView.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissNow();
                        }
                    });
                }
            }
        };
    }

    /**
     * Cancels the timer so no pending hide fires later, then dismisses; can also be called
     * directly to hide a tip early.
     */
    public final void dismissNow() {
        if (timer != null) {
            timer.cancel();
        }
        dismiss();
    }
}
