// Stand-in for the kotlinx.android.synthetic compiler plugin (Gradle only): the views of layout
// activity_play_detail_test by id, looked up with findViewById.
package kotlinx.android.synthetic.main.activity_play_detail_test

import com.tv.wellavex.R

val android.app.Activity.contentRv: com.tv.wellavex.common.view.baseView.KSVerticalGridView get() = findViewById<com.tv.wellavex.common.view.baseView.KSVerticalGridView>(R.id.contentRv)!!
val android.app.Activity.detail_ad_show: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.detail_ad_show)!!
