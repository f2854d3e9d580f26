// Stand-in for the kotlinx.android.synthetic compiler plugin (Gradle only): the views of layout
// item_nav_edit_list_row by id, looked up with findViewById.
package kotlinx.android.synthetic.main.item_nav_edit_list_row.view

import com.tv.wellavex.R

val android.view.View.navEditCommonRowRv: com.tv.wellavex.common.view.leanback.googlebase.HorizontalGridView get() = findViewById<com.tv.wellavex.common.view.leanback.googlebase.HorizontalGridView>(R.id.navEditCommonRowRv)!!
val android.view.View.navEditCommonRowTitle: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.navEditCommonRowTitle)!!
