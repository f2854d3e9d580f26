// Stand-in for the kotlinx.android.synthetic compiler plugin (Gradle only): the views of layout
// item_main_time_line_video by id, looked up with findViewById.
package kotlinx.android.synthetic.main.item_main_time_line_video.view

import com.tv.wellavex.R

val android.view.View.timeTv: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.timeTv)!!
