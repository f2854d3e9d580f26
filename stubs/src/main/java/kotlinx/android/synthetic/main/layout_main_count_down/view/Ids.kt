// Stand-in for the kotlinx.android.synthetic compiler plugin (Gradle only): the views of layout
// layout_main_count_down by id, looked up with findViewById.
package kotlinx.android.synthetic.main.layout_main_count_down.view

import com.tv.wellavex.R

val android.view.View.countDownHour: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.countDownHour)!!
val android.view.View.countDownMinute: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.countDownMinute)!!
val android.view.View.countDownSecond: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.countDownSecond)!!
