/*
 * Serializable data event with one flag saying whether navigation changed.
 */
package com.tv.wellavex.ui.base.event

import java.io.Serializable

data class NavEditEvent(val isNavChanged: Boolean) : Serializable
