package com.wellavex.provider.bll.interactor.comb;

import java.io.Serializable;

/**
 * Written from its callers (the server answer that the data layer reads).
 */
public class ShortVideoSubscribeComb implements Serializable {

    public String items;
    public int maxcount;
    public int num;
    public String tid;

    public String getItems() {
        return items;
    }

    public int getMaxcount() {
        return maxcount;
    }

    public int getNum() {
        return num;
    }

    public String getTid() {
        return tid;
    }
}
