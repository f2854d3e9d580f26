// Stand-in for the kotlinx.android.synthetic compiler plugin (Gradle only): the views of layout
// exit_dialog2 by id, looked up with findViewById.
package kotlinx.android.synthetic.main.exit_dialog2

import com.tv.wellavex.R

val android.app.Dialog.exitExitTv: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.exitExitTv)!!
val android.app.Dialog.exitRecommendRv: com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView get() = findViewById<com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView>(R.id.exitRecommendRv)!!
val android.app.Dialog.exitWaitTv: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.exitWaitTv)!!
