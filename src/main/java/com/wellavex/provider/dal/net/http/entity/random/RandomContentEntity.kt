/*
 * Describes one content group whose items list holds RandomVideoEntity videos; only isPlaying can
 * be reassigned.
 */
package com.wellavex.provider.dal.net.http.entity.random

import java.io.Serializable

data class RandomContentEntity(
    val id:String,//播放id
    val title:String,//内容标题
    val type:String,//播放方式
    val items:MutableList<RandomVideoEntity>,//视频合集
    var isPlaying:Boolean
):Serializable
