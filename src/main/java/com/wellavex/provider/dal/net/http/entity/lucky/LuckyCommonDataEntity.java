/*
 * Holds draw and check-in counters, a check-in flag kept as an int and a downApp string, all read
 * through getters.
 */
package com.wellavex.provider.dal.net.http.entity.lucky;

import java.io.Serializable;

public class LuckyCommonDataEntity implements Serializable {

    public int drawCount;

    public int checkinCount;

    /**
     * isCheckin is an int, so callers compare its value rather than test a boolean.
     */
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

    public int getIsCheckin() {
        return isCheckin;
    }
}
