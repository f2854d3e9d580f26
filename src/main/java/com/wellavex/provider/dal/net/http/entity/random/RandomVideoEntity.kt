package com.wellavex.provider.dal.net.http.entity.random

import com.wellavex.provider.dal.net.http.entity.video.detail.JumpConfig
import java.io.Serializable

/**
 * Serializing throws unless JumpConfig is Serializable; a null jumpConfig serializes without
 * error.
 */
data class RandomVideoEntity(
    val aid:String,//视频唯一标示
    val title:String,//标题
    val startime:String,//开始播放的时间
    val endtime:String,//结束播放时间
    val eqlen:String,//视频时长
    var isPlaying:Boolean,//是否正在播放中
    var playState:Int = 0,//播放状态
    val jumpType:String, //跳转方式
    val jumpConfig: JumpConfig?//跳转参数
):Serializable
