package com.norlelor.sdk.player;

import android.view.KeyEvent;

import java.util.List;

/**
 * interface for ad control.
 * <ul> 
 * <li>setAdEventListener : take in a AdEventListener</li>
 * <li>dispatchAdEvent : dispatch AdEvent base code</li>
 * <li>dispatchKeyEvent : dispatch remote key</li>
 * </ul>
 */
public interface IAdController {    
    /**
     * set a AdEventListener to handle callbacks of AdEvent.
     * @param listener -- the AdEventListener
     */
    void setAdEventListener(AdEventListener listener);
    
    /**
     * dispatch a AdEvent base code.
     * @param event -- @See AdEvent
     * @return true if success
     */
    boolean dispatchAdEvent(int event);

    /**
     * dispatch remote key
     * @param event -- KeyEvent
     * @return true if success
     */
    boolean dispatchKeyEvent(KeyEvent event);
    
    /**
     * One callback can carry several AdEvent codes as a list. The declared codes are 3300, 3301
     * and 3303-3305, with no 3302, so don't assume every value in that span has a name.
     */
    public interface AdEventListener {
        /**
         * Callback method when a AdEvent occurred.
         * 
         * @param eventList
         *            AdEvent Event list.
         * 
         * @see AdEvent
         */
        void onAdEvent(List<Integer> eventList);
    }
    
    /**
     * a set of AdEvent code declarations.
     */
    public static final class AdEvent {

        /** advertisement event: idle. */
        public static final int AD_EVENT_IDLE = 3300;

        /** advertisement event: enter. */
        public static final int AD_EVENT_ENTER = 3301;
        
        /** advertisement event: skip. */
        public static final int AD_EVENT_SKIP_AD = 3303;
        
        /** advertisement event: exit. */
        public static final int AD_EVENT_EXIT = 3304;
        
        /** advertisement event: interaction. */
        public static final int AD_EVENT_INTERACTION = 3305;
    }
}
