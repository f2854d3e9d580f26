package com.ixraren.framework.hotkey;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.IBinder;
import android.provider.Settings;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The hotkey service, bound by its action, holds back wake keys until the boot ad has completed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HotkeyServiceTest {
    @Test
    public void holdsWakeKeysUntilTheBootAdCompleted() throws Exception {
        Intent intent = new Intent(HotkeyService.ACTION_HOTKEY);
        HotkeyService service = Robolectric.buildService(HotkeyService.class, intent).create().get();
        IHotkeyService hotkeys = IHotkeyService.Stub.asInterface(service.onBind(intent));
        KeyEvent home = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME);

        assertTrue(hotkeys.handleKeyEvents(home));

        Settings.Secure.putInt(RuntimeEnvironment.getApplication().getContentResolver(), "boot_ad_complete", 1);
        assertFalse(hotkeys.handleKeyEvents(home));
    }

    @Test
    public void aCallbackUnregisteredThroughANewProxyGetsNoMoreKeys() throws Exception {
        Intent intent = new Intent(HotkeyService.ACTION_HOTKEY_HANDLER);
        HotkeyService service = Robolectric.buildService(HotkeyService.class, intent).create().get();
        IHotkeyCallbacksManager callbacks = IHotkeyCallbacksManager.Stub.asInterface(service.onBind(intent));
        final IHotkeyCallback.Stub callback = new IHotkeyCallback.Stub() {
            @Override
            public boolean dispatchKeyEvents(KeyEvent keyEvent) {
                return true;
            }
        };
        callbacks.registerHotkeyCallbackWithPriority(callback, 5);

        // A client's unregister call reaches the service as a new proxy of the same binder.
        callbacks.unregisterHotkeyCallback(new IHotkeyCallback() {
            @Override
            public boolean dispatchKeyEvents(KeyEvent keyEvent) {
                return false;
            }

            @Override
            public IBinder asBinder() {
                return callback;
            }
        });
        assertFalse(callbacks.notifyCallbacks(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU)));
    }
}
