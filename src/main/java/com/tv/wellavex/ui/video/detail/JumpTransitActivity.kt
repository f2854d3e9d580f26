/*
 * A pass-through screen that turns an external launch into an opened detail page. onCreate picks a
 * video id, preferring the "vid" query parameter of the launching URI over the "id" extra, and
 * requests jump data for it. On a successful response it opens the detail page. Every outcome ends
 * in finish(): a missing id, a null or unsuccessful response, and a network failure each show a
 * toast first.
 */
package com.tv.wellavex.ui.video.detail

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.http.callback.HttpCallback
import app.net.ApiRequests
import app.util.PlayUtils
import app.util.ToastUtils
import com.tv.wellavex.R
import com.tv.wellavex.bean.ExternalJumpBean
import okhttp3.Call

/**
 * 外部跳转中转页：按 vid 请求跳转信息后打开详情页
 */
class JumpTransitActivity : AppCompatActivity(){
    /**
     * A null or empty id never reaches the network, and the activity closes at once.
     */
    private fun requestJumpData(id: String?) {
        if (id.isNullOrEmpty()) {
            ToastUtils.showToastIfNotEmpty("参数错误，请重试!")
            finish()
            return
        }
        // The !! cannot fail here, because the check above has already returned for a null id.
        ApiRequests.getVideoType(id!!, object : HttpCallback<ExternalJumpBean>() {
            override fun onSuccess(bean: ExternalJumpBean?) {
                if (bean == null) {
                    ToastUtils.showToastIfNotEmpty("请求出错，请重试!")
                    finish()
                    return
                }
                if (bean.isBizSucceed(false)) {
                    // 跳转到详情页面
                    var screen = 3
                    // Screen defaults to 3 when the response has no fullscreen value. An
                    // empty or non-numeric value also falls back to 3.
                    if (bean.data.fullscreen != null)
                        screen = bean.data.fullscreen!!.toIntOrNull() ?: 3
                    PlayUtils.openDetailPage(this@JumpTransitActivity, bean.data.is_aqyplayer, screen, id, "", "5")
                    // Finishing after the detail page is opened removes this transit screen, so
                    // going back from the detail page does not land on it.
                    finish()
                } else {
                    ToastUtils.showToastIfNotEmpty("请求出错，请重试!")
                    finish()
                }
            }

            // The raw body is ignored; results are handled in onSuccess and onFailure.
            override fun onResponse(response: String?) {}

            override fun onFailure(mCall: Call?, e: Exception?) {
                ToastUtils.showToastIfNotEmpty("请求出错，请重试!")
                finish()
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_jump_transit)
        val outId = intent.getStringExtra("id")
        val vid = intent?.data?.getQueryParameter("vid")
        // Example: a URI with vid=123 plus an extra id=456 requests 123; with no vid parameter,
        // 456 is requested.
        requestJumpData(if (vid.isNullOrEmpty()) outId else vid)
    }

}
