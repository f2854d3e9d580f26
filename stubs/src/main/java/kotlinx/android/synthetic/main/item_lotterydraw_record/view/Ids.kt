// Stand-in for the kotlinx.android.synthetic compiler plugin (Gradle only): the views of layout
// item_lotterydraw_record by id, looked up with findViewById.
package kotlinx.android.synthetic.main.item_lotterydraw_record.view

import com.tv.wellavex.R

val android.view.View.lotteryName: com.dalsaria.gonzalez.view.GonTextView get() = findViewById<com.dalsaria.gonzalez.view.GonTextView>(R.id.lotteryName)!!
val android.view.View.lotteryDrawName: com.dalsaria.gonzalez.view.GonTextView get() = findViewById<com.dalsaria.gonzalez.view.GonTextView>(R.id.lotteryDrawName)!!
val android.view.View.lotteryDrawTime: com.dalsaria.gonzalez.view.GonTextView get() = findViewById<com.dalsaria.gonzalez.view.GonTextView>(R.id.lotteryDrawTime)!!
val android.view.View.lotteryStatus: com.dalsaria.gonzalez.view.GonTextView get() = findViewById<com.dalsaria.gonzalez.view.GonTextView>(R.id.lotteryStatus)!!
