/*
 * Shows one video picture as a focusable tile that zooms by 1.08, using the four-picture layout at
 * its own size. Its click is special: items with jumpType 1 open a plan dialog chosen by login
 * state instead of jumping, and every other item, including one with no jumpType, jumps with its
 * jump config.
 */
package com.tv.wellavex.ui.video.classify.view.multiple

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.wellavex.provider.dal.net.http.entity.video.multiple.VideosItemVideo
import com.tv.wellavex.R
import com.tv.wellavex.TV_application
import com.tv.wellavex.common.view.baseView.KSBaseView
import com.tv.wellavex.common.view.baseView.KSFocusBaseView
import com.tv.wellavex.common.view.baseView.KSImageView
import app.fitness.makeplan.question.MakePlanQuestionDialog
import app.fitness.plan.dialog.MyPlanDialog2
import app.focus.ViewAnimations
import app.util.image.ImageLoader
import app.autosize.ScreenScaler
import app.router.JumpHelper

class VideosThreePicItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : KSFocusBaseView(context, attrs, defStyleAttr), KSBaseView.FocusCallback {
    private var itemVideo: VideosItemVideo? = null

    init {
        clipChildren = false
        clipToPadding = false

        isFocusable = true
        isClickable = true

        setKsBaseFocusInterface(this)
        setOnClickListener(this)

        // Tile 472 by 301 and picture 464 by 293 keep a gap of 8 in each direction.
        ScreenScaler.setLayoutSize(this, 472, 301)
        LayoutInflater.from(context).inflate(R.layout.item_videos_four_pic, this)
        ScreenScaler.setLayoutSize(findViewById<KSImageView>(R.id.videosItemPic), 464, 293)
    }

    override fun onFocusGained() {
        ViewAnimations.zoomIn(this, 1.08f)
    }

    override fun onFocusLost() {
        ViewAnimations.zoomOut(this, 1.08f)
    }

    override fun onClick(v: View?) {
        itemVideo?.apply {
            // A null jumpType fails the first check and falls through to the jump branch.
            if (jumpType != null && jumpType == 1) {
                //已登录显示计划弹窗，否则显示问卷弹窗
                val user = TV_application.getInstance().userInfo
                // A null userInfo is handled the same way as a user who is not logged in.
                if (user != null && user.isLogin) {
                    MyPlanDialog2(context).show()
                } else {
                    MakePlanQuestionDialog(context).show()
                }
            } else {
                JumpHelper.jump(context, jumpConfig)
            }
        }
    }

    fun setData(itemVideo: VideosItemVideo) {
        this.itemVideo = itemVideo
        ImageLoader.load(itemVideo.pic, findViewById(R.id.videosItemPic))
    }
}
