/*
 * Serializable data event with one success flag, compared by value.
 */
package com.tv.wellavex.ui.base.event

import java.io.Serializable

data class SingleBuySuccessEvent(val isSuccess: Boolean) : Serializable
