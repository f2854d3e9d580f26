package com.tv.wellavex.ui.thirdplay.iqiyi.event

import java.io.Serializable

/**
 * 看点点击事件
 */
data class IQiyiSwitchStarPointFinishEvent(val starPointId: String) : Serializable
