/*
 * Serializable event whose optional param flag defaults to null.
 */
package com.tv.wellavex.ui.video.detail.event

import java.io.Serializable

data class MusicJumpEvent(val param: Boolean? = null) : Serializable
