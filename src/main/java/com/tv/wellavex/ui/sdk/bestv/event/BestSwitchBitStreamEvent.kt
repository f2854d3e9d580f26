package com.tv.wellavex.ui.sdk.bestv.event

import java.io.Serializable

/**
 * 修改码流事件
 *
 * @param index 当前码流的序号
 * */
data class BestSwitchBitStreamEvent(val index: Int) : Serializable
