/*
 * Serializable data class holding one channel id string, compared by value.
 */
package com.tv.wellavex.ui.main.sport.event

import java.io.Serializable

data class PPTVChannelChangeEvent(val chanelId: String) : Serializable
