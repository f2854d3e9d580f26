// Stand-in (waits in pending with the view class it names) for the kotlinx.android.synthetic compiler plugin (Gradle only): the views of layout
// short_video_view_small_short_video by id, looked up with findViewById and kept by the view that found them, as the
// plugin's cache keeps them for a custom view (the player stays its panel's while full screen moves it).
package kotlinx.android.synthetic.main.short_video_view_small_short_video.view

import com.tv.wellavex.R
import kotlinx.android.synthetic.main.view_sport_small_video.cached

val android.view.View.shortVideoMoreTitle: com.dalsaria.gonzalez.view.GonTextView get() = cached<com.dalsaria.gonzalez.view.GonTextView>(R.id.shortVideoMoreTitle)!!
val android.view.View.shortVideoMoreView: android.view.View get() = cached<android.view.View>(R.id.shortVideoMoreView)!!
val android.view.View.shortVideoRightRv: com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView get() = cached<com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView>(R.id.shortVideoRightRv)!!
val android.view.View.shortVideoView: com.tv.wellavex.ui.sdk.kuran.player.XKRVideoView get() = cached<com.tv.wellavex.ui.sdk.kuran.player.XKRVideoView>(R.id.shortVideoView)!!
val android.view.View.shortVideoViewRoot: android.view.View get() = cached<android.view.View>(R.id.shortVideoViewRoot)!!
val android.view.View.size: android.view.View get() = cached<android.view.View>(R.id.size)!!
