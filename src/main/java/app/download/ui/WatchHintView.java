/*
 * Shows a round white badge with a call-to-action label and a translucent fill rising over it, and
 * updates the label and fill from install callbacks. Construction registers the view with
 * CallbackRegistry, and onStatus then sets the label text and the fill percentage. The three child
 * views sit in static fields shared by every instance. So onStatus updates the children of the
 * most recently constructed instance, and release on any instance clears them for all.
 */
package app.download.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.device2.ScreenAdapter;
import app.installer.CallbackRegistry;
import app.installer.InstallListener;

public class WatchHintView extends FrameLayout implements InstallListener {

    public static View frameView;
    public static ProgressOverlayView progressView;
    public static TextView clickTv;

    public WatchHintView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public final void initViews() {
        // One LayoutParams (156x156 at offset 12,12) is shared by all three children, so they
        // stack exactly on top of each other.
        LayoutParams rl = new LayoutParams(ScreenAdapter.getInstance().scaleX(156), ScreenAdapter.getInstance().scaleY(156));
        rl.setMargins(ScreenAdapter.getInstance().scaleX(12), ScreenAdapter.getInstance().scaleY(12), 0, 0);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(Color.WHITE);
        frameView = new View(getContext());
        frameView.setLayoutParams(rl);
        frameView.setBackgroundDrawable(drawable);
        addView(frameView);

        clickTv = new TextView(getContext());
        clickTv.setText("立即观看\n高清影视");
        clickTv.setLayoutParams(rl);
        clickTv.setGravity(Gravity.CENTER);
        clickTv.setTextSize(ScreenAdapter.getInstance().scaleDp(28));
        addView(clickTv);

        progressView = new ProgressOverlayView(getContext());
        // Flipping around the X axis turns the overlay's top clip strip into a fill that grows
        // from the bottom up.
        progressView.setRotationX(180f);
        progressView.setLayoutParams(rl);
        // With max 100, the progress passed to onStatus acts as a percentage; larger values clamp
        // to 100.
        progressView.setMax(100);
        progressView.setCurrent(0);
        addView(progressView);

        CallbackRegistry.getInstance().addListener(this);

    }

    /**
     * Call release to unregister from CallbackRegistry. Afterwards onStatus returns early because
     * the shared views are null.
     */
    public void release() {
        if (clickTv != null) {
            clickTv = null;
        }
        if (frameView != null) {
            frameView = null;
        }
        if (progressView != null) {
            progressView = null;
        }
        CallbackRegistry.getInstance().removeListener(this);
    }

    public WatchHintView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public WatchHintView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public TextView getClickTv() {
        return clickTv;
    }

    @Override
    public void onStatus(String status,int progress) {
        Log.d("downloadmsg","notifyTextView: "+status);
        // Stops updates once release has cleared the shared views.
        if (clickTv == null || progressView == null) {
            return;
        }
        clickTv.setText(status);
        progressView.setCurrent(progress);
        invalidate();
    }

}
