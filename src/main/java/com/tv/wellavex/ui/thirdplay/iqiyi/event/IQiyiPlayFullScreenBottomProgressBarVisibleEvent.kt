package com.tv.wellavex.ui.thirdplay.iqiyi.event

import java.io.Serializable

/**
 * 播放器全屏模式下显示底部局部进度条事件
 */
data class IQiyiPlayFullScreenBottomProgressBarVisibleEvent(val visible: Boolean) : Serializable
