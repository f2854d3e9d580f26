package com.tv.wellavex.ui.thirdplay.iqiyi.event

import java.io.Serializable

/**
 * 切换播放速率事件
 */
data class IQiyiPlaySwitchPlayRateEvent(val speed: Float) : Serializable
