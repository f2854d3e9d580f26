// Stand-in for the kotlinx.android.synthetic compiler plugin (Gradle only): the views of layout
// activity_new_album by id, looked up with findViewById.
package kotlinx.android.synthetic.main.activity_new_album

import com.tv.wellavex.R

val android.app.Activity.albumInfoList: com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView get() = findViewById<com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView>(R.id.albumInfoList)!!
val android.app.Activity.albumTitleList: com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView get() = findViewById<com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView>(R.id.albumTitleList)!!
val android.app.Activity.collectIv: com.dalsaria.gonzalez.view.GonImageView get() = findViewById<com.dalsaria.gonzalez.view.GonImageView>(R.id.collectIv)!!
val android.app.Activity.videoFrame: com.dalsaria.gonzalez.layout.GonFrameLayout get() = findViewById<com.dalsaria.gonzalez.layout.GonFrameLayout>(R.id.videoFrame)!!
val android.app.Activity.videoTitle: com.dalsaria.gonzalez.view.GonTextView get() = findViewById<com.dalsaria.gonzalez.view.GonTextView>(R.id.videoTitle)!!
val android.app.Activity.videoContainer: com.dalsaria.gonzalez.layout.GonFrameLayout get() = findViewById<com.dalsaria.gonzalez.layout.GonFrameLayout>(R.id.videoContainer)!!
val android.app.Activity.fullFrame: android.widget.FrameLayout get() = findViewById<android.widget.FrameLayout>(R.id.fullFrame)!!
val android.app.Activity.newAlbumBg: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.newAlbumBg)!!
val android.app.Activity.providerIv: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.providerIv)!!
