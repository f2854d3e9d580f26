/*
 * Routes player key events to registered overlay handlers in a fixed order. Handlers register
 * under string keys and are held weakly. useKeyOrder fills the order list, and dispatchKeyEvent
 * walks it, handing the event to the first live handler that intercepts it, after first passing
 * every event to an optional pingback consumer. Only keys present in both the order list and the
 * map can receive events, so useKeyOrder must run, and run again after clear, before dispatch does
 * anything.
 */
package com.norlelor.video.player.feature.ui.overlay;

import android.view.KeyEvent;

import androidx.core.util.Consumer;

import com.norlelor.video.lib.framework.core.utils.LogUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class PlayerKeyController {
    public static final String TAG = "Player/UI/PlayerKeyController";
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    public static volatile PlayerKeyController keyController = null;
    public Consumer<KeyEvent> mKeyEventPbConsumer;
    /**
     * Position in this list is dispatch precedence: earlier keys are offered each event first.
     */
    public ArrayList<String> mKeyOrder = new ArrayList();
    /**
     * Weak references mean registration does not keep a handler alive; a collected handler is
     * skipped during dispatch.
     */
    public HashMap<String, WeakReference<IKeyController>> mViewMap = new HashMap();

    public static PlayerKeyController getInstance() {
        if (keyController == null) {
            synchronized (PlayerKeyController.class) {
                if (keyController == null) {
                    keyController = new PlayerKeyController();
                }
            }
        }
        return keyController;
    }

    /**
     * Appends 38 keys without clearing first, so a second call without clear() duplicates every
     * entry. In this order "KEY_ERROR_PANEL" is asked before "KEY_BACK".
     */
    public void useKeyOrder() {
        LogUtils.i(TAG, "useKeyOrder()");
        this.mKeyOrder.add("KEY_ERROR_PANEL");
        this.mKeyOrder.add("KEY_INTERCEPT");
        this.mKeyOrder.add("KEY_BITSTREAM_CHANGE");
        this.mKeyOrder.add("KEY_INTERACT_STORY_SELECTION_VIEW");
        this.mKeyOrder.add("FULL_SCREEN_HINT");
        this.mKeyOrder.add("KEY_CLOUD_TICKET");
        this.mKeyOrder.add("KEY_BITSTREAM_INTRO");
        this.mKeyOrder.add("KEY_SHORT2FEATUR_VIEW");
        this.mKeyOrder.add("KEY_DETAIL_SPOT_LIGHT");
        this.mKeyOrder.add("KEY_TRUEVIEW_PINGBACK");
        this.mKeyOrder.add("KEY_AD_PAUSE");
        this.mKeyOrder.add("KEY_AD_PASTER");
        this.mKeyOrder.add("AIRECOGNIZE_VOICE_VISITOR");
        this.mKeyOrder.add("RECOGNITSTION_VIEW");
        this.mKeyOrder.add("KEY_WATCH_FEATURE_GUIDE_VIEW");
        this.mKeyOrder.add("MENU_VIEW");
        this.mKeyOrder.add("KEY_INTERACTIVE_VIEW");
        this.mKeyOrder.add("KEY_DIAMOND_RIGHT_VIEW");
        this.mKeyOrder.add("COMMON_TIP_VIEW");
        this.mKeyOrder.add("KEY_IVOS");
        this.mKeyOrder.add("KEY_IVOS_LAND");
        this.mKeyOrder.add("KEY_FOLLOW_UPLOADER_TIP_VIEW");
        this.mKeyOrder.add("KEY_SHORT_WITH_FEATURE_INFO");
        this.mKeyOrder.add("KEY_IMMERSIVE_PAUSE_TIP_VIEW");
        this.mKeyOrder.add("SEEKBAR_TITLE_VIEW");
        this.mKeyOrder.add("KEY_RETAINING_VIEW");
        this.mKeyOrder.add("KEY_FULL_SCREEN_RECOMMEND");
        this.mKeyOrder.add("KEY_AD_COMMONOVERLAY");
        this.mKeyOrder.add("KEY_RETAINING_NOTIFIER");
        this.mKeyOrder.add("key_vip_interceptor_view");
        this.mKeyOrder.add("key_concurrent_interceptor_view");
        this.mKeyOrder.add("KEY_SHORTVIDERO_GUIDE");
        this.mKeyOrder.add("KEY_SHORTVIDERO_LOADING");
        this.mKeyOrder.add("MULTI_SCENE_GUIDE");
        this.mKeyOrder.add("MULTI_SCENE");
        this.mKeyOrder.add("KEY_OPEN_VIEW");
        this.mKeyOrder.add("KEY_BACK");
        this.mKeyOrder.add("KEY_MEDIA_ACTION");
    }

    public void registerKeyEvent(String key, IKeyController keyController) {
        LogUtils.i(TAG, "registerKeyEvent key=", key, " keyController=", keyController);
        // Registering under an existing key replaces the earlier handler.
        this.mViewMap.put(key, new WeakReference(keyController));
    }

    /**
     * True for any key still in the map, even if its handler has already been garbage collected.
     */
    public boolean hasRegister(String key) {
        return this.mViewMap.containsKey(key);
    }

    public void unregister(String key) {
        LogUtils.d(TAG, "unregister key=", key);
        this.mViewMap.remove(key);
    }

    /**
     * Also empties the order list, so dispatchKeyEvent returns false until useKeyOrder is called
     * again.
     */
    public void clear() {
        LogUtils.i(TAG, "clear()");
        this.mViewMap.clear();
        this.mKeyOrder.clear();
    }

    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        LogUtils.i(TAG, "KeyCode=", Integer.valueOf(keyEvent.getKeyCode()), " Action=", Integer.valueOf(keyEvent.getAction()), " RepeatCount=", Integer.valueOf(keyEvent.getRepeatCount()));
        // The consumer sees every event, including ones no handler intercepts, before routing
        // begins.
        if (this.mKeyEventPbConsumer != null) {
            this.mKeyEventPbConsumer.accept(keyEvent);
        }
        // The first interceptor wins. If "MENU_VIEW" and "KEY_BACK" are both registered and both
        // intercept, the menu handler gets the event, and its dispatch result is returned as is,
        // even false, without trying later keys.
        Iterator it = this.mKeyOrder.iterator();
        while (it.hasNext()) {
            String key = (String) it.next();
            WeakReference<IKeyController> weakReference = (WeakReference) this.mViewMap.get(key);
            if (weakReference != null) {
                IKeyController iKeyController = weakReference.get();
                if (iKeyController != null && iKeyController.onInterceptKeyEvent(keyEvent)) {
                    LogUtils.i(TAG, "intercept key=", key);
                    return iKeyController.dispatchKeyEvent(keyEvent);
                }
            }
        }
        // Reached when no live handler intercepted or the order list is empty.
        return false;
    }

    public final void setKeyEventPingbackConsumer(Consumer<KeyEvent> keyEventIntConsumer) {
        this.mKeyEventPbConsumer = keyEventIntConsumer;
    }
}
