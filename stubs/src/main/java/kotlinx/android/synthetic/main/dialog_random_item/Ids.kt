// Stand-in for the kotlinx.android.synthetic compiler plugin (Gradle only): the views of layout
// dialog_random_item by id, looked up with findViewById.
package kotlinx.android.synthetic.main.dialog_random_item

import com.tv.wellavex.R

val android.app.Dialog.dialogContentRv: com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView get() = findViewById<com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView>(R.id.dialogContentRv)!!
val android.app.Dialog.dialogMenuRv: com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView get() = findViewById<com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView>(R.id.dialogMenuRv)!!
val android.app.Dialog.dialogVideoArrow: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.dialogVideoArrow)!!
val android.app.Dialog.dialogVideoRv: com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView get() = findViewById<com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView>(R.id.dialogVideoRv)!!
