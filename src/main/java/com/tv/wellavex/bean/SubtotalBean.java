/*
 * Gson maps the JSON keys type and count onto these int fields.
 */
package com.tv.wellavex.bean;

import com.google.gson.annotations.SerializedName;

public class SubtotalBean {

    @SerializedName("type")
    public int videoType;

    @SerializedName("count")
    public int videoCount;
}
