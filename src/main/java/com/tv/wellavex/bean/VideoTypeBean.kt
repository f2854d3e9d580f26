/*
 * Data class holding an integer is_aqyplayer value and a fullscreen string.
 */
package com.tv.wellavex.bean

data class VideoTypeBean(
        val is_aqyplayer: Int,
        val fullscreen: String
) : BaseBean
