/*
 * Provides a transparent dialog base whose shared layout holds an optional header, a content
 * container and a shadow view that can show a blurred snapshot of the activity behind it.
 * Subclasses set blurEnabled and showHeader before onCreate inflates that layout, then add their
 * own layout with addContentLayout. startBlur runs a BlurTask that captures the activity window on
 * the UI thread, blurs it in the background and fades the result in as the shadow's background.
 * Detaching cancels the task and drops the shared fade animation.
 */
package app.base.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.annotation.NonNull;

import com.tv.wellavex.R;
import com.tv.wellavex.TV_application;

import app.util.ResourceUtil;
import app.util.view.BackgroundUtil;
import app.util.image.BlurUtil;

import java.lang.ref.WeakReference;

public class BlurDialog extends Dialog {
    public static Animation sharedFadeIn;
    public View shadowView;
    public View headerView;
    public BlurTask blurTask;

    public boolean showHeader = true;
    public boolean blurEnabled = false;


    /**
     * Read in onCreate; called after it (as the dialogs' own onCreate do), it shows or hides the
     * header there and then.
     */
    public BlurDialog setHeaderVisible(boolean visible) {
        showHeader = visible;
        if (headerView != null) {
            headerView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    /**
     * Only works after onCreate has set the content view, since the container is looked up in it.
     * Inflating with no parent discards the layout root's own params, so the view is added with
     * match-parent in both directions, after any children already there.
     */
    public void addContentLayout(int layoutId) {
        ViewGroup container = findViewById(R.id.content_container);
        View view = LayoutInflater.from(getContext()).inflate(layoutId, null);
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Defaults to the transparent style; the two-argument form lets subclasses pick another theme.
     */
    public BlurDialog(@NonNull Context context) {
        super(context, R.style.TransparentStyle);
    }

    public BlurDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Does nothing unless blurEnabled is set. A still-pending task is reused; one that has run or
     * is running is replaced, because an AsyncTask can be executed only once. If called before
     * onCreate, shadowView is null and the blurred result is never shown.
     */
    public void startBlur(Activity baseActivity) {
        if (blurEnabled) {
            if (blurTask == null || blurTask.getStatus() != AsyncTask.Status.PENDING) {
                blurTask = new BlurTask(baseActivity, shadowView);
            }

            blurTask.execute();
        }
    }

    public static Animation getFadeInAnimation() {
        return loadFadeInAnimation();
    }

    /**
     * Lazily builds one 200 ms fade from 20% to full opacity, shared through the static field by
     * every BlurDialog; onDetachedFromWindow clears it, so the next call builds a fresh one.
     */
    public static Animation loadFadeInAnimation() {
        if (sharedFadeIn == null) {
            sharedFadeIn = new AlphaAnimation(0.2f, 1.0f);
            sharedFadeIn.setDuration(200);
        }

        return sharedFadeIn;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_blur);
        headerView = findViewById(R.id.layout_header);
        shadowView = findViewById(R.id.shadow);
        // The shadow stays visible only when blurEnabled was already true as onCreate ran.
        if (!blurEnabled) {
            shadowView.setVisibility(View.GONE);
        }

        if (!showHeader) {
            headerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // cancel(true) makes AsyncTask skip onPostExecute, so a blur still running is not applied
        // to the detached dialog.
        if (blurTask != null) {
            blurTask.cancel(true);
        }
        sharedFadeIn = null;
    }

    /**
     * Captures the activity window, blurs it and sets the result as the target view's background.
     */
    public static class BlurTask extends AsyncTask<Void, Void, Drawable> {
        /**
         * Weak references let the activity and view be collected if the dialog goes away while the
         * blur runs.
         */
        public final WeakReference<View> viewRef;
        public final WeakReference<Activity> activityRef;
        /**
         * sourceBitmap is filled in onPreExecute on the UI thread and read in doInBackground;
         * rootView is kept so its drawing cache can be released afterwards.
         */
        public Bitmap sourceBitmap;
        public Bitmap blurredBitmap;
        public View rootView;

        public BlurTask(Activity activity, View targetView) {
            this.activityRef = new WeakReference<>(activity);
            this.viewRef = new WeakReference<>(targetView);
        }

        @Override
        public Drawable doInBackground(Void... params) {
            // Runs off the UI thread on the snapshot from onPreExecute; the blurred bitmap is kept
            // in a field and wrapped as the drawable handed to onPostExecute.
            blurredBitmap = BlurUtil.blur(sourceBitmap).getBitmap();
            return BlurUtil.toDrawable(blurredBitmap);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            Activity activity = activityRef.get();
            if (activity != null) {
                try {
                    // The window capture has to happen here on the UI thread; a low-quality
                    // drawing cache of the decor's root view serves as the source.
                    rootView = activity.getWindow().getDecorView().getRootView();
                    rootView.setDrawingCacheEnabled(true);
                    rootView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);
                    sourceBitmap = rootView.getDrawingCache(true);
                } catch (Exception e) {
                    // If capturing throws, or the activity was already collected (below), a
                    // bundled background image is blurred instead.
                    sourceBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.player_setting_bg);
                }
            } else {
                sourceBitmap = BitmapFactory.decodeResource(TV_application.getInstance().getResources(), R.drawable.player_setting_bg);
            }
        }

        @Override
        public void onPostExecute(Drawable drawable) {
            View view = viewRef.get();
            // The view may have been collected; a null drawable also skips the background and the
            // fade-in.
            if (view != null && drawable != null) {
                BackgroundUtil.setBackground(view, drawable);
                view.startAnimation(BlurDialog.getFadeInAnimation());
            }
            // Once the blurred copy exists, the drawing cache is released and the captured source
            // bitmap recycled.
            if (rootView != null) {
                rootView.destroyDrawingCache();
            }
            ResourceUtil.recycleBitmaps(new Bitmap[]{sourceBitmap});
        }
    }
}
