package com.tv.wellavex.bean;

/** The server's answer to a collect or uncollect: the same code, message and result as CollectClearData's. */
public class CollectData extends CollectClearData {

    public boolean isResult() {
        return result;
    }
}
