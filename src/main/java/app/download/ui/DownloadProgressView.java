/*
 * Stacks a circular progress ring and a pause icon over a background image, showing one of the two
 * at a time. showPauseState freezes the ring and swaps in the pause icon. resumeProgress unfreezes
 * the ring. setDownloadProgress brings the ring back and hands it the new value after a
 * half-second delay.
 */
package app.download.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.InputStream;

import app.device2.ScreenAdapter;

public class DownloadProgressView extends FrameLayout implements RingProgressView.OnDownloadProgressCompleteListener {

    public RingProgressView progressRing;
    public ImageView pauseIcon;
    public Drawable bgDrawable;
    public Drawable pauseDrawable;

    public DownloadProgressView(@NonNull Context context) {
        this(context, null);

    }

    public DownloadProgressView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownloadProgressView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void resumeProgress() {
        progressRing.unfreeze();
    }

    public void showPauseState() {
        progressRing.freeze();
        progressRing.setVisibility(GONE);
        pauseIcon.setVisibility(VISIBLE);
    }

    /**
     * Hides only this container; the ring and pause icon keep their state, and the caller shows
     * the view again through setVisibility.
     */
    public void hide() {
        setVisibility(GONE);
    }

    /**
     * Both drawables load inside one try. If the first asset fails to open, the second is not
     * attempted and both stay null, leaving no background and a blank pause icon.
     */
    public final void initViews() {
        try {
            try (InputStream bgIn = getContext().getAssets().open("app_download_bg.png")) {
                bgDrawable = Drawable.createFromStream(bgIn, "app_download_bg.png");
            }
            try (InputStream pauseIn = getContext().getAssets().open("app_download_pause.png")) {
                pauseDrawable = Drawable.createFromStream(pauseIn, "app_download_pause.png");
            }
        } catch (Exception e) {
            // Missing assets leave the drawables unset
        }

        // Ring and pause icon are each 80 units with 20-unit margins inside the 120-unit view (20
        // + 80 + 20 = 120), so they are centred and overlap exactly.
        progressRing = new RingProgressView(getContext());
        FrameLayout.LayoutParams rl = new LayoutParams(ScreenAdapter.getInstance().scaleX(80), ScreenAdapter.getInstance().scaleY(80));
        rl.setMargins(ScreenAdapter.getInstance().scaleX(20), ScreenAdapter.getInstance().scaleY(20)
                , ScreenAdapter.getInstance().scaleX(20), ScreenAdapter.getInstance().scaleY(20));
        progressRing.setLayoutParams(rl);
        addView(progressRing);

        pauseIcon = new ImageView(getContext());
        LayoutParams rl2 = new LayoutParams(ScreenAdapter.getInstance().scaleX(80), ScreenAdapter.getInstance().scaleY(80));
        rl2.setMargins(ScreenAdapter.getInstance().scaleX(20), ScreenAdapter.getInstance().scaleY(20)
                , ScreenAdapter.getInstance().scaleX(20), ScreenAdapter.getInstance().scaleY(20));
        pauseIcon.setBackgroundDrawable(pauseDrawable);
        pauseIcon.setLayoutParams(rl2);
        addView(pauseIcon);
        // The pause icon starts hidden, so the ring is what shows first.
        pauseIcon.setVisibility(GONE);

        setLayoutParams(new LayoutParams(ScreenAdapter.getInstance().scaleX(120), ScreenAdapter.getInstance().scaleY(120)));
        setBackgroundDrawable(bgDrawable);

        progressRing.setOnDownloadProgressCompleteListener(this);
    }

    public void setDownloadProgress(final float progress) {
        if (progressRing == null) {
            return;
        }

        if (pauseIcon.getVisibility() == VISIBLE) {
            pauseIcon.setVisibility(GONE);
        }

        if (progressRing.getVisibility() != VISIBLE) {
            progressRing.setVisibility(VISIBLE);
        }

        // The value is applied 500 ms later. If showPauseState runs in between, the frozen ring
        // ignores the posted value.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                progressRing.setProgress(progress);
            }
        }, 500);
    }


}
