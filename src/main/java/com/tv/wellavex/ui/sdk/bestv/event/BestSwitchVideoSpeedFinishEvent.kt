package com.tv.wellavex.ui.sdk.bestv.event

import java.io.Serializable

/**
 * 修改视频倍率完成事件
 *
 * @param result 修改结果
 * @param speedId 修改后的id
 * */
data class BestSwitchVideoSpeedFinishEvent(val result: Boolean, val speedId: Float) : Serializable
