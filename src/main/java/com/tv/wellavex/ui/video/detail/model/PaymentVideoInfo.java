package com.tv.wellavex.ui.video.detail.model;

import java.io.Serializable;

/**
 * The server's answer to a payment query of a video (ApiRequests.getPaymentVideoInfo):
 * error_code "0" = playable (link holds the episode's play urls), "1" = not paid, "2" = failed.
 * Written from its callers (PayLogicActivity, VideoActivity, DetailActivity).
 */
public class PaymentVideoInfo implements Serializable {

    public String error_code;

    /** Set along with error_code "1" when the server names what is to be paid; callers only test it. */
    public Object info;

    public LinkBean link;

    public String getError_code() {
        return error_code;
    }

    public LinkBean getLink() {
        return link;
    }

    /** The play urls of one paid episode. */
    public static class LinkBean implements Serializable {
        public String id;
        public String aid;
        public String epid;
        public String epname;
        public String eplink_st;
        public String eplink_sd;
        public String eplink_hq;
    }
}
