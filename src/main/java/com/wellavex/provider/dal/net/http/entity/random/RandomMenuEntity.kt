/*
 * Describes one menu entry holding RandomContentEntity groups; its generated equals and hashCode
 * include the reassignable isPlaying and isSelected flags.
 */
package com.wellavex.provider.dal.net.http.entity.random

import java.io.Serializable

data class RandomMenuEntity(
    val id:String,//序号
    val title:String,//名称
    val list:MutableList<RandomContentEntity>,
    var isPlaying:Boolean,
    var isSelected:Boolean
):Serializable
