// Stand-in for the kotlinx.android.synthetic compiler plugin (Gradle only): the views of layout
// item_vip_top_video by id, looked up with findViewById.
package kotlinx.android.synthetic.main.item_vip_top_video.view

import com.tv.wellavex.R

val android.view.View.itemVipTopVideoPic: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.itemVipTopVideoPic)!!
val android.view.View.itemVipTopVideoScanView: com.tv.wellavex.ui.base.view.BaseScanningView get() = findViewById<com.tv.wellavex.ui.base.view.BaseScanningView>(R.id.itemVipTopVideoScanView)!!
val android.view.View.itemVipTopVideoViewActor: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.itemVipTopVideoViewActor)!!
val android.view.View.itemVipTopVideoViewBg: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.itemVipTopVideoViewBg)!!
val android.view.View.itemVipTopVideoViewDes: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.itemVipTopVideoViewDes)!!
val android.view.View.itemVipTopVideoViewFocus: android.view.View get() = findViewById<android.view.View>(R.id.itemVipTopVideoViewFocus)!!
val android.view.View.itemVipTopVideoViewName: com.tv.wellavex.common.view.MarqueeTextView get() = findViewById<com.tv.wellavex.common.view.MarqueeTextView>(R.id.itemVipTopVideoViewName)!!
val android.view.View.itemVipTopVideoViewShadow: android.view.View get() = findViewById<android.view.View>(R.id.itemVipTopVideoViewShadow)!!
val android.view.View.itemVipTopVideoViewTag: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.itemVipTopVideoViewTag)!!
