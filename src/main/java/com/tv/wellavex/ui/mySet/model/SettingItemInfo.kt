package com.tv.wellavex.ui.mySet.model

import java.io.Serializable

/**
 * desc 我的页面菜单选项的数据类
 */
data class SettingItemInfo(val title: String, val subTitle: String = "", val type: Int) : Serializable
