package com.tv.wellavex.ui.thirdplay.iqiyi.event

import java.io.Serializable

/**
 * 播放器播放速率切换完成事件
 */
data class IQiyiSwitchPlayRateFinishEvent(val speed: Float) : Serializable
