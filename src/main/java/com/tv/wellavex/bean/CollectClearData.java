/*
 * Carries a numeric code, a message text and a boolean result flag.
 */
package com.tv.wellavex.bean;

public class CollectClearData implements BaseBean {

    public int code;
    public String message;
    public boolean result;

}
