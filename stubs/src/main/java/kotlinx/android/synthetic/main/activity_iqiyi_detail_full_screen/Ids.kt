// Stand-in for the kotlinx.android.synthetic compiler plugin (Gradle only): the views of layout
// activity_iqiyi_detail_full_screen by id, looked up with findViewById.
package kotlinx.android.synthetic.main.activity_iqiyi_detail_full_screen

import android.app.Activity
import android.view.View
import android.widget.ImageView
import com.tv.wellavex.R
import com.tv.wellavex.common.view.leanback.common.DalsariaRecyclerView
import com.tv.wellavex.ui.thirdplay.iqiyi.view.FullScreenView

val Activity.contentRv: DalsariaRecyclerView get() = findViewById<DalsariaRecyclerView>(R.id.contentRv)!!
val Activity.fullScreenView: FullScreenView get() = findViewById<FullScreenView>(R.id.fullScreenView)!!
val Activity.pageBg: ImageView get() = findViewById<ImageView>(R.id.pageBg)!!
val Activity.shadowBg: View get() = findViewById<View>(R.id.shadowBg)!!
