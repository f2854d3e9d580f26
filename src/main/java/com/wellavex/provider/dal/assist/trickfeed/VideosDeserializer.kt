/*
 * Builds a VideosFeed in two passes: plainGson parses the whole feed, then each element of the raw
 * "items" array is parsed again into a concrete item class chosen by the feed's type code.
 * deserialize walks the array and calls parseItem for each element. Elements whose type maps to no
 * class are dropped, and the rebuilt list replaces feed.items.
 */
package com.wellavex.provider.dal.assist.trickfeed

import app.json.GsonProvider
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.wellavex.provider.dal.net.http.entity.video.multiple.VideosFeed
import com.wellavex.provider.dal.net.http.entity.video.multiple.VideosFeedItem
import com.wellavex.provider.dal.net.http.entity.video.multiple.VideosItemTitle
import com.wellavex.provider.dal.net.http.entity.video.multiple.VideosItemVideo
import com.wellavex.provider.dal.net.http.entity.video.multiple.VideosType
import java.lang.reflect.Type

/**
 *@description 聚合视频反序列化
 * items数组里面的没有被定义的类型不会被序列化成item ->这里要通过type自己序列化
 */
class VideosDeserializer : JsonDeserializer<VideosFeed> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): VideosFeed {
        val feed: VideosFeed = GsonProvider.plainGson.fromJson(json, typeOfT)
        val type = feed.type
        var jsonArray: JsonArray? = null
        val jsonObject = json?.asJsonObject

        if (jsonObject != null) {
            val feedItemJsonElement = jsonObject.get("items")
            // A missing "items" key leaves jsonArray null, so feed.items ends up as an empty list.
            jsonArray = feedItemJsonElement?.asJsonArray
        }

        val videosFeedItem = mutableListOf<VideosFeedItem>()

        jsonArray?.let {
            for (i in 0 until it.size()) {
                val itemJsonElement = it.get(i)
                // The type comes from the feed, not the element, so every item in one feed is
                // parsed into the same class.
                val item = parseItem(itemJsonElement, VideosType.fromCode(type))

                item?.let { result ->
                    videosFeedItem.add(result)
                }
            }
        }

        //用按类型解析出的item替换解析器生成的数据
        feed.items = videosFeedItem
        return feed
    }


    /**
     * 单独把item解析出来
     * @param itemJsonElement json元素
     * @param kind 类型
     */
    fun parseItem(itemJsonElement: JsonElement, kind: VideosType): VideosFeedItem? {
        // All six picture-count types parse to VideosItemVideo. Any other kind returns null, which
        // deserialize skips.
        val item: VideosFeedItem? = when (kind) {
            VideosType.TITLE -> {//解析标题
                GsonProvider.getGson().fromJson(itemJsonElement, VideosItemTitle::class.java)
            }
            VideosType.ONE_PIC,
            VideosType.TWO_PIC,
            VideosType.THREE_PIC,
            VideosType.FOUR_PIC,
            VideosType.FIVE_PIC,
            VideosType.SIX_PIC -> {//解析视频
                GsonProvider.getGson().fromJson(itemJsonElement, VideosItemVideo::class.java)
            }
            else -> null
        }

        return item
    }
}
