// Stand-in for the kotlinx.android.synthetic compiler plugin (Gradle only): the views of layout
// view_nav_edit_move_item by id, looked up with findViewById.
package kotlinx.android.synthetic.main.view_nav_edit_move_item.view

import com.tv.wellavex.R

val android.view.View.color_FFDDFF: android.view.View get() = findViewById<android.view.View>(R.id.color_FFDDFF)!!
val android.view.View.moveItemLeftIv: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.moveItemLeftIv)!!
val android.view.View.moveItemRightIv: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.moveItemRightIv)!!
val android.view.View.moveItemTitle: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.moveItemTitle)!!
