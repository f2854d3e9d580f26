/*
 * Gives factory and backlight settings one entry point. getInstance returns the subclass instance
 * that PptvContext holds under "pptv.tv_factory", and the abstract methods reach the boot
 * environment, model id, reset flags and backlight configuration. Several hooks have default
 * bodies that do nothing or return a fixed value, so a subclass overrides only the ones it needs.
 * The string constants are key names, and getMutableKey lists fourteen of them.
 */
package com.ixraren.framework.tv;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixraren.framework.PptvContext;

public abstract class TvFactoryManager {
    /**
     * Static, so it holds the context from the most recent getInstance call and is shared by every
     * caller.
     */
    private static Context mContext;

    protected TvFactoryManager() {
    }

    public static TvFactoryManager getInstance(Context context) {
        // Each call overwrites the stored context before the lookup, so the lookup always uses the
        // context just passed in.
        TvFactoryManager.mContext = context;
        return (TvFactoryManager) PptvContext.getInstance(mContext).getSystemService("pptv.tv_factory");
    }

    public void loadConfigs() {

    }

    /**
     * Returns false by default, so unless a subclass overrides this method, prefs is ignored and
     * no reload is requested.
     */
    public boolean needReloadConfig(SharedPreferences prefs) {
        return false;
    }

    public void loadChannelRom(SharedPreferences prefs) {
    }

    public void loadDataEveryBoot(SharedPreferences factoryPrefs) {

    }

    /**
     * Returns null by default, so a caller must handle a missing model id unless the subclass
     * overrides this method.
     */
    public String getPptvModelId() {
        return null;
    }

    public abstract void setLog(boolean logOpen);

    public abstract boolean setMbootEnvironment(String key, String value);

    public abstract String getMbootEnvironment(String key);

    public abstract void setPptvModelId(String modelId);

    public abstract void setZalneraBrowsingPicState(boolean picOpen);

    public abstract void setOtherSourceOpen(boolean otherSourceOpen);

    public abstract void setFactoryResetEnv(boolean enable);

    public abstract void clearFactoryResetEnv();

    public static final String POINT_A_APL = "dbc_a_apl";
    public static final String POINT_A_DUTY = "dbc_a_duty";
    public static final String POINT_B_APL = "dbc_b_apl";
    public static final String POINT_B_DUTY = "dbc_b_duty";
    public static final String POINT_C_APL = "dbc_c_apl";
    public static final String POINT_C_DUTY = "dbc_c_duty";
    public static final String POINT_D_APL = "dbc_d_apl";
    public static final String POINT_D_DUTY = "dbc_d_duty";
    public static final String POINT_E_APL = "dbc_e_apl";
    public static final String POINT_E_DUTY = "dbc_e_duty";

    public static final String CHANGE_STEP = "dbc_change_step";
    public static final String CHANGE_INTERVAL = "dbc_change_interval";
    public static final String SCALER_MOTION_THRESHOLD = "dbc_scaler_motion_threshold";
    public static final String STILL_PICTURE_THRESHOLD = "dbc_still_picture_threshold";
    public static final int POINT_X = 0;
    public static final int POINT_Y = 1;
    /**
     * Three distinct int states, 0, 1 and 2; code comparing against them should use these names
     * rather than the raw numbers.
     */
    public static final int DYNAMIC_BACKLIGHT_STATE_ON = 0;
    public static final int DYNAMIC_BACKLIGHT_STATE_CLOSING = 1;
    public static final int DYNAMIC_BACKLIGHT_STATE_OFF = 2;
    /**
     * This key is not part of the array returned by getMutableKey.
     */
    public static final String SUPERPOSITION_COEFFICIENTS = "superposition_coefficients";

    public enum PointType {
        A,
        B,
        C,
        D,
        E
    }

    /**
     * Holds fourteen names: the APL and duty keys of the five points A to E in that order, then
     * the change step, the change interval and the two thresholds. getMutableKey returns this same
     * array, so a caller that writes into it changes it for every later caller.
     */
    private static final String[] mMutableKey = new String[]{
            POINT_A_APL, POINT_A_DUTY, POINT_B_APL, POINT_B_DUTY,
            POINT_C_APL, POINT_C_DUTY, POINT_D_APL, POINT_D_DUTY, POINT_E_APL, POINT_E_DUTY,
            CHANGE_STEP, CHANGE_INTERVAL,SCALER_MOTION_THRESHOLD,STILL_PICTURE_THRESHOLD};

    public static String[] getMutableKey() {
        return mMutableKey;
    }

    public abstract void readBacklightConfig();

    public abstract void setDynamicBacklightConfig(String key, int value);

    public abstract int getDynamicBacklightConfig(String key);

    public abstract void setDynamicBacklightOnOff(boolean state);

    public abstract int getDynamicBacklightThreadState();

    public abstract void dynamicBacklight();



}
