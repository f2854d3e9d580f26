package com.ixraren.protocols.databean;

/** The fields of an ad report (request errors and tracking): position, ad, device and request. */
public class AdStatisticsFields {
    public String aci;
    public String aid;
    public String cnt;
    public String et;
    public String lc;
    public String make;
    public String mtp;
    public String mul;
    public String net_tp;
    public String osv;
    public String plf;
    public String posId;
    public String rqcd;
    public String rqul;
    /** The player's error code when the ad failed to play. */
    public String rsn;
    public String url;
    public String url_tp;
    public String ver;
    public String vv;
}
