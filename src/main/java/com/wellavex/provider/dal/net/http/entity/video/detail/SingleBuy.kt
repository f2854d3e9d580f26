/*
 * Holds one single-purchase price offer for a video, filled from JSON by Gson; annotated fields
 * read differently named keys, so JSON "price" lands in userPayPrice, "oldPrice" in originPrice
 * and "vip_price" in vipPrice.
 */
package com.wellavex.provider.dal.net.http.entity.video.detail

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Implements Serializable so instances can be written with Java serialization; Gson sets fields by
 * reflection, so a key missing from the JSON may leave even a non-null field null.
 */
data class SingleBuy(
        var aid: String,
        val iqyid:String,
        val title: String?,
        val pic: String,
        val bg: String,
        val discount: Int,
        @SerializedName("price")
        val userPayPrice: String?,
        @SerializedName("oldPrice")
        val originPrice: String?,
        @SerializedName("vip_price")
        val vipPrice: String?,
        val indate: String,
        val payment: String,
        val indateString: String?,
        val priceStr: String,
        val surl: String,
        @SerializedName("pay_type_icon")
        val payTypeUrl:String,
        @SerializedName("subtitle")
        val newPayTip1:String?,
        @SerializedName("preferentialTitle")
        val newPayTip2:String?,
        val buyFlag: Int?) : Serializable
