/*
 * A SurfaceView that resizes itself to given video dimensions, centered in a FrameLayout parent,
 * and lays itself out again whenever its rotation actually changes.
 */
package com.melsanix.common.player.logic;

import android.content.Context;
import android.view.Gravity;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.melsanix.common.player.logic.common.LogUtil;

public class AndroidSurfaceView extends SurfaceView {
    public static final String TAG = AndroidSurfaceView.class.getSimpleName();
    public int videoWidth;
    public int videoHeight;

    public AndroidSurfaceView(Context context) {
        super(context);
    }

    @Override
    public void setRotation(float rotation) {
        // Setting the rotation it already has is skipped, so no extra layout pass is requested.
        if (rotation != getRotation()) {
            super.setRotation(rotation);
            requestLayout();
        }
    }

    /**
     * The fields change at once, but the layout params are applied later on the UI thread through
     * post. The cast assumes a FrameLayout parent, and spaceMode is only logged.
     */
    public void setVideoSize(final int videoWidth, final int videoHeight, final int spaceMode) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        post(new Runnable() {
            @Override
            public void run() {
                LogUtil.d(TAG + "--> setVideoSize: Width：" + videoWidth + ",height：" + videoHeight+",spaceMode" + spaceMode);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.width = videoWidth;
                    layoutParams.height = videoHeight;
                    layoutParams.gravity = Gravity.CENTER;
                    setLayoutParams(layoutParams);
                }
            }
        });
    }
}
