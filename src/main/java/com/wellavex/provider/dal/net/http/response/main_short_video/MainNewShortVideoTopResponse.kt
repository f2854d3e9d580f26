package com.wellavex.provider.dal.net.http.response.main_short_video

import com.wellavex.provider.dal.net.http.entity.shortvideo.video.ShortVideoListItemEntity
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse

/**
 * 短视频顶部列表返回body
 *
 * @property data List<ShortVideoListItemEntity>
 */
data class MainNewShortVideoTopResponse(val data: List<ShortVideoListItemEntity>) : BaseHttpResponse()
