// Stand-in for the kotlinx.android.synthetic compiler plugin (Gradle only): the views of layout
// listitem_nav_edit_type by id, looked up with findViewById.
package kotlinx.android.synthetic.main.listitem_nav_edit_type.view

import com.tv.wellavex.R

val android.view.View.editTypeItemCheckIv: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.editTypeItemCheckIv)!!
val android.view.View.editTypeItemTitle: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.editTypeItemTitle)!!
