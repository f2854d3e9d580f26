// Stand-in for the kotlinx.android.synthetic compiler plugin (Gradle only): the views of layout
// activity_account_manage by id, looked up with findViewById.
package kotlinx.android.synthetic.main.activity_account_manage

import com.tv.wellavex.R

val android.app.Activity.accountLogoffBt: android.view.View get() = findViewById<android.view.View>(R.id.accountLogoffBt)!!
val android.app.Activity.accountLogoffTipTv: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.accountLogoffTipTv)!!
val android.app.Activity.accountLogoutBt: android.view.View get() = findViewById<android.view.View>(R.id.accountLogoutBt)!!
val android.app.Activity.accountUserDesc: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.accountUserDesc)!!
val android.app.Activity.accountUserIv: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.accountUserIv)!!
val android.app.Activity.accountUserName: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.accountUserName)!!
