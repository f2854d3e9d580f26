/*
 * Wraps one single-buy offer in the shared response base; data is null when absent.
 */
package com.wellavex.provider.dal.net.http.entity.video.detail

import com.wellavex.provider.dal.net.http.response.BaseHttpResponse

data class SingleBuyResponse(
        val data: SingleBuy?): BaseHttpResponse()
