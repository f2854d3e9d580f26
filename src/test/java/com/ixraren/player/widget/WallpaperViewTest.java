package com.ixraren.player.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, instrumentedPackages = "com.ixraren.base.debug")
public class WallpaperViewTest {
    @Test
    public void hidingTheParentDestroysTheSurface() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        WallpaperView view = new WallpaperView(activity);
        List<String> events = new ArrayList<>();
        view.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                events.add("created");
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                events.add("destroyed");
            }
        });
        parent.addView(view);
        activity.setContentView(parent);
        ShadowLooper.idleMainLooper();

        // the window is shown, as the system tells a visible activity
        parent.dispatchWindowVisibilityChanged(View.VISIBLE);
        parent.setVisibility(View.GONE);
        ShadowLooper.idleMainLooper();

        assertEquals("[created, destroyed]", events.toString());
    }
}
