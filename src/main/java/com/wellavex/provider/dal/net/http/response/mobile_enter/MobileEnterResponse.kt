/*
 * Carries a non-null MobileEnterInfoEntity in data; the generated equals and copy cover only data,
 * not inherited BaseHttpResponse state.
 */
package com.wellavex.provider.dal.net.http.response.mobile_enter

import com.wellavex.provider.dal.net.http.entity.mobile_enter.MobileEnterInfoEntity
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse

data class MobileEnterResponse(val data: MobileEnterInfoEntity): BaseHttpResponse()
