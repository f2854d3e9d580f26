package com.tv.wellavex.ui.main.mine.record.event

import java.io.Serializable

/**
 * 删除单个播放记录
 * 最近观看
 */
data class PlayRecordSingleDeleteEvent(val position: Int,val delId: String) : Serializable
