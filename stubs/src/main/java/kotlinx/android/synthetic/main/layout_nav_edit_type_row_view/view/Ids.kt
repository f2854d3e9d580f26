// Stand-in for the kotlinx.android.synthetic compiler plugin (Gradle only): the views of layout
// layout_nav_edit_type_row_view by id, looked up with findViewById.
package kotlinx.android.synthetic.main.layout_nav_edit_type_row_view.view

import com.tv.wellavex.R

val android.view.View.editTypeCustom: com.tv.wellavex.ui.main.nav_edit.view.NavEditTypeItemView get() = findViewById<com.tv.wellavex.ui.main.nav_edit.view.NavEditTypeItemView>(R.id.editTypeCustom)!!
val android.view.View.editTypeDefault: com.tv.wellavex.ui.main.nav_edit.view.NavEditTypeItemView get() = findViewById<com.tv.wellavex.ui.main.nav_edit.view.NavEditTypeItemView>(R.id.editTypeDefault)!!
