// Stand-in for the kotlinx.android.synthetic compiler plugin (Gradle only): the views of layout
// item_play_detail_full_screen_header_layout by id, looked up with findViewById.
package kotlinx.android.synthetic.main.item_play_detail_full_screen_header_layout.view

import com.dalsaria.gonzalez.view.GonTextView
import com.tv.wellavex.R

val android.view.View.fullScreenHeaderTitle: GonTextView get() = findViewById<GonTextView>(R.id.fullScreenHeaderTitle)!!
val android.view.View.fullScreenHeaderScore: GonTextView get() = findViewById<GonTextView>(R.id.fullScreenHeaderScore)!!
val android.view.View.fullScreenHeaderTag: GonTextView get() = findViewById<GonTextView>(R.id.fullScreenHeaderTag)!!
val android.view.View.fullScreenHeaderVideoInfo: GonTextView get() = findViewById<GonTextView>(R.id.fullScreenHeaderVideoInfo)!!
val android.view.View.fullScreenHeaderActor: GonTextView get() = findViewById<GonTextView>(R.id.fullScreenHeaderActor)!!
val android.view.View.fullScreenHeaderDesc: GonTextView get() = findViewById<GonTextView>(R.id.fullScreenHeaderDesc)!!
val android.view.View.fullScreenHeaderPlayBt: GonTextView get() = findViewById<GonTextView>(R.id.fullScreenHeaderPlayBt)!!
val android.view.View.fullScreenHeaderCollectBt: GonTextView get() = findViewById<GonTextView>(R.id.fullScreenHeaderCollectBt)!!
