package com.wellavex.provider.dal.net.http.response.pingbao

import com.wellavex.provider.dal.net.http.entity.pingbao.ScreenSaverRootEntity
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse

/**
 * 屏幕屏保
 */
data class ScreenSaverResponse(val data: ScreenSaverRootEntity): BaseHttpResponse()
