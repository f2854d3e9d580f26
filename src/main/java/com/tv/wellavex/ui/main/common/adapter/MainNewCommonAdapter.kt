/*
 * Subclasses supply view holder creation, binding and item count for any RecyclerView.ViewHolder
 * type.
 */
package com.tv.wellavex.ui.main.common.adapter

import android.support.v7.widget.RecyclerView

/**
 * 首页通用数据适配器
 */
abstract class MainNewCommonAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object
}
