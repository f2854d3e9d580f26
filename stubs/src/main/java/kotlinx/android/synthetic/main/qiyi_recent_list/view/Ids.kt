// Stand-in for the kotlinx.android.synthetic compiler plugin (Gradle only): the views of layout
// qiyi_recent_list by id, looked up with findViewById.
package kotlinx.android.synthetic.main.qiyi_recent_list.view

import com.tv.wellavex.R

val android.view.View.homeTopNoRecordRl: android.view.View get() = findViewById<android.view.View>(R.id.homeTopNoRecordRl)!!
val android.view.View.homeTopRecordRl: android.view.View get() = findViewById<android.view.View>(R.id.homeTopRecordRl)!!
val android.view.View.noRecordDes: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.noRecordDes)!!
val android.view.View.recordItemAll: android.view.View get() = findViewById<android.view.View>(R.id.recordItemAll)!!
val android.view.View.recordItemAllIv: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.recordItemAllIv)!!
val android.view.View.recordItemAllTitle: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.recordItemAllTitle)!!
val android.view.View.recordItemFirst: android.view.View get() = findViewById<android.view.View>(R.id.recordItemFirst)!!
val android.view.View.recordItemFirstName: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.recordItemFirstName)!!
val android.view.View.recordItemFirstRate: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.recordItemFirstRate)!!
val android.view.View.recordItemSecond: android.view.View get() = findViewById<android.view.View>(R.id.recordItemSecond)!!
val android.view.View.recordItemSecondName: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.recordItemSecondName)!!
val android.view.View.recordItemSecondRate: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.recordItemSecondRate)!!
