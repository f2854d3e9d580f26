// Stand-in for the kotlinx.android.synthetic compiler plugin (Gradle only): the views of layout
// activity_short_play_layout by id, looked up with findViewById.
package kotlinx.android.synthetic.main.activity_short_play_layout

import com.tv.wellavex.R

val android.app.Activity.contentRv: com.tv.wellavex.common.view.baseView.KSVerticalGridView get() = findViewById<com.tv.wellavex.common.view.baseView.KSVerticalGridView>(R.id.contentRv)!!
