/*
 * Serializable holder of one visibility flag; as a plain class, it compares by identity.
 */
package com.tv.wellavex.ui.base.event

import java.io.Serializable

class MainTitleVisiableEvent(val isVisiable: Boolean) : Serializable
