/*
 * Serializable event that carries a single isCollection flag.
 */
package com.tv.wellavex.ui.video.detail.event

import java.io.Serializable

data class CollcetionEvent(val isCollection: Boolean) : Serializable
