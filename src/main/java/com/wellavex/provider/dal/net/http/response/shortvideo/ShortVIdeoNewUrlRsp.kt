/*
 * Response whose data field wraps one ShortNewUrl, on top of BaseHttpResponse's inherited members.
 */
package com.wellavex.provider.dal.net.http.response.shortvideo

import com.wellavex.provider.dal.net.http.response.BaseHttpResponse

data class ShortVIdeoNewUrlRsp(val data : ShortNewUrl) :BaseHttpResponse()
