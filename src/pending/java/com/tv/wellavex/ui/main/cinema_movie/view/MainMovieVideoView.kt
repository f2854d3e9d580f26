/*
 * Subclasses the XKRVideoView player view and runs its initVideoView setup on construction.
 */
package com.tv.wellavex.ui.main.cinema_movie.view

import android.content.Context
import com.tv.wellavex.ui.sdk.kuran.player.XKRVideoView

class MainMovieVideoView(context: Context) : XKRVideoView(context) {

    init {
        super.initVideoView()
    }

}
