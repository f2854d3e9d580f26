/*
 * Drives the top card of a fitness training detail list on a TV screen: a preview video, course
 * facts, start or membership buttons, download progress and two rotating comment bubbles. Binding
 * reads the current TrainingInfo from FitDetailTopAdapter, fills the texts, may restart the video
 * and starts a timer-driven comment rotation. The timer's disposable, the comment list and the
 * rotation index are shared by the bind step, the attach listener and the inner CommentRotator, so
 * each bind clears them before a new rotation starts. Clicks, D-pad up presses and play requests
 * go back through the adapter's listener, and fullscreen entry and exit move focus between the two
 * action buttons.
 */
package com.tv.wellavex.ui.fitness.adapter.viewholder

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.graphics.Typeface
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.Group
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dalsaria.gonzalez.layout.GonFrameLayout
import com.dalsaria.gonzalez.view.GonImageView
import com.dalsaria.gonzalez.view.GonProgressBar
import com.dalsaria.gonzalez.view.GonRecyclerView
import com.dalsaria.gonzalez.view.GonTextView
import com.dalsaria.hqplayer.constant.HqPlayerState
import com.wellavex.provider.dal.net.http.entity.fitness.TrainingInfo
import com.tv.wellavex.R
import com.tv.wellavex.TV_application
import com.tv.wellavex.ui.fitness.view.FitDetailVideoView
import com.tv.wellavex.ui.fitness.view.GonLottieAnimationView
import com.wangjie.seizerecyclerview.SeizePosition
import app.data.rx.CompatNextObserver
import app.data.rx.RxTransformers
import app.device.util.StringUtils2
import app.screen.DimenConverter
import app.adapter.BaseViewHolder
import app.anim.hideView
import app.anim.lazyWhen
import app.anim.resolveLazy
import app.anim.showView
import app.base.list.SingleItemAdapter
import fitness.detail.FitDetailTopAdapter
import fitness.detail.TitleAdapter
import com.blankj.utilcode.util.ActivityUtils
import app.util.DrawableFactory
import app.util.PlayUtils
import app.util.ResourceUtil
import app.util.view.BackgroundUtil
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class FitDetailTopViewHolder(private val parentGroup: ViewGroup, private val seizeAdapter: FitDetailTopAdapter) :
        BaseViewHolder(LayoutInflater.from(parentGroup.context).inflate(R.layout.view_fit_detail_top, parentGroup, false)),
        View.OnClickListener,
        View.OnKeyListener,
        FitDetailVideoView.OnDetailVideoViewListener,
        View.OnFocusChangeListener {

    /**
     * Focusable play area: a click opens fullscreen playback, D-pad up selects page 0, and focus
     * swaps its background.
     */
    private val detailVideoBackgroundView: View = itemView.findViewById(R.id.view_fit_detail_background) // 视频播放背景
    /**
     * Shown only while the video is fullscreen; it takes focus there in place of actionButton.
     */
    private val miniActionButton: GonTextView = itemView.findViewById(R.id.view_fit_detail_mini_action_button)
    /**
     * In-player download progress; it gets the same value as downloadProgressBar in
     * showDownloading.
     */
    private val progressBar: GonProgressBar = itemView.findViewById(R.id.detail_progress_bar)
    /**
     * Outgoing bubble: each rotation tick fills it with the current comment and animates it away.
     */
    private val firstCommentLayout: GonFrameLayout = itemView.findViewById(R.id.detail_first_comment_layout)
    private val firstCommentText: GonTextView = firstCommentLayout.findViewById(R.id.detail_comment_text)
    private val firstCommentAvatar: GonImageView = firstCommentLayout.findViewById(R.id.detail_comment_avatar)
    private val firstCommentTag: GonImageView = firstCommentLayout.findViewById(R.id.detail_comment_type)
    /**
     * Incoming bubble: it animates in and is filled 100 ms later with the next comment.
     */
    private val secondCommentLayout: GonFrameLayout = itemView.findViewById(R.id.detail_second_comment_layout)
    private val secondCommentAvatar: GonImageView = secondCommentLayout.findViewById(R.id.detail_comment_avatar)
    private val secondCommentText: GonTextView = secondCommentLayout.findViewById(R.id.detail_comment_text)
    private val secondCommentTag: GonImageView = secondCommentLayout.findViewById(R.id.detail_comment_type)

    private val videoView: FitDetailVideoView = itemView.findViewById(R.id.view_fit_detail_video) // 视频播放控件
    private val titleText: GonTextView = itemView.findViewById(R.id.view_fit_detail_title)
    private val diffText: GonTextView = itemView.findViewById(R.id.view_fit_detail_diff)
    private val statsText: GonTextView = itemView.findViewById(R.id.view_fit_detail_stats)
    private val teacherText: GonTextView = itemView.findViewById(R.id.view_fit_detail_teacher)
    private val descriptionText: GonTextView = itemView.findViewById(R.id.view_fit_detail_description)

    /**
     * Toggled against descriptionText: exactly one of the two is visible after each bind.
     */
    private val teacherGroup: Group = itemView.findViewById(R.id.view_fit_detail_group_00) // 老师信息区域
    /**
     * Holds infoBean.desc for the recycler and is filled only when a teacher name is present.
     */
    private val actionAdapter: TitleAdapter = TitleAdapter()
    private val logoImage: GonImageView = itemView.findViewById(R.id.view_fit_detail_logo)

    private val downloadProgressBar: GonProgressBar = itemView.findViewById(R.id.view_fitness_progress_bar) // 进度条
    private val actionButton: GonTextView = itemView.findViewById(R.id.view_fit_detail_action_button) // 开始训练
    /**
     * Loading spinner over the video; playVideo starts it and onPlayPrepared hides it.
     */
    private val loadingView: GonLottieAnimationView = itemView.findViewById(R.id.view_fit_detail_loading_view)


    /**
     * The background view and the main action button each get click, key and focus listeners; the
     * mini button gets only a click listener.
     */
    init {
        // 大图区域
        detailVideoBackgroundView.setOnClickListener(this)
        detailVideoBackgroundView.setOnKeyListener(this)
        detailVideoBackgroundView.setOnFocusChangeListener(this)

        videoView.setOnDetailVideoViewListener(this)

        statsText.typeface = TV_application.getInstance().dinRegularTypeface

        itemView.findViewById<GonRecyclerView>(R.id.view_fit_detail_recycler).adapter =
                SingleItemAdapter.of(actionAdapter)

        actionButton.setOnFocusChangeListener(this)
        actionButton.setOnClickListener(this)
        actionButton.setOnKeyListener(this)
        miniActionButton.setOnClickListener(this)

        // Spins from creation until the first onPlayPrepared or onVideoError call.
        loadingView.playAnimation()

        // Ties the comment timer to window attachment, so a recycled or scrolled-away card doesn't
        // keep ticking.
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // True when there is no subscription or it was disposed; a rotation that is still
                // live is not doubled.
                if (commentDisposable?.isDisposed != false) {
                    // Resumes with the list kept from the last bind, with the index left where it
                    // stopped.
                    rotatingComments?.let { startCommentRotation(it) }
                }
            }

            override fun onViewDetachedFromWindow(v: View) {
                commentDisposable?.dispose()
            }
        })
    }


    // 显示评论
    fun showEnterAnimation() {
        // Posted so measuredWidth is known after layout; the bubble grows from zero size while
        // sliding up from 100 dp below and in from half its width to the left, over 800 ms.
        secondCommentLayout.post {

            val alpha = PropertyValuesHolder.ofFloat("alpha", 0f, 1f)
            val scaleX = PropertyValuesHolder.ofFloat("scaleX", 0f, 1f)
            val scaleY = PropertyValuesHolder.ofFloat("scaleY", 0f, 1f)
            val yTranslate = PropertyValuesHolder.ofFloat("translationY", DimenConverter.getInstance().dpToPx(100).toFloat(), 0f)
            val xTranslate = PropertyValuesHolder.ofFloat("translationX", -(secondCommentLayout.measuredWidth / 2).toFloat(), 0f)

            ObjectAnimator.ofPropertyValuesHolder(secondCommentLayout, alpha, scaleX, scaleY, yTranslate, xTranslate)
                    .setDuration(800).start()

        }
    }

    // 隐藏评论
    fun hideEnterAnimation() {
        // Mirror of the entrance: the bubble shrinks and fades while moving 100 dp up and half its
        // width to the left.
        firstCommentLayout.post {
            val alpha = PropertyValuesHolder.ofFloat("alpha", 1f, 0f)
            val scaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 0f)
            val scaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 0f)
            val yTranslate = PropertyValuesHolder.ofFloat("translationY", 0f, -DimenConverter.getInstance().dpToPx(100).toFloat())
            val xTranslate = PropertyValuesHolder.ofFloat("translationX", 0f, -(firstCommentLayout.measuredWidth / 2).toFloat())

            ObjectAnimator.ofPropertyValuesHolder(firstCommentLayout, alpha, scaleX, scaleY, yTranslate, xTranslate)
                    .setDuration(800).start()
        }
    }

    /**
     * Reads the item at the sub-source position, so the card always reflects the adapter's current
     * data on rebind.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: SeizePosition) {
        val title = seizeAdapter.title
        val trainingInfo = seizeAdapter.getItem(position.subSourcePosition)
        val infoBean = trainingInfo.info
        titleText.text = infoBean.title

        // Empty or null difficulty hides the view rather than leaving stale text from an earlier
        // bind.
        if (infoBean.diff == null || infoBean.diff.isEmpty()) {
            diffText.visibility = View.GONE
        } else {
            diffText.visibility = View.VISIBLE
            diffText.text = infoBean.diff
        }
        // Without a teacher, the plain description replaces the teacher block; with one, the round
        // logo, name and desc list are shown instead.
        if (infoBean.teacher == null || infoBean.teacher.isEmpty()) {
            teacherGroup.visibility = View.GONE
            descriptionText.visibility = View.VISIBLE
            descriptionText.text = infoBean.description
        } else {
            teacherGroup.visibility = View.VISIBLE
            descriptionText.visibility = View.GONE

            Glide.with(logoImage.context)
                    .load(infoBean.logo)
                    .apply(RequestOptions().transform(CircleCrop()))
                    .into(logoImage)

            teacherText.text = infoBean.teacher
            actionAdapter.setItems(infoBean.desc)
            actionAdapter.notifyDataSetChanged()
        }

        // Large counts are shortened to whole ten-thousands: 25000 gives "2万+", while exactly
        // 10000 stays "10000".
        val num = infoBean.getNum("0").toInt()
        val numString = if (num > 10000) (num / 10000).toString() + "万+" else num.toString()

        // Titles "2" and "5" phrase the action-list size as action groups; any other title phrases
        // it as lessons. Both forms add the participant count and calories.
        if (StringUtils2.equalsSafe(title, "2") || StringUtils2.equalsSafe(title, "5")) {
            statsText.text = infoBean.actionList.size.toString() + "组动作   " +
                    numString + "人参与   " +
                    infoBean.power + "千卡"
        } else {
            statsText.text = "共" + infoBean.actionList.size + "节课   " +
                    numString + "人参与   " +
                    infoBean.power + "千卡"
        }

        // Only an errored player is restarted on bind; a playing or paused video is left alone.
        if (videoView.playerState == HqPlayerState.PLAYER_STATE_ERROR) {
            playVideo(infoBean.videourl)
        }

        refreshLoginButtons()

        // Stops the previous rotation and clears its state before the new item's comments are
        // used, so ticks never index a list from an earlier bind.
        commentDisposable?.dispose()
        commentListIndex = 0
        rotatingComments = null
        val commentList = trainingInfo.commentList
        // An empty or null list leaves rotatingComments null, so reattaching starts nothing.
        if (commentList != null && commentList.size > 0) {
            // The first rotation comes 1 s after binding and later ones every 1.5 s. The
            // subscription is stored in commentDisposable through CommentRotator.onCompatSubscribe.
            rotatingComments = commentList
            startCommentRotation(commentList)
        }
    }

    /**
     * Each call creates a new CommentRotator, and commentDisposable keeps only the latest
     * subscription, so callers dispose any earlier one first.
     */
    private fun startCommentRotation(commentList: List<TrainingInfo.Comment>) {
        Observable.interval(1000, 1500, TimeUnit.MILLISECONDS)
                .observeOn(RxTransformers.dbScheduler())
                .subscribe(CommentRotator(commentList))
    }

    /**
     * Stops and hides the spinner once the player is ready.
     */
    override fun onPlayPrepared() {
        loadingView.cancelAnimation()
        loadingView.clearAnimation()
        loadingView.visibility = View.GONE
    }

    /**
     * An error also removes the spinner, so it doesn't keep spinning over a failed video.
     */
    override fun onVideoError() {
        onPlayPrepared()
    }

    override fun onVideoEnd() {

    }

    /**
     * Both action buttons forward to the same play callback. The background passes a null URL, so
     * it only resumes a paused player before going fullscreen.
     */
    override fun onClick(p0: View) {
        when (p0.id) {
            R.id.view_fit_detail_action_button -> seizeAdapter.listener?.onPlayClick()
            R.id.view_fit_detail_background -> playFromStart(null)
            R.id.view_fit_detail_mini_action_button -> seizeAdapter.listener?.onPlayClick()
        }
    }

    // 按“上”键时通知监听器
    override fun onKey(view: View?, keyCode: Int, event: KeyEvent): Boolean {
        // Only key-down is handled, and false is returned, so the system's own focus move still
        // happens after the listener is told.
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_UP -> {
                    if (seizeAdapter.listener != null) {
                        // Up from the action button selects page 4 and up from the video area
                        // selects page 0; other views send nothing.
                        if (view?.id == R.id.view_fit_detail_action_button) {
                            seizeAdapter.listener!!.onPageSelected(4)
                        } else if (view?.id == R.id.view_fit_detail_background) {
                            seizeAdapter.listener!!.onPageSelected(0)
                        }
                    }
                }
            }
        }
        return false
    }

    override fun onFocusChange(p0: View?, p1: Boolean) {
        // A focused action button gets white bold text; unfocused, it goes back to the
        // selected-button colour at normal weight.
        if (p0?.id == R.id.view_fit_detail_action_button) {
            val textView = p0 as GonTextView
            textView.setTextColor(ResourceUtil.getColorSafe(if (p1) R.color.white else R.color.fit_background_btn_selected))
            textView.typeface = Typeface.defaultFromStyle(if (p1) Typeface.BOLD else Typeface.NORMAL)
        }
        if (p0?.id == R.id.view_fit_detail_background) {
            // Focus swaps in a white stroke drawable; losing focus restores the play-button
            // background.
            if (p1) {
                // 获取焦点
                BackgroundUtil.setBackground(detailVideoBackgroundView, DrawableFactory.createWhiteStrokeDrawable(parentGroup.context))
            } else {
                detailVideoBackgroundView.setBackgroundResource(R.drawable.shape_fit_detail_top_video_btn_play_bg)
            }
        }
    }

    /**
     * A paused player resumes. A stopped one restarts from the item's URL when that URL is
     * non-empty. Other states are ignored.
     */
    fun resumePlayerIfPaused() {
        when (videoView.playerState) {
            HqPlayerState.PLAYER_STATE_PAUSED -> videoView.post { videoView.start() }
            HqPlayerState.PLAYER_STATE_STOPPED -> {
                val trainingInfo = seizeAdapter.getItem(seizePosition.subSourcePosition)
                val infoBean = trainingInfo.info
                val videoUrl = infoBean.videourl
                if (!StringUtils2.isEmpty(videoUrl)) {
                    playVideo(videoUrl)
                }
            }
            else -> {
            }
        }
    }

    /**
     * Clears both progress bars and returns both buttons to the start-training text and
     * background.
     */
    fun resetButtons() {

        hideView(downloadProgressBar)
        hideView(progressBar)
        actionButton.text = ResourceUtil.getStringSafe(R.string.start_train)
        actionButton.setBackgroundResource(R.drawable.shape_fitness_item_button_background)
        miniActionButton.text = ResourceUtil.getStringSafe(R.string.start_train)
        miniActionButton.setBackgroundResource(R.drawable.shape_fitness_item_button_background)
    }

    /**
     * Both buttons show the training label only when a user exists, is logged in and
     * PlayUtils.isVipValid("2") holds; otherwise they show the membership label. Because bind
     * calls this, each bind also moves focus to actionButton.
     */
    fun refreshLoginButtons() {
        val userInfo = seizeAdapter.getUserInfo()
        actionButton.text = if (userInfo != null && userInfo.isLogin && PlayUtils.isVipValid("2")) "开始训练" else "开通会员"
        miniActionButton.text = if (userInfo != null && userInfo.isLogin && PlayUtils.isVipValid("2")) "开始训练" else "开通会员"
        actionButton.requestFocus()
    }

    /**
     * Does nothing when already fullscreen. A non-empty URL starts that video; otherwise a paused
     * player is resumed.
     */
    fun playFromStart(videoUrl: String?) {
        if (videoView.isFullscreen) {
            return
        }
        if (videoUrl != null && videoUrl.isNotEmpty()) {
            playVideo(videoUrl)
        } else if (videoView.playerState == HqPlayerState.PLAYER_STATE_PAUSED) {
            videoView.post { videoView.start() }
        }

        // The fullscreen switch and mini-button focus are posted, so they run after any queued
        // start call from above.
        videoView.post {
            videoView.setFullscreen(true)
            showView(miniActionButton)
            miniActionButton.requestFocus()
        }

        // The listener is told to refresh after every fullscreen entry made here.
        if (seizeAdapter.listener != null) {
            seizeAdapter.listener!!.onRefresh()
        }
    }

    // 退出全屏播放，返回调用前是否处于全屏状态
    fun exitFullscreen(): Boolean {
        // Captured before the switch so the return value reflects the state on entry.
        val isFullscreen = videoView.isFullscreen
        if (isFullscreen) {
            videoView.setFullscreen(false)
            hideView(miniActionButton)
            hideView(progressBar)
            actionButton.requestFocus()
            val trainingInfo = seizeAdapter.getItem(seizePosition.subSourcePosition)
            val infoBean = trainingInfo.info
            val videoUrl = infoBean.videourl
            // When the player holds a different URL from the item's own, the item's video is
            // restarted after leaving fullscreen.
            if (!StringUtils2.equalsSafe(videoUrl, videoView.videoUrl)) {
                playVideo(videoUrl)
            }
        }
        return isFullscreen
    }

    /**
     * Shows the spinner right away and posts the actual start to the view's queue; onPlayPrepared
     * later hides the spinner.
     */
    fun playVideo(videoUrl: String?) {
        loadingView.visibility = View.VISIBLE
        loadingView.playAnimation()
        videoView.post { videoView.startPlay(videoUrl) }
    }

    /**
     * Types 2 to 5 pick a styled bubble; every other value, including 0 from a null vtype, gets
     * the default.
     */
    private fun setCommentBackground(view: View, type: Int) {
        val resourceId: Int = when (type) {
            2 -> R.drawable.shape_detail_comment_text_bg_vip
            3 -> R.drawable.shape_detail_comment_text_bg_normal
            4 -> R.drawable.shape_detail_comment_text_bg_owner
            5 -> R.drawable.shape_detail_comment_text_bg_hot
            else -> R.drawable.shape_detail_comment_text_bg_default
        }
        view.setBackgroundResource(resourceId)
    }

    /**
     * Both buttons switch to the caching text and dark background while a download runs.
     */
    fun showDownloading(progress: Int) {
        actionButton.text = ResourceUtil.getStringSafe(R.string.start_caching)
        actionButton.setBackgroundResource(R.drawable.shape_dark_blue_3b11_8r)
        miniActionButton.text = ResourceUtil.getStringSafe(R.string.start_caching)
        miniActionButton.setBackgroundResource(R.drawable.shape_dark_blue_3b11_8r)

        // The in-player bar's visibility follows the fullscreen state at this call.
        resolveLazy(lazyWhen(isFullscreenPlaying()) {
            showView(progressBar)
        }) {
            hideView(progressBar)
        }

        // Both bars get the progress even while hidden, so the value is current when fullscreen
        // toggles.
        progressBar.progress = progress

        showView(downloadProgressBar)
        downloadProgressBar.progress = progress
    }

    /**
     * Sets the same idle state as resetButtons: bars hidden and the start-training label on both
     * buttons.
     */
    fun showResumeButtons() {
        hideView(downloadProgressBar)
        hideView(progressBar)
        actionButton.text = ResourceUtil.getStringSafe(R.string.start_train)
        actionButton.setBackgroundResource(R.drawable.shape_fitness_item_button_background)
        miniActionButton.text = ResourceUtil.getStringSafe(R.string.start_train)
        miniActionButton.setBackgroundResource(R.drawable.shape_fitness_item_button_background)
    }

    /**
     * Changes only labels and backgrounds; progress bar visibility stays as it was.
     */
    fun showPauseButtons() {
        actionButton.text = ResourceUtil.getStringSafe(R.string.pause_caching)
        actionButton.setBackgroundResource(R.drawable.shape_dark_blue_3b11_8r)
        miniActionButton.text = ResourceUtil.getStringSafe(R.string.pause_caching)
        miniActionButton.setBackgroundResource(R.drawable.shape_dark_blue_3b11_8r)
    }

    /**
     * Reports the fullscreen flag only, not whether the player is actually playing.
     */
    fun isFullscreenPlaying(): Boolean {
        return videoView.isFullscreen
    }

    // 重新开始视频播放
    fun restartPlayer() {
        // Reuses the URL the player already holds, which may differ from the bound item's URL.
        videoView.post { videoView.startPlay(videoView.videoUrl) }
    }

    /**
     * Plays the bound item's own video URL, unlike restartPlayer.
     */
    fun playCurrentTraining() {
        val trainingInfo = seizeAdapter.getItem(seizePosition.subSourcePosition)
        val infoBean = trainingInfo.info
        playVideo(infoBean.videourl)
    }

    /**
     * Unknown types clear the image, so a recycled tag never keeps an earlier comment's icon. The
     * icon mapping differs from setCommentBackground: vtype 4 gets the member icon but the owner
     * background.
     */
    private fun setTypeIcon(commentTag: ImageView, vTypeInt: Int) {
        val typeIconId: Int = when (vTypeInt) {
            1 -> R.drawable.vector_comment_icon_expert
            2, 4 -> R.drawable.vector_comment_icon_member
            3, 6, 10 -> R.drawable.vector_comment_icon_owner
            5, 7, 8 -> R.drawable.vector_comment_icon_vip
            9 -> R.drawable.vector_comment_icon_coach
            else -> {
                commentTag.setImageDrawable(null)
                return
            }
        }
        commentTag.setImageDrawable(ResourceUtil.getDrawableSafe(typeIconId))
    }

    /**
     * The live comment timer; it is replaced in onCompatSubscribe and disposed on bind and on
     * detach.
     */
    private var commentDisposable: Disposable? = null

    /**
     * Kept so the attach listener can restart the rotation after the view returns to the window.
     */
    private var rotatingComments: List<TrainingInfo.Comment>? = null

    // 当前轮播到的评论下标
    private var commentListIndex = 0

    private fun bindComment(commentLayout: GonFrameLayout, comment: TrainingInfo.Comment) {
        // Glide.with throws for a destroyed activity, so binding stops when the context's activity
        // is gone.
        if (!ActivityUtils.isActivityAlive(commentLayout.context)) {
            return
        }
        Glide.with(commentLayout.context)
                .load(comment.logo)
                .apply(RequestOptions().transform(CircleCrop())
                        .placeholder(R.drawable.user_defult_avatar_icon)
                        .error(R.drawable.user_defult_avatar_icon))
                .into(when (commentLayout) {
                    firstCommentLayout -> firstCommentAvatar
                    else -> secondCommentAvatar
                })

        when (commentLayout) {
            firstCommentLayout -> firstCommentText
            else -> secondCommentText
        }.text = comment.content


        // Width grows by 35 per character, capped at 18 characters, plus 110 for the avatar: 10
        // characters give 110 + 350 = 460, and 30 characters give 110 + 630 = 740.
        val contentLength = comment.content.length
        val minusWidth = 35
        val avatarWidth = 110
        val calculatedWidth = avatarWidth + (if (contentLength > 18) 18 else contentLength) * minusWidth
        when (commentLayout) {
            firstCommentLayout -> firstCommentLayout
            else -> secondCommentLayout
        }.setGonWidth(calculatedWidth)

        // A null vtype becomes 0, which clears the tag icon and selects the default background.
        val vTypeInt = comment.vtype ?: 0

        setTypeIcon(when (commentLayout) {
            firstCommentLayout -> firstCommentTag
            else -> secondCommentTag
        }, vTypeInt)
        setCommentBackground(when (commentLayout) {
            firstCommentLayout -> firstCommentText
            else -> secondCommentText
        }, vTypeInt)
    }

    /**
     * A CommentRotator is made for one comment list, while the index it advances belongs to the
     * holder.
     */
    inner class CommentRotator(private val commentList: List<TrainingInfo.Comment>) : CompatNextObserver<Long>() {

        /**
         * Stores the subscription on the holder so bind and detach can stop this timer.
         */
        override fun onCompatSubscribe(disposable: Disposable) {
            commentDisposable = disposable
        }

        override fun onCompatNext(l: Long?) {
            // Tick order: the outgoing bubble gets the current comment and animates out, the index
            // advances with wrap-around, then the incoming bubble animates in. With three
            // comments, the pairs go 0 and 1, then 1 and 2, then 2 and 0.
            bindComment(firstCommentLayout, commentList[commentListIndex])
            hideEnterAnimation()
            commentListIndex++
            if (commentListIndex > commentList.size - 1) {
                commentListIndex = 0
            }
            // The task reads commentListIndex when it runs, so it binds the index that was just
            // advanced, which is the next comment.
            secondCommentLayout.postDelayed(CommentRotatorTask(), 100)
            showEnterAnimation()
        }

        /**
         * The 100 ms delay lets the second bubble's content change after its entrance animation
         * has begun.
         */
        inner class CommentRotatorTask : Runnable {
            override fun run() {
                bindComment(secondCommentLayout, commentList[commentListIndex])
            }
        }
    }

}
