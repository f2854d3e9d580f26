// Stand-in for the kotlinx.android.synthetic compiler plugin (Gradle only): the views of layout
// layout_nav_edit_common_row_view by id, looked up with findViewById.
package kotlinx.android.synthetic.main.layout_nav_edit_common_row_view.view

import com.tv.wellavex.R

val android.view.View.navEditCommonRowRv: com.tv.wellavex.common.view.leanback.googlebase.HorizontalGridView get() = findViewById<com.tv.wellavex.common.view.leanback.googlebase.HorizontalGridView>(R.id.navEditCommonRowRv)!!
val android.view.View.navEditCommonRowTitle: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.navEditCommonRowTitle)!!
val android.view.View.navEditNoDataTip: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.navEditNoDataTip)!!
