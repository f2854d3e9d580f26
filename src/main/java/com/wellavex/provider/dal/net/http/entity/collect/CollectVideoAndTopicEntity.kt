package com.wellavex.provider.dal.net.http.entity.collect

/**
 * 节目和专题统一用此类接受对应数据
 *
 */
data class CollectVideoAndTopicEntity(
        val aid: String,

        /**
         * 图片地址
         */
        val pic: String,

        /**
         * 图片地址
         */
        val img: String,

        /**
         * 内容标题
         */
        val title: String,

        val is_aqyplayer: String,

        val fullscreen: String,

        /**
         * 内容标签
         */
        val tag: String,

        val topId: String,

        /**
         * 播放源
         */
        val play_source: String,

        /**
         * 评分
         */
        val score: String,

        val type: String
) : CollectBaseEntity()
