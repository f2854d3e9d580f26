// Stand-in for the kotlinx.android.synthetic compiler plugin (Gradle only): the views of layout
// ticket_status_item by id, looked up with findViewById.
package kotlinx.android.synthetic.main.ticket_status_item.view

import com.tv.wellavex.R

val android.view.View.ticketStatusSelect: android.view.View get() = findViewById<android.view.View>(R.id.ticketStatusSelect)!!
val android.view.View.ticketStatusTitle: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.ticketStatusTitle)!!
