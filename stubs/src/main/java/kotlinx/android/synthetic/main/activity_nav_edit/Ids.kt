// Stand-in for the kotlinx.android.synthetic compiler plugin (Gradle only): the views of layout
// activity_nav_edit by id, looked up with findViewById.
package kotlinx.android.synthetic.main.activity_nav_edit

import com.tv.wellavex.R

val android.app.Activity.navEditRv: com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView get() = findViewById<com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView>(R.id.navEditRv)!!
