package com.tv.wellavex.ui;

import android.hardware.input.InputManagerGlobal;
import android.os.Handler;
import android.os.Looper;
import android.view.InputEvent;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManagerGlobal;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputManagerGlobal;

import java.util.List;

/**
 * A device's input system, which Robolectric leaves out: a key that the app injects (as
 * Instrumentation.sendKeyDownUpSync does) reaches the front window whose views hold the focus
 * (Robolectric gives no window the window focus), on the main thread. A test takes it with
 * {@code @Config(shadows = DeviceInput.class)}.
 */
@Implements(value = InputManagerGlobal.class, isInAndroidSdk = false, minSdk = 34)
public class DeviceInput extends ShadowInputManagerGlobal {

    @Implementation
    protected boolean injectInputEvent(InputEvent event, int mode) {
        if (!(event instanceof KeyEvent)) {
            return false;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
            for (int i = windows.size() - 1; i >= 0; i--) {
                if (windows.get(i).hasFocus()) {
                    windows.get(i).dispatchKeyEvent((KeyEvent) event);
                    return;
                }
            }
        });
        return true;
    }
}
