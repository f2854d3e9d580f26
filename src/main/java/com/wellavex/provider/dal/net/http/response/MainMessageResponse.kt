/*
 * Carries a MessageList as data on top of BaseHttpResponse.
 */
package com.wellavex.provider.dal.net.http.response

data class MainMessageResponse(val data:MessageList):BaseHttpResponse()
