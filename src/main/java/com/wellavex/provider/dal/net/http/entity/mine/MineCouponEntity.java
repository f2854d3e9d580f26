package com.wellavex.provider.dal.net.http.entity.mine;

import java.io.Serializable;

/**
 * Written from its callers (the server answer that the data layer reads).
 */
public class MineCouponEntity implements Serializable {

    public String aid;
    public String exchangeEndTime;
    public String exchangeStartTime;
    public String filmName;
    public String filmPic;
    public com.wellavex.provider.support.router.RouterInfo jumpConfig;
    public String reason;
    public String deadline;

    public String getAid() {
        return aid;
    }

    public String getExchangeEndTime() {
        return exchangeEndTime;
    }

    public String getExchangeStartTime() {
        return exchangeStartTime;
    }

    public String getFilmName() {
        return filmName;
    }

    public String getFilmPic() {
        return filmPic;
    }

    public com.wellavex.provider.support.router.RouterInfo getJumpConfig() {
        return jumpConfig;
    }
}
