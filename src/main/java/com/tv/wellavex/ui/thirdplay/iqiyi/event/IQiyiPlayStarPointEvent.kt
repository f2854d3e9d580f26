package com.tv.wellavex.ui.thirdplay.iqiyi.event

import com.norlelor.sdk.player.IStarValuePoint

import java.io.Serializable

/**
 * 显示看点事件
 */
data class IQiyiPlayStarPointEvent(val data: IStarValuePoint?) : Serializable
