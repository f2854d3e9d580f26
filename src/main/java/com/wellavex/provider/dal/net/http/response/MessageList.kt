/*
 * Serializable holder for the MainMessage items, exposed as a read-only List.
 */
package com.wellavex.provider.dal.net.http.response

import java.io.Serializable

data class MessageList(val list:List<MainMessage>):Serializable
