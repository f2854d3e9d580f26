// Stand-in for the kotlinx.android.synthetic compiler plugin (Gradle only): the views of layout
// view_sport_small_video by id, looked up with findViewById and kept by the view that found them, as the
// plugin's cache keeps them for a custom view (the player stays its panel's while full screen moves it).
package kotlinx.android.synthetic.main.view_sport_small_video

import com.tv.wellavex.R
import com.tv.wellavex.ui.main.sport.view.SportListSmallItemView
import com.tv.wellavex.ui.sdk.pptv.player.PPTVVideoView

@Suppress("UNCHECKED_CAST")
internal fun <T : android.view.View> android.view.View.cached(id: Int): T? =
    (getTag(id) ?: findViewById<T>(id)?.also { setTag(id, it) }) as T?

val android.view.View.itemOne: SportListSmallItemView get() = cached<SportListSmallItemView>(R.id.itemOne)!!
val android.view.View.itemThree: SportListSmallItemView get() = cached<SportListSmallItemView>(R.id.itemThree)!!
val android.view.View.itemTwo: SportListSmallItemView get() = cached<SportListSmallItemView>(R.id.itemTwo)!!
val android.view.View.viewAll: android.view.View get() = cached<android.view.View>(R.id.viewAll)!!
val android.view.View.view_sport_small_video_pptv_video_view: PPTVVideoView get() = cached<PPTVVideoView>(R.id.view_sport_small_video_pptv_video_view)!!
val android.view.View.view_sport_small_video_rl: android.view.View get() = cached<android.view.View>(R.id.view_sport_small_video_rl)!!
