// Stand-in for the kotlinx.android.synthetic compiler plugin (Gradle only): the views of layout
// item_right_main_short_video by id, looked up with findViewById.
package kotlinx.android.synthetic.main.item_right_main_short_video.view

import com.tv.wellavex.R

val android.view.View.rightItemPic: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.rightItemPic)!!
val android.view.View.rightItemTitle: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.rightItemTitle)!!
