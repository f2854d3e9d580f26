package com.tv.wellavex.ui.sdk.bestv.event

import java.io.Serializable

/**
 * 修改视频比例事件
 *
 * @param rationId 缩放比例
 */
data class BestSwitchVideoLayoutEvent(val rationId: Int) : Serializable
