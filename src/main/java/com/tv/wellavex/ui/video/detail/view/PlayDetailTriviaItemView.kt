package com.tv.wellavex.ui.video.detail.view

import android.content.Context
import android.util.AttributeSet

/**
 * Card of one trivia (short clip) recommendation on the play detail page: the same tile as the
 * four-item recommendation (poster, tag, time, title, playing mark). Written from its caller.
 */
class PlayDetailTriviaItemView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : PlayDetailFourItemView(context, attrs, defStyleAttr)
