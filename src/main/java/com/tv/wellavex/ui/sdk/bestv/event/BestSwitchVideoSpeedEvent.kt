package com.tv.wellavex.ui.sdk.bestv.event

import java.io.Serializable

/**
 * 修改视频倍率事件
 *
 * @param speed 倍率
 * */
data class BestSwitchVideoSpeedEvent(val speed: Float) : Serializable
