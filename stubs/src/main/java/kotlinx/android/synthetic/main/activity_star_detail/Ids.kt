// Stand-in for the kotlinx.android.synthetic compiler plugin (Gradle only): the views of layout
// activity_star_detail by id, looked up with findViewById.
package kotlinx.android.synthetic.main.activity_star_detail

import com.tv.wellavex.R

val android.app.Activity.starDetailRv: com.tv.wellavex.common.view.baseView.KSVerticalGridView get() = findViewById<com.tv.wellavex.common.view.baseView.KSVerticalGridView>(R.id.starDetailRv)!!
