/*
 * Response whose data field carries the list of channels.
 */
package com.wellavex.provider.dal.net.http.entity.pptv

import com.wellavex.provider.dal.net.http.response.BaseHttpResponse

data class ChannelEntity(val data: List<ChannelDataEntity>) : BaseHttpResponse()
