/*
 * Response type that adds one VideoTypeBean, as data, to BaseHttpResponse.
 */
package com.tv.wellavex.bean

import com.wellavex.provider.dal.net.http.response.BaseHttpResponse

data class ExternalJumpBean(val data: VideoTypeBean) : BaseHttpResponse()
