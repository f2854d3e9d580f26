package com.tv.wellavex.ui.thirdplay.iqiyi.event

import java.io.Serializable

/**
 * 切换语言（音轨）事件
 */
data class IQiyiPlaySwitchLanguageEvent(val languageId: String, val languageName: String) : Serializable
