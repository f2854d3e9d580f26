// Stand-in for the kotlinx.android.synthetic compiler plugin (Gradle only): the views of layout
// dialog_section_select by id, looked up with findViewById.
package kotlinx.android.synthetic.main.dialog_section_select

import com.tv.wellavex.R

val android.app.Dialog.single_select_view: com.tv.wellavex.ui.children.view.PickerView get() = findViewById<com.tv.wellavex.ui.children.view.PickerView>(R.id.single_select_view)!!
val android.app.Dialog.click_view: com.dalsaria.gonzalez.view.GonTextView get() = findViewById<com.dalsaria.gonzalez.view.GonTextView>(R.id.click_view)!!
val android.app.Dialog.title_single_dialog: com.dalsaria.gonzalez.view.GonTextView get() = findViewById<com.dalsaria.gonzalez.view.GonTextView>(R.id.title_single_dialog)!!
val android.app.Dialog.subtitle_single_dialog: com.dalsaria.gonzalez.view.GonTextView get() = findViewById<com.dalsaria.gonzalez.view.GonTextView>(R.id.subtitle_single_dialog)!!
