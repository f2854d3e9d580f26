// Stand-in for the kotlinx.android.synthetic compiler plugin (Gradle only): the views of layout
// activity_music_detail by id, looked up with findViewById.
package kotlinx.android.synthetic.main.activity_music_detail

import com.tv.wellavex.R

val android.app.Activity.music_collect: com.dalsaria.gonzalez.view.GonTextView get() = findViewById<com.dalsaria.gonzalez.view.GonTextView>(R.id.music_collect)!!
val android.app.Activity.music_buy_vip: com.dalsaria.gonzalez.view.GonTextView get() = findViewById<com.dalsaria.gonzalez.view.GonTextView>(R.id.music_buy_vip)!!
val android.app.Activity.music_rv: com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView get() = findViewById<com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView>(R.id.music_rv)!!
val android.app.Activity.music_video_container: com.dalsaria.gonzalez.layout.GonFrameLayout get() = findViewById<com.dalsaria.gonzalez.layout.GonFrameLayout>(R.id.music_video_container)!!
val android.app.Activity.music_video_bg: com.dalsaria.gonzalez.view.GonView get() = findViewById<com.dalsaria.gonzalez.view.GonView>(R.id.music_video_bg)!!
val android.app.Activity.music_video_title: com.dalsaria.gonzalez.view.GonTextView get() = findViewById<com.dalsaria.gonzalez.view.GonTextView>(R.id.music_video_title)!!
val android.app.Activity.fullScreenVideoContainer: com.dalsaria.gonzalez.layout.GonFrameLayout get() = findViewById<com.dalsaria.gonzalez.layout.GonFrameLayout>(R.id.fullScreenVideoContainer)!!
