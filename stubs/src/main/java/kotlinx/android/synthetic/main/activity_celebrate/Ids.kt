// Stand-in for the kotlinx.android.synthetic compiler plugin (Gradle only): the views of layout
// activity_celebrate by id, looked up with findViewById.
package kotlinx.android.synthetic.main.activity_celebrate

import com.tv.wellavex.R

val android.app.Activity.celebrateRv: com.tv.wellavex.common.view.baseView.KSVerticalGridView get() = findViewById<com.tv.wellavex.common.view.baseView.KSVerticalGridView>(R.id.celebrateRv)!!
