/*
 * Handles external launches, such as deep links, as a pass-through screen. It first resolves an
 * action string from the intent extra or from the Uri query. Then it checks a stored agreement
 * marker. If the user has never agreed, it shows a dialog before going on; otherwise it goes
 * straight on. Going on means dispatchAction opens the screen for that action, using more query
 * parameters from the launching Uri, and then always finishes this activity.
 */
package com.tv.wellavex.ui.base.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log

import app.main.title.di.UserGuideDialog

import com.wellavex.provider.dal.prefs.SpUtil
import com.tv.wellavex.ui.children.home.ChildrenHomeActivity
import com.tv.wellavex.ui.main.KSMainActivity
import com.tv.wellavex.ui.main.mine.record.PlayRecordNewActivity
import com.tv.wellavex.ui.search.newsearch.NewSearchActivity
import com.tv.wellavex.ui.video.album.AlbumActivity
import com.tv.wellavex.ui.video.classify.VideosActivity
import com.tv.wellavex.ui.video.detail.JumpTransitActivity
import com.tv.wellavex.ui.video.pay.VipCardPayActivity

/**
 * Description : 第三方跳转打开app第一个进入的页面
 */

class SchemeJumpActivity : Activity() {

    /**
     * Resolved action, assigned in onCreate before either path runs, so the non-null assertions in
     * onCreate and in the dialog callback always see a value.
     */
    private var action:String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // extra 中的 action 优先于 Uri 中的 action
        val action = intent.data?.getQueryParameter("action") ?: ""
        // For example, an extra of "search" wins over a Uri with action=album. With neither
        // present, the action becomes an empty string, which matches no branch, so the activity
        // just finishes.
        this.action = intent.getStringExtra("action") ?: action
        // -1 is returned only when the key was never written. Any stored value, including the 1
        // that showAgreementDialog saves, skips the dialog.
        val agreementVCode = SpUtil.getInt(SpUtil.SpKey.SP_KEY_AGREEMENT_VCODE, -1)
        Log.e("SchemeJumpActivity", "agreementVCode=$agreementVCode" + "action=${this.action}")
        if (agreementVCode == -1){
            //未同意过协议，需要弹框
        showAgreementDialog(1)
        }else{
            dispatchAction(this.action!!)
        }


    }


    /**
     * Dispatch waits for the user's choice, so no target screen opens while the dialog is showing.
     * appVersionCode is only stored as the agreement marker; onCreate compares it against -1
     * alone.
     */
    fun showAgreementDialog(appVersionCode: Int) {
        val dialog = UserGuideDialog(this)
        dialog.setListener(object : UserGuideDialog.UserGuideListener {
            override fun onAgree() {
                // The marker is saved before dispatching, so later launches go straight to
                // dispatchAction.
                SpUtil.putInt(SpUtil.SpKey.SP_KEY_AGREEMENT_VCODE, appVersionCode)
                dispatchAction(action!!)
            }

            // Declining closes this screen and ends the whole process, so no action is dispatched.
            override fun onExit() {
                this@SchemeJumpActivity.finish()
                System.exit(0)
            }
        })
        dialog.show()
    }


    /**
     * Missing query parameters get per-branch defaults. An action with no matching branch opens
     * nothing, but the activity still finishes.
     */
    private fun dispatchAction(action:String){
        when (action) {
            "search" -> {
                val searchType = intent.data?.getQueryParameter("searchType") ?: ""
                NewSearchActivity.startSearch(this@SchemeJumpActivity, searchType)
            }
            "album" -> {
                // aid, topId and type each default to "1" when absent from the Uri.
                val aid = intent.data?.getQueryParameter("aid") ?: "1"
                val topId = intent.data?.getQueryParameter("topId") ?: "1"
                val type = intent.data?.getQueryParameter("type") ?: "1"
                // A type that is not numeric falls back to the default of 1.
                AlbumActivity.start(this@SchemeJumpActivity, aid, topId, type.toIntOrNull() ?: 1)
            }
            "vippay" -> {
                // category defaults to "1", and "from" is always "0" for this route.
                val category = intent.data?.getQueryParameter("category") ?: "1"
                val intentVipDialog = Intent(this@SchemeJumpActivity, VipCardPayActivity::class.java)
                intentVipDialog.putExtra("category", category)
                intentVipDialog.putExtra("from", "0")
                startActivity(intentVipDialog)
            }
            "classify" -> {
                val topId = intent.data?.getQueryParameter("topId") ?: ""
                val catName = intent.data?.getQueryParameter("catName") ?: ""
                val vodId = intent.data?.getQueryParameter("vodid") ?: ""
                // These flags become true only for exactly "1" or when the parameter is absent;
                // "true" or "0" gives false.
                val isAutoLocationLeftnav = intent.data?.getQueryParameter("isAutoLocationLeftnav") ?: "1"
                val homeclassify = intent.data?.getQueryParameter("homeclassify") ?: "1"
                val playerPayType = intent.data?.getQueryParameter("playerPayType") ?: "not_vip"

                // This local intent shadows the Activity's intent. Every query parameter is read
                // above this line, so the reads still use the launching Uri.
                val intent = Intent(this@SchemeJumpActivity, VideosActivity::class.java)
                intent.putExtra("topId", topId)
                intent.putExtra("catName", catName)
                // A vodid of "-1" is passed on as an empty string.
                intent.putExtra("vodid", if ("-1" == vodId) "" else vodId)
                intent.putExtra("isAutoLocationLeftnav", isAutoLocationLeftnav == "1")
                intent.putExtra("homeclassify", homeclassify == "1")
                intent.putExtra("playerPayType", playerPayType)
                startActivity(intent)
            }
            "main" -> {
                // The main screen always opens page id 1, whatever the Uri holds.
                val mPageId = 1
                KSMainActivity.start(this@SchemeJumpActivity, mPageId)
            }
            "childrenhome" -> {
                ChildrenHomeActivity.start(this@SchemeJumpActivity)
            }
            "playdetail" -> {
                // A missing vid gives an empty id to JumpTransitActivity.
                val id = intent.data?.getQueryParameter("vid") ?: ""
                val videoInfoIntent = Intent(this@SchemeJumpActivity, JumpTransitActivity::class.java)
                videoInfoIntent.putExtra("id", id)
                startActivity(videoInfoIntent)
            }
            "record" -> {
                PlayRecordNewActivity.start(this@SchemeJumpActivity)
            }
        }
        // Runs after every branch and after unmatched actions, so this pass-through screen never
        // stays in the back stack.
        finish()


    }
}
