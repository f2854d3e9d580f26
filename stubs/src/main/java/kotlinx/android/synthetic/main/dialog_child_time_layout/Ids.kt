// Stand-in for the kotlinx.android.synthetic compiler plugin (Gradle only): the views of layout
// dialog_child_time_layout by id, looked up with findViewById.
package kotlinx.android.synthetic.main.dialog_child_time_layout

import com.tv.wellavex.R

val android.app.Dialog.select_view_a: com.tv.wellavex.ui.children.view.PickerView get() = findViewById<com.tv.wellavex.ui.children.view.PickerView>(R.id.select_view_a)!!
val android.app.Dialog.select_view_b: com.tv.wellavex.ui.children.view.PickerView get() = findViewById<com.tv.wellavex.ui.children.view.PickerView>(R.id.select_view_b)!!
val android.app.Dialog.select_view_c: com.tv.wellavex.ui.children.view.PickerView get() = findViewById<com.tv.wellavex.ui.children.view.PickerView>(R.id.select_view_c)!!
val android.app.Dialog.select_view_d: com.tv.wellavex.ui.children.view.PickerView get() = findViewById<com.tv.wellavex.ui.children.view.PickerView>(R.id.select_view_d)!!
val android.app.Dialog.select_view_e: com.tv.wellavex.ui.children.view.PickerView get() = findViewById<com.tv.wellavex.ui.children.view.PickerView>(R.id.select_view_e)!!
val android.app.Dialog.apply_view: com.dalsaria.gonzalez.view.GonTextView get() = findViewById<com.dalsaria.gonzalez.view.GonTextView>(R.id.apply_view)!!
val android.app.Dialog.set_time_title: com.dalsaria.gonzalez.view.GonTextView get() = findViewById<com.dalsaria.gonzalez.view.GonTextView>(R.id.set_time_title)!!
val android.app.Dialog.set_time_subtitle: com.dalsaria.gonzalez.view.GonTextView get() = findViewById<com.dalsaria.gonzalez.view.GonTextView>(R.id.set_time_subtitle)!!
val android.app.Dialog.at_text: com.dalsaria.gonzalez.view.GonTextView get() = findViewById<com.dalsaria.gonzalez.view.GonTextView>(R.id.at_text)!!
val android.app.Dialog.episode_text: com.dalsaria.gonzalez.view.GonTextView get() = findViewById<com.dalsaria.gonzalez.view.GonTextView>(R.id.episode_text)!!
