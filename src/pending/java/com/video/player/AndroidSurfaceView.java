/*
 * Sizes a video surface to given pixel dimensions and centres it in a FrameLayout parent.
 * setVideoSize stores the size and then posts the layout change to the UI thread, where it sets
 * both the view's layout size and the surface buffer size. setRotation only re-lays out when the
 * angle actually changes.
 */
package com.video.player;

import android.content.Context;
import android.view.Gravity;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.video.player.common.LogUtil;

public class AndroidSurfaceView extends SurfaceView {
    private static final String TAG = "AndroidSurfaceView";
    private int videoWidth;
    private int videoHeight;


    public AndroidSurfaceView(Context context) {
        super(context);

    }

    public void setVideoSize(final int videoWidth, final int videoHeight, final int spaceMode) {
        //创建一个post到UI线程进行UI操作
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        post(new Runnable() {
            @Override
            public void run() {
                LogUtil.d(TAG + "--> setVideoSize: Width：" + videoWidth + ",height：" + videoHeight + ",spaceMode" + spaceMode);
                // The cast assumes a FrameLayout parent. When there are no layout params yet, as
                // before the view is added to a parent, the whole resize is skipped, including the
                // holder's fixed size.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
                if (params != null) {
                    params.width = videoWidth;
                    params.height = videoHeight;
                    params.gravity = Gravity.CENTER;
                    setLayoutParams(params);
                    if (getHolder() != null) {
                        getHolder().setFixedSize(videoWidth, videoHeight);
                    }
                }
            }
        });
    }


    @Override
    public void setRotation(float rotation) {
        if (rotation != getRotation()) {
            super.setRotation(rotation);
            requestLayout();

        }
    }


}
