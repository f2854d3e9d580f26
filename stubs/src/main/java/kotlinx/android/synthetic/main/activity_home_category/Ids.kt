// Stand-in for the kotlinx.android.synthetic compiler plugin (Gradle only): the views of layout
// activity_home_category by id, looked up with findViewById.
package kotlinx.android.synthetic.main.activity_home_category

import com.tv.wellavex.R

val android.app.Activity.commonPageRv: com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView get() = findViewById<com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView>(R.id.commonPageRv)!!
