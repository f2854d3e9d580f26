// Stand-in for the kotlinx.android.synthetic compiler plugin (Gradle only): the views of layout
// activity_sport_list by id, looked up with findViewById.
package kotlinx.android.synthetic.main.activity_sport_list

import com.tv.wellavex.R

val android.app.Activity.menuRv: com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView get() = findViewById<com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView>(R.id.menuRv)!!
val android.app.Activity.sportListRv: com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView get() = findViewById<com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView>(R.id.sportListRv)!!
