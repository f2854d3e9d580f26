/*
 * Carries the same four values as the common lucky data, read only through getters.
 */
package com.wellavex.provider.dal.net.http.entity.lucky;

import java.io.Serializable;

public class LuckyInfoDataEntity implements Serializable {
    public int drawCount;
    public int checkinCount;
    public int isCheckin;
    public String downApp;

    public int getCheckinCount() {
        return checkinCount;
    }

    public String getDownApp() {
        return downApp;
    }

    public int getDrawCount() {
        return drawCount;
    }

    /**
     * Despite the is prefix, this returns the raw int flag, not a boolean.
     */
    public int isCheckin() {
        return isCheckin;
    }
}
