/*
 * Serializable data event holding one integer position, compared by value.
 */
package com.tv.wellavex.ui.base.event

import java.io.Serializable

data class BaseHeadFocusEvent(val position: Int) : Serializable
