// Stand-in for the kotlinx.android.synthetic compiler plugin (Gradle only): the views of layout
// item_home_vip_top_login_layout by id, looked up with findViewById.
package kotlinx.android.synthetic.main.item_home_vip_top_login_layout.view

import com.tv.wellavex.R

val android.view.View.vipTopLoginBuyTip: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.vipTopLoginBuyTip)!!
val android.view.View.vipTopLoginBuyVip: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.vipTopLoginBuyVip)!!
val android.view.View.vipTopLoginLogin: android.view.View get() = findViewById<android.view.View>(R.id.vipTopLoginLogin)!!
val android.view.View.vipTopLoginUserDate: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.vipTopLoginUserDate)!!
val android.view.View.vipTopLoginUserInfoRoot: android.view.View get() = findViewById<android.view.View>(R.id.vipTopLoginUserInfoRoot)!!
val android.view.View.vipTopLoginUserName: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.vipTopLoginUserName)!!
val android.view.View.vipTopLoginUserPic: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.vipTopLoginUserPic)!!
