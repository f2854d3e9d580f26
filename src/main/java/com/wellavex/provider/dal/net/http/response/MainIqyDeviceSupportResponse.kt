/*
 * Carries one MainIqyDeviceSupportEntity as data on top of BaseHttpResponse.
 */
package com.wellavex.provider.dal.net.http.response

data class MainIqyDeviceSupportResponse(val data: MainIqyDeviceSupportEntity):BaseHttpResponse()
