// Stand-in for the kotlinx.android.synthetic compiler plugin (Gradle only): the views of layout
// view_sport_small_video by id, looked up with findViewById.
package kotlinx.android.synthetic.main.view_sport_small_video

import com.tv.wellavex.R
import com.tv.wellavex.ui.main.sport.view.SportListSmallItemView
import com.tv.wellavex.ui.sdk.pptv.player.PPTVVideoView

val android.view.View.itemOne: SportListSmallItemView get() = findViewById<SportListSmallItemView>(R.id.itemOne)!!
val android.view.View.itemThree: SportListSmallItemView get() = findViewById<SportListSmallItemView>(R.id.itemThree)!!
val android.view.View.itemTwo: SportListSmallItemView get() = findViewById<SportListSmallItemView>(R.id.itemTwo)!!
val android.view.View.viewAll: android.view.View get() = findViewById<android.view.View>(R.id.viewAll)!!
val android.view.View.view_sport_small_video_pptv_video_view: PPTVVideoView get() = findViewById<PPTVVideoView>(R.id.view_sport_small_video_pptv_video_view)!!
val android.view.View.view_sport_small_video_rl: android.view.View get() = findViewById<android.view.View>(R.id.view_sport_small_video_rl)!!
