/*
 * Declares the system-level TV property keys and the operations a platform implementation of
 * TvSystem must supply, such as restores, logo loading and GPU adjustments. Each key is built once
 * as a static field, tagged with its value class and with TvSystem as owner, then registered by
 * name in a static map so callers can resolve a key from its string. Instances come from the
 * framework's service lookup rather than direct construction. The class also keeps a list of
 * sleep-time listeners, and implementations call the notify methods to fan changes out to them.
 */
package com.ixraren.framework.tv;

import android.content.Context;

import com.ixraren.framework.PptvContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * TV system,for system upgrade, language settings,etc.
 */
public abstract class TvSystem extends TvProperties {

    /**
     * TV OSD language(internal)
     */
    public enum Language {
        EN, ZH
    }

    /**
     * TV Digital Audio Output(internal)
     */
    public enum DigitalAudioOutput {
        OFF, PCM, RAW
    }

    /************** System Preperty **************/
    public static final Key<Long> PROP_CURRENT_TIME = new Key<Long>("PROP_CURRENT_TIME")
            .setGenericClass(Long.class).setOwnerClass(TvSystem.class);
    /**
     * Each key is named with the same string as its field, which is what lets getKey(name) return
     * the matching field; setGenericClass and setOwnerClass are chained, so each must return a
     * type assignable to the declared field.
     */
    public static final MutableKey<Integer> PROP_SLEEP_TIME = new MutableKey<Integer>(
            "PROP_SLEEP_TIME")
            .setGenericClass(Integer.class).setOwnerClass(TvSystem.class);
    public static final MutableKey<Boolean> PROP_BLUE_SCREEN = new MutableKey<Boolean>(
            "PROP_BLUE_SCREEN")
            .setGenericClass(Boolean.class).setOwnerClass(TvSystem.class);
    public static final MutableKey<Language> PROP_LANGUAGE = new MutableKey<Language>(
            "PROP_LANGUAGE")
            .setGenericClass(Language.class).setOwnerClass(TvSystem.class);
    public static final MutableKey<Boolean> PROP_HDMI_CEC = new MutableKey<Boolean>(
            "PROP_HDMI_CEC")
            .setGenericClass(Boolean.class).setOwnerClass(TvSystem.class);
    public static final MutableKey<Boolean> PROP_HDMI_ARC = new MutableKey<Boolean>(
            "PROP_HDMI_ARC")
            .setGenericClass(Boolean.class).setOwnerClass(TvSystem.class);
    public static final MutableKey<Boolean> PROP_AUTO_STANDBY = new MutableKey<Boolean>(
            "PROP_AUTO_STANDBY")
            .setGenericClass(Boolean.class).setOwnerClass(TvSystem.class);
    public static final Key<Integer> PROP_REMAINING_SLEEP_TIME = new Key<Integer>(
            "PROP_REMAINING_SLEEP_TIME")
            .setGenericClass(Integer.class).setOwnerClass(TvSystem.class);
    public static final MutableKey<Boolean> PROP_SOUND_ARC_MUTE = new MutableKey<Boolean>(
            "PROP_SOUND_ARC_MUTE")
            .setGenericClass(Boolean.class).setOwnerClass(TvSystem.class);
    public static final MutableKey<Boolean> PROP_SOUND_MUTE = new MutableKey<Boolean>(
            "PROP_SOUND_MUTE")
            .setGenericClass(Boolean.class).setOwnerClass(TvSystem.class);
    public static final MutableKey<Integer> PROP_SOUND_VOLUME = new MutableKey<Integer>(
            "PROP_SOUND_VOLUME")
            .setGenericClass(Integer.class).setOwnerClass(TvSystem.class);
    public static final MutableKey<Integer> PROP_SOUND_ARC_VOLUME = new MutableKey<Integer>(
            "PROP_SOUND_ARC_VOLUME")
            .setGenericClass(Integer.class).setOwnerClass(TvSystem.class);
    public static final Key<Boolean> PROP_SOUND_ARC_CONNECTED = new Key<Boolean>(
            "PROP_SOUND_ARC_CONNECTED")
            .setGenericClass(Boolean.class).setOwnerClass(TvSystem.class);
    public static final MutableKey<Boolean> PROP_LISTEN_ALONE = new MutableKey<Boolean>(
            "PROP_LISTEN_ALONE")
            .setGenericClass(Boolean.class).setOwnerClass(TvSystem.class);
    public static final MutableKey<DigitalAudioOutput> PROP_DIGITAL_AUDIO_OUTPUT = new MutableKey<DigitalAudioOutput>(
            "PROP_DIGITAL_AUDIO_OUTPUT")
            .setGenericClass(DigitalAudioOutput.class).setOwnerClass(TvSystem.class);
    public static final MutableKey<Boolean> PROP_SYSTEM_SIGNAL_LOST_POWER_OFF = new MutableKey<Boolean>(
            "PROP_SYSTEM_SIGNAL_LOST_POWER_OFF").setGenericClass(Boolean.class).setOwnerClass(
            TvSystem.class);
    public static final MutableKey<Boolean> PROP_UART_STATE = new MutableKey<Boolean>(
            "PROP_UART_STATE").setGenericClass(Boolean.class).setOwnerClass(TvSystem.class);

    public static final MutableKey<Integer> PROP_POWERON_MUSIC_VOLUME = new MutableKey<Integer>(
            "PROP_POWERON_MUSIC_VOLUME").setGenericClass(Integer.class).setOwnerClass(
            TvSystem.class);

    /**
     * LinkedHashMap keeps the insertion order of the static block, so iterating getKeyMap yields
     * keys in the order listed there; a key declared as a field but not put here is not found by
     * getKey.
     */
    private static Map<String, Key> mKeys = new LinkedHashMap<String, Key>();
    static {
        mKeys.put(PROP_CURRENT_TIME.getName(), PROP_CURRENT_TIME);
        mKeys.put(PROP_SLEEP_TIME.getName(), PROP_SLEEP_TIME);
        mKeys.put(PROP_BLUE_SCREEN.getName(), PROP_BLUE_SCREEN);
        mKeys.put(PROP_LANGUAGE.getName(), PROP_LANGUAGE);
        mKeys.put(PROP_HDMI_CEC.getName(),PROP_HDMI_CEC);
        mKeys.put(PROP_HDMI_ARC.getName(),PROP_HDMI_ARC);
        mKeys.put(PROP_AUTO_STANDBY.getName(),PROP_AUTO_STANDBY);
        mKeys.put(PROP_REMAINING_SLEEP_TIME.getName(),PROP_REMAINING_SLEEP_TIME);
        mKeys.put(PROP_SOUND_ARC_MUTE.getName(), PROP_SOUND_ARC_MUTE);
        mKeys.put(PROP_SOUND_MUTE.getName(), PROP_SOUND_MUTE);
        mKeys.put(PROP_SOUND_VOLUME.getName(), PROP_SOUND_VOLUME);
        mKeys.put(PROP_SOUND_ARC_VOLUME.getName(), PROP_SOUND_ARC_VOLUME);
        mKeys.put(PROP_SOUND_ARC_CONNECTED.getName(), PROP_SOUND_ARC_CONNECTED);
        mKeys.put(PROP_LISTEN_ALONE.getName(), PROP_LISTEN_ALONE);
        mKeys.put(PROP_DIGITAL_AUDIO_OUTPUT.getName(), PROP_DIGITAL_AUDIO_OUTPUT);
        mKeys.put(PROP_SYSTEM_SIGNAL_LOST_POWER_OFF.getName(), PROP_SYSTEM_SIGNAL_LOST_POWER_OFF);
        mKeys.put(PROP_UART_STATE.getName(),PROP_UART_STATE);
        mKeys.put(PROP_POWERON_MUSIC_VOLUME.getName(), PROP_POWERON_MUSIC_VOLUME);
    }

    /**
     * Returns null for any name that is not registered, including null.
     */
    public static Key getKey(String str) {
        return mKeys.get(str);
    }

    public static Map<String, Key> getKeyMap() {
        // Hands out the shared map itself rather than a copy, so a caller's put or remove changes
        // what getKey returns for every caller.
        return mKeys;
    }

    /**
     * Protected so instances are obtained through getInstance or created by subclasses.
     */
    protected TvSystem() {
    }

    /**
     * Static and replaced on every getInstance call, so it holds whichever Context was passed
     * last, shared by all instances.
     */
    private static Context mContext;

    public static TvSystem getInstance(Context context) {
        mContext = context;
        // The service registered as "pptv.tv_system" is cast to TvSystem, so that object must be a
        // TvSystem subclass or the cast throws ClassCastException; mContext is already set before
        // the lookup runs.
        return (TvSystem) PptvContext.getInstance(context)
                .getSystemService("pptv.tv_system");
    }

    /**
     * system reset, settings in the database will be restore with default values, they are: <br/>
     * Channel may be reset to default <br/>
     * The USB content <font color="#FF3300">WILL NOT BE DELETED</font>. <br/>
     * Network configuration will be reset to default.(and stopped?) <br/>
     * System language may be reset to default. <br/>
     * On Screen Display may be reset to default. <br/>
     * Media browser content will <font color="#FF3300">WILL NOT BE DELETED</font>
     */
    public abstract boolean restoreSystem();

    /**
     * AV mode, AV video setting, sound setting,etc. will reset to default after called
     * this method.(All)
     */
    public abstract boolean restoreWithoutData();

    /**
     * Reset the Play Channel to InputShareMemery
     */
    public abstract boolean reset();

    /**
     * Updates the logo
     */
    public abstract boolean loadLogo();

    /**
     * if player is playing, should call this method.
     */
    public abstract void lowerGPU();

    /**
     * if player is playing, should call this method.
     */
    public abstract void upperGPU();

    /**
     * The synchronized wrapper makes single add, remove and indexOf calls thread-safe; the notify
     * methods copy it first, so callbacks run on the copy, outside the list's lock.
     */
    private List<OnTvSleepTimeListener> mTvSleepTimeListenersList = Collections
            .synchronizedList(new ArrayList<OnTvSleepTimeListener>());

    /**
     * All three callbacks are invoked only through the notify methods below, each on every
     * listener registered at the time of the call.
     */
    public interface OnTvSleepTimeListener {
        public void onSleepTimeChange();

        public void onRemainingSleepTimeChange(int time);

        public void OnSystemSignalLostPowerOffTimeChange(int time);
    }

    /***
     * Registers/unregister a callback to be invoked when the sleep time, the remaining sleep
     * time or the signal lost power off time changes.
     */
    public void registerTvSleepTimeChangeListener(OnTvSleepTimeListener listener) {
        if (listener == null)
            throw new IllegalArgumentException("listener must not be null");
        // indexOf compares with equals, so a listener equal to one already registered is not added
        // twice and receives each notification once.
        if (mTvSleepTimeListenersList.indexOf(listener) < 0) {
            mTvSleepTimeListenersList.add(listener);
        }
    }

    public void unregisterTvSleepTimeChangeListener(OnTvSleepTimeListener listener) {
        if (listener == null)
            throw new IllegalArgumentException("listener must not be null");
        // Removes the first equal entry; a listener that was never registered is ignored without
        // error.
        mTvSleepTimeListenersList.remove(listener);
    }

    public void notifyTvSleepTimeChangeListener() {
        // Iterating a copy lets a listener unregister itself, or register another, from inside its
        // callback without a ConcurrentModificationException; such changes take effect from the
        // next notification.
        for (OnTvSleepTimeListener mListener : new ArrayList<OnTvSleepTimeListener>(
                mTvSleepTimeListenersList)) {
            if (mListener != null) {
                mListener.onSleepTimeChange();
            }
        }
    }

    public void notifyTvRemainingSleepTimeChangeListener(int time) {
        // time is passed through unchanged to every listener in registration order; no range check
        // is made here.
        for (OnTvSleepTimeListener mListener : new ArrayList<OnTvSleepTimeListener>(
                mTvSleepTimeListenersList)) {
            if (mListener != null) {
                mListener.onRemainingSleepTimeChange(time);
            }
        }
    }

    public void notifySystemSignalLostPowerOffTimeChangeListener(int time) {
        // Same snapshot pattern, forwarding time to OnSystemSignalLostPowerOffTimeChange.
        for (OnTvSleepTimeListener mListener : new ArrayList<OnTvSleepTimeListener>(
                mTvSleepTimeListenersList)) {
            if (mListener != null) {
                mListener.OnSystemSignalLostPowerOffTimeChange(time);
            }
        }
    }

}
