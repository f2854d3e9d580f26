// Stand-in for the kotlinx.android.synthetic compiler plugin (Gradle only): the views of layout
// view_nav_edit_row_item by id, looked up with findViewById.
package kotlinx.android.synthetic.main.view_nav_edit_row_item.view

import com.tv.wellavex.R

val android.view.View.lockItemTitle: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.lockItemTitle)!!
