/*
 * Holds one Gson-parsed page of CollectVideoAndTopicEntity items plus its counts and type.
 */
package com.wellavex.provider.dal.net.http.response.collect

import com.google.gson.annotations.SerializedName
import com.wellavex.provider.dal.net.http.entity.collect.CollectVideoAndTopicEntity
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse

/**
 * JSON keys differ from field names: totalCount reads page_total and totalPage reads pageNum,
 * while the unannotated type is mutable.
 */
data class CollectVideoAndTopicResponse(

        @SerializedName("items")
        val list: List<CollectVideoAndTopicEntity>,

        @SerializedName("page_total")
        val totalCount: String,

        @SerializedName("pageNum")
        val totalPage: String,
        var type: String
): BaseHttpResponse()
