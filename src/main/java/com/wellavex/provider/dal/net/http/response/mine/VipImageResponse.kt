/*
 * Wraps a VipImageInfoData payload, stored in list, as a BaseHttpResponse subclass.
 */
package com.wellavex.provider.dal.net.http.response.mine

import com.wellavex.provider.dal.net.http.response.BaseHttpResponse

data class VipImageResponse(val list: VipImageInfoData) : BaseHttpResponse()
