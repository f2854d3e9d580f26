// Stand-in (waits in pending with the view class it names) for the kotlinx.android.synthetic compiler plugin (Gradle only): the views of layout
// acitvity_pptv_detail by id, looked up with findViewById.
package kotlinx.android.synthetic.main.acitvity_pptv_detail

import com.tv.wellavex.R

val android.app.Activity.channelFl: android.widget.FrameLayout get() = findViewById<android.widget.FrameLayout>(R.id.channelFl)!!
val android.app.Activity.detailCl: androidx.constraintlayout.widget.ConstraintLayout get() = findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.detailCl)!!
val android.app.Activity.pptvVideoView: com.tv.wellavex.ui.sdk.pptv.player.PPTVVideoView get() = findViewById<com.tv.wellavex.ui.sdk.pptv.player.PPTVVideoView>(R.id.pptvVideoView)!!
val android.app.Activity.nextPlay: com.tv.wellavex.common.view.MarqueeTextView get() = findViewById<com.tv.wellavex.common.view.MarqueeTextView>(R.id.nextPlay)!!
val android.app.Activity.currentPlay: com.tv.wellavex.common.view.MarqueeTextView get() = findViewById<com.tv.wellavex.common.view.MarqueeTextView>(R.id.currentPlay)!!
val android.app.Activity.channelName: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.channelName)!!
val android.app.Activity.detailInfoList: com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView get() = findViewById<com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView>(R.id.detailInfoList)!!
val android.app.Activity.channelList: com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView get() = findViewById<com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView>(R.id.channelList)!!
