package com.wellavex.provider.dal.net.http.response.collect

import com.wellavex.provider.dal.net.http.entity.collect.CollectNewItemEntity

import java.io.Serializable

/**
 * 收藏列表结果
 */
data class CollectListEntity(
        val list: List<CollectNewItemEntity>,
        val totalCount: String,
        val totalPage: String,
        val type: String
) : Serializable
