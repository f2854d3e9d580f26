// Stand-in for the kotlinx.android.synthetic compiler plugin (Gradle only): the views of layout
// activity_setting by id, looked up with findViewById.
package kotlinx.android.synthetic.main.activity_setting

import com.tv.wellavex.R

val android.app.Activity.backTxt: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.backTxt)!!
val android.app.Activity.recyclerView: com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView get() = findViewById<com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView>(R.id.recyclerView)!!
