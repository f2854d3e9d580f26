/*
 * Serializable holder of a menu position and a content position, compared by identity.
 */
package com.tv.wellavex.ui.base.event

import java.io.Serializable

class RandomDialogClickEvent(val lastMenuPlayPosition: Int, val lastContentPlayPosition: Int) : Serializable
