/*
 * Wraps one DialogContent under data, with the shared fields inherited from BaseHttpResponse.
 */
package com.wellavex.provider.dal.net.http.entity.video.detail

import com.wellavex.provider.dal.net.http.response.BaseHttpResponse

data class DialogContentResponse(val data: DialogContent) : BaseHttpResponse()
