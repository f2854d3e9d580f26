/*
 * Shows a vertically paged list of videos one item at a time, moving the selection with D-pad
 * up/down or a vertical swipe, and plays the selected item through callbacks from its video view.
 * Each selection change resets the comment state, cancels the running card animation and, when
 * comments are on, fetches the first comment page for the new item. A timer then rotates the
 * loaded comments through two animated cards and requests further pages as the rotation nears the
 * end of the list. The presenter delivers video pages to showLookAt and comment pages to
 * showComment. onCreate must inject, attach and call setContentView before initViews, because
 * every view lookup goes through the cache.
 */
package com.tv.wellavex.ui.video.random

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.data.rx.RxTransformers as RxCompat
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompatObserver
import app.zip.collection.CollectionUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import app.anim.showView
import app.anim.hideView
import android.graphics.Color
import com.tv.wellavex.common.view.leanback.googlebase.OnChildSelectedListener2 as OnChildViewHolderSelectedListener
import app.ui.video.randomlookat.RandomLookAtPresenter
import app.ui.video.randomlookat.RandomLookAtView
import app.video.random.adapter.RandomLookAtAdapter
import app.util.DrawableFactory
import app.util.ResourceUtil as ResUtil
import app.util.ToastUtils
import app.anim.ViewUtil
import app.util.ViewUtils
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.autosize.ScreenScaler
import app.common.track.StatsTracker
import com.dalsaria.gonzalez.layout.GonFrameLayout
import com.dalsaria.gonzalez.view.GonImageView
import com.dalsaria.gonzalez.view.GonTextView
import com.dalsaria.gonzalez.view.GonView
import com.dalsaria.hqplayer.constant.HqPlayerState
import com.wellavex.provider.dal.net.http.entity.video.random.RandomComment
import com.wellavex.provider.dal.net.http.entity.video.random.RandomCommentData
import com.wellavex.provider.dal.net.http.entity.video.random.RandomLookAtData
import com.ixraren.ottplayer.R as OttPlayerR
import com.tv.wellavex.R
import com.tv.wellavex.common.view.baseView.KSVerticalGridView
import com.tv.wellavex.common.view.leanback.googlebase.BaseGridView
import com.tv.wellavex.ui.base.BaseActivity
import com.tv.wellavex.ui.video.detail.PlayDetailActivity
import com.tv.wellavex.ui.video.random.view.XRandomLookAtVideoView
import com.tv.wellavex.ui.video.random.vm.RandomLookAtDataVM
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.HashMap
import java.util.concurrent.TimeUnit

/**
 * 随机播放界面
 */
class RandomLookAtActivity : BaseActivity(), RandomLookAtView, XRandomLookAtVideoView.Listener {
    /**
     * Picks one of four images from two booleans: whether the comment toggle has focus and whether
     * comments are on. It runs on click and on focus change, so the icon follows both.
     */
    private fun updateCommentIcon() {
        if (findViewCached<GonView>(R.id.comment_bg_View).hasFocus()) {
            if (isCommentShown) {
                findViewCached<GonImageView>(R.id.activity_random_look_at_comment_iv).setImageResource(2131165749)

            } else {
                findViewCached<GonImageView>(R.id.activity_random_look_at_comment_iv).setImageResource(2131165586)
            }
        } else {
            if (isCommentShown) {
                findViewCached<GonImageView>(R.id.activity_random_look_at_comment_iv).setImageResource(2131165748)

            } else {
                findViewCached<GonImageView>(R.id.activity_random_look_at_comment_iv).setImageResource(2131165585)
            }
        }
    }

    /**
     * Gets the view holder at the grid's selected position. It returns null when that position has
     * no attached holder or its item view is not an XRandomLookAtVideoView. The lifecycle methods
     * use it to resume, pause and release only the visible player.
     */
    fun getCurrentVideoView(): XRandomLookAtVideoView? {
        if (findViewCached<KSVerticalGridView>(R.id.activity_random_look_at_video_vgv) != null &&
                findViewCached<RecyclerView>(R.id.activity_random_look_at_video_vgv)?.findViewHolderForAdapterPosition(findViewCached<BaseGridView>(R.id.activity_random_look_at_video_vgv).selectedPosition) != null) {
            val holder = findViewCached<RecyclerView>(R.id.activity_random_look_at_video_vgv).findViewHolderForAdapterPosition(findViewCached<BaseGridView>(R.id.activity_random_look_at_video_vgv).selectedPosition)
            val itemView: View? = holder?.itemView
            return itemView as? XRandomLookAtVideoView
        }
        return null
    }

    /**
     * Set by the injection in onCreate before attachView, so it must not be read before then.
     */
    lateinit var presenter: RandomLookAtPresenter
    /**
     * Replaced by each comment animation and cancelled on every selection change; it is a var
     * because a fresh set is built each time.
     */
    var animatorSet = AnimatorSet()
    lateinit var videoViewAdapter: RandomLookAtAdapter
    /**
     * Null until the first showLookAt; afterwards it holds the list accumulated from all loaded
     * pages and the paging info.
     */
    private var lookAtDataVm: RandomLookAtDataVM? = null

    /**
     * The status icon's background tracks the player: this one when paused, the other when
     * playing.
     */
    override fun onPlayPaused() {
        findViewCached<GonImageView>(R.id.activity_random_look_at_video_play_status_iv).setBackgroundResource(2131165648)
    }

    /**
     * Sets the same background as onPlayStarted.
     */
    fun onVideoResumed() {
        findViewCached<GonImageView>(R.id.activity_random_look_at_video_play_status_iv).setBackgroundResource(2131165647)
    }

    /**
     * Aid of the selected entity, set by the selection listener; every comment request uses it.
     */
    private var currentAid = ""
    /**
     * Auto-advances when a video ends; on the last item selectNext shows the bottom toast and
     * stays put.
     */
    override fun onPlayCompleted() {
        selectNext()
    }

    // The video view already shows the error; the page stays on the item.
    override fun onPlayError() {
    }


    /**
     * Set true when playback starts and false on each selection change; it gates binding of the
     * second comment card.
     */
    private var isPlaying = false

    override fun onPlayStarted() {
        isPlaying = true
        findViewCached<GonImageView>(R.id.activity_random_look_at_video_play_status_iv).setBackgroundResource(2131165647)
    }

    //进度
    override fun onProgress(postion: Int, currentTime: Long, lastPlayTime: Long, totalTime: Long) {
        findViewCached<ProgressBar>(R.id.activity_random_look_at_video_progress_bar).max = totalTime.toInt()
        findViewCached<ProgressBar>(R.id.activity_random_look_at_video_progress_bar).progress = lastPlayTime.toInt()
    }

    /**
     * Entrance animation for the lower comment card over 800 ms: fades and grows from nothing,
     * rising from scaled 100 to -40 and moving in x from minus half its measured width to -60. It
     * runs posted, so measuredWidth is already known. Its end pose (alpha 1, scale 1, -40, -60) is
     * the start pose of createShowAnimator, so a comment that arrives in the lower card can later
     * start its rise from the same spot.
     */
    class ShowViewRunnable(private val view: View) : Runnable {
        override fun run() {
            val alpha = PropertyValuesHolder.ofFloat("alpha", 0.0F, 1.0F)
            val scaleX = PropertyValuesHolder.ofFloat("scaleX", 0.0F, 1.0F)
            val scaleY = PropertyValuesHolder.ofFloat("scaleY", 0.0F, 1.0F)
            val translationY = PropertyValuesHolder.ofFloat("translationY", ScreenScaler.scaleY(100).toFloat(), -40.0F)
            val translationX = PropertyValuesHolder.ofFloat("translationX", (-view.measuredWidth / 2).toFloat(), -60.0F)
            ObjectAnimator.ofPropertyValuesHolder(view, alpha, scaleX, scaleY, translationY, translationX).setDuration(800).start()
        }
    }


    /**
     * First stage of the upper card over 900 ms: from full size to alpha 0.6 and scale 0.7, rising
     * from -40 to scaled -140 while x returns from -60 to 0. These end values are exactly where
     * the fade stage in playCommentAnimation begins.
     */
    private fun createShowAnimator(view: View): ObjectAnimator {
        val alpha = PropertyValuesHolder.ofFloat("alpha", 1.0F, 0.6F)
        val scaleX = PropertyValuesHolder.ofFloat("scaleX", 1.0F, 0.7F)
        val scaleY = PropertyValuesHolder.ofFloat("scaleY", 1.0F, 0.7F)
        val translationY = PropertyValuesHolder.ofFloat("translationY",
                -40.0F,
                -ScreenScaler.scaleY(140).toFloat())
        val translationX = PropertyValuesHolder.ofFloat("translationX", -60.0F, 0F)
        val objectAnimator =
                ObjectAnimator.ofPropertyValuesHolder(view, alpha, scaleX, scaleY, translationY, translationX)
        objectAnimator.duration = 900
        return objectAnimator
    }

    //先上移缩小，停留后淡出消失
    private fun playCommentAnimation(view: View) {
        // Posted so the animation starts after the view has been laid out. Both stages go on a new
        // animatorSet, which replaces the previous one after cancelling it. The show stage runs for
        // 900 ms. The fade stage then waits a further 1500 ms and runs for 600 ms, so a card is on
        // screen about 3 s in all. Selecting another video cancels this set.
        view.post {
            // The fade starts from the show stage's end values (0.6, 0.7, scaled -140), so there
            // is no jump between the stages.
            val alpha = PropertyValuesHolder.ofFloat("alpha", 0.6F, 0.0F)
            val scaleX = PropertyValuesHolder.ofFloat("scaleX", 0.7F, 0.0F)
            val scaleY = PropertyValuesHolder.ofFloat("scaleY", 0.7F, 0.0F)
            val translationY = PropertyValuesHolder.ofFloat("translationY",
                    -ScreenScaler.scaleY(140).toFloat(),
                    -ScreenScaler.scaleY(180).toFloat())
            val translationX = PropertyValuesHolder.ofFloat("translationX", 0.0F, 0.0F)
            val animator = ObjectAnimator.ofPropertyValuesHolder(view, alpha, scaleX, scaleY, translationY, translationX).setDuration(600)
            val showAnimator = createShowAnimator(view)
            animator.startDelay = 1500
            // The old set is cancelled before it is replaced, so two sets never drive the same
            // card at once.
            animatorSet.cancel()
            animatorSet = AnimatorSet()
            val set = animatorSet
            set.play(animator).after(showAnimator)
            set.start()
        }
    }

    /**
     * Moves one item down, or at the end shows a toast and re-selects the last item. For example,
     * with 10 items and position 9 selected, the target is 10 >= 10, so the toast shows and
     * position 9 stays.
     */
    private fun selectNext() {
        val i = findViewCached<BaseGridView>(R.id.activity_random_look_at_video_vgv).getSelectedPosition() + 1
        if (i >= videoViewAdapter.itemCount) {
            ToastUtils.showToast("已经到底")
            findViewCached<BaseGridView>(R.id.activity_random_look_at_video_vgv).setSelectedPositionSmooth(videoViewAdapter.itemCount - 1)
        } else {
            findViewCached<BaseGridView>(R.id.activity_random_look_at_video_vgv).setSelectedPositionSmooth(findViewCached<BaseGridView>(R.id.activity_random_look_at_video_vgv).getSelectedPosition() + 1)
        }

    }

    /**
     * Mirror of selectNext: at position 0 it shows the top toast and re-selects 0; otherwise it
     * moves up one.
     */
    private fun selectPrevious() {
        if (findViewCached<BaseGridView>(R.id.activity_random_look_at_video_vgv).getSelectedPosition() - 1 < 0) {
            ToastUtils.showToast("已经到顶")
            findViewCached<KSVerticalGridView>(R.id.activity_random_look_at_video_vgv).setSelectedPositionSmooth(0)
        } else {
            findViewCached<BaseGridView>(R.id.activity_random_look_at_video_vgv).setSelectedPositionSmooth(findViewCached<BaseGridView>(R.id.activity_random_look_at_video_vgv).getSelectedPosition() - 1)
        }
    }

    /**
     * Y of the last ACTION_DOWN; the swipe distance is measured from it at ACTION_UP.
     */
    private var touchStartY: Float = 0.toFloat()

    /**
     * Must run after setContentView. It wires the adapter, touch and selection handling, click and
     * focus listeners, and the lateinit comment card views.
     */
    private fun initViews() {
        videoViewAdapter = RandomLookAtAdapter().also { it.setOnXRandomLookAtVideoViewListener(this) }
        findViewCached<RecyclerView>(R.id.activity_random_look_at_video_vgv).adapter = videoViewAdapter
        // In touch mode the grid's own scrolling is taken over: down and move are always
        // intercepted, and only a release more than scaled 100 away from the start decides. For
        // example, down at 500 and up at 350 gives -150, so selectNext runs; down at 300 and up at
        // 450 gives +150, so selectPrevious runs; a smaller move returns false.
        if (ResUtil.isInTouchMode()) {
            findViewCached<KSVerticalGridView>(R.id.activity_random_look_at_video_vgv).setOnTouchInterceptListener(object : BaseGridView.OnTouchInterceptListener {
                override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
                    when (ev.action) {
                        MotionEvent.ACTION_DOWN -> {
                            touchStartY = ev.y
                            return true
                        }
                        MotionEvent.ACTION_MOVE -> {
                            return true
                        }
                        MotionEvent.ACTION_UP -> {
                            if (ev.y - touchStartY > ScreenScaler.scaleY(100)) {
                                selectPrevious()
                                return true
                            } else if (ev.y - touchStartY < -ScreenScaler.scaleY(100)) {
                                selectNext()
                                return true
                            } else {
                                return false
                            }
                        }
                    }
                    // Any other action, such as cancel, is not intercepted.
                    return false
                }
            })
        }
        findViewCached<KSVerticalGridView>(R.id.activity_random_look_at_video_vgv).setOnChildViewHolderSelectedListener(object : OnChildViewHolderSelectedListener {
            // Runs on every selection, including those made by selectNext, selectPrevious and
            // auto-advance. The title and currentAid change only when the adapter has an entity at
            // that position.
            override fun onChildSelected(parent: RecyclerView, child: RecyclerView.ViewHolder?, position: Int, subposition: Int) {
                val entity = CollectionUtils.getOrNull(videoViewAdapter.data, position)
                if (entity != null) {
                    findViewCached<TextView>(R.id.activity_random_look_at_video_title_tv).text = entity.title
                    currentAid = entity.aid
                }
                // Position 0 only hides the up arrow and the last position only hides the down
                // arrow. With a single item only the first branch runs, so the down arrow is left
                // as it was.
                if (position == 0) {
                    ViewUtils.hide(findViewCached<GonView>(R.id.activity_random_look_at_up_arrow_view))
                } else if (position == videoViewAdapter.data.size - 1) {
                    ViewUtils.hide(findViewCached<GonImageView>(R.id.activity_random_look_at_down_arrow_view))
                } else if (position > 0 && position < videoViewAdapter.data.size) {
                    ViewUtils.show(findViewCached<GonView>(R.id.activity_random_look_at_up_arrow_view))
                    ViewUtils.show(findViewCached<GonImageView>(R.id.activity_random_look_at_down_arrow_view))
                }

                //取消评论动画
                animatorSet.cancel()
                firstCommentFl.clearAnimation()
                firstCommentFl.alpha = 0F
                secondCommentFl.clearAnimation()
                secondCommentFl.alpha = 0F
                hasMoreComments = true
                currentCommentPage = 1
                commentIndex = 0
                if (countDownDisposable != null) {
                    countDownDisposable!!.dispose()
                }
                commentList.clear()
                isLoadingComments = true
                isPlaying = false
                // With comments off nothing is fetched here; onClick fetches later, when comments
                // are turned on and the list is still empty.
                if (isCommentShown && entity != null) {
                    presenter.loadComment(entity.aid, currentCommentPage)
                }
                //接近列表末尾时加载下一页视频
                if (lookAtDataVm != null && lookAtDataVm!!.hasNextPage() && position == videoViewAdapter.itemCount - 3) {
                    presenter.loadLookAt(lookAtDataVm!!.currentPage + 1)
                }

            }
        })
        // The activity itself handles these clicks and focus changes in onClick and onFocusChange.
        // Initial focus goes to the play/pause control.
        findViewCached<GonFrameLayout>(R.id.activity_random_look_at_video_play_status_rl).setOnClickListener(this)
        findViewCached<GonTextView>(R.id.activity_random_look_at_video_play_all_tv).setOnClickListener(this)
        findViewCached<TextView>(R.id.activity_random_look_at_video_play_all_tv).setOnFocusChangeListener(this)
        findViewCached<GonFrameLayout>(R.id.activity_random_look_at_video_play_status_rl).requestFocus()
        findViewCached<GonView>(R.id.comment_bg_View).setOnClickListener(this)
        findViewCached<View>(R.id.comment_bg_View).setOnFocusChangeListener(this)
        ScreenScaler.scaleLayout(findViewCached<ProgressBar>(R.id.activity_random_look_at_video_progress_bar), -1, 4, 0, 0, 0, 0)
        // Both frames contain children with the same ids, so each child is looked up inside its
        // own frame to get distinct views.
        firstCommentFl = findViewById(R.id.firstCommentFl) as GonFrameLayout
        firstCommentTitleTv = firstCommentFl.findViewById(R.id.include_comment_title_tv) as GonTextView
        firstCommentAvatarIv = firstCommentFl.findViewById(R.id.include_comment_avatar_iv) as GonImageView
        secondCommentFl = findViewById(R.id.secondCommentFl) as GonFrameLayout
        secondCommentAvatarIv = secondCommentFl.findViewById(R.id.include_comment_avatar_iv) as GonImageView
        secondCommentTitleTv = secondCommentFl.findViewById(R.id.include_comment_title_tv) as GonTextView
    }


    /**
     * The rotation timer's subscription. When it is non-null and not disposed, the rotation counts
     * as running.
     */
    private var countDownDisposable: Disposable? = null

    /**
     * With comments on and at least one loaded, this starts a timer whose first tick is at 1 s and
     * later ticks every 3 s, unless one is already running. In every other case it disposes the
     * timer and hides both cards. Calling it repeatedly is therefore harmless.
     */
    private fun scheduleCommentRotation() {
        if (isCommentShown && !commentList.isEmpty()) {
            if (countDownDisposable != null && !countDownDisposable!!.isDisposed) {
                return
            }
            Observable.interval(1000, 3000, TimeUnit.MILLISECONDS)
                    .compose(RxCompat.applySchedulers())
                    .subscribe(object : RxCompatObserver<Long>() {
                        override fun onSubscribeCompat(d: Disposable) {
                            countDownDisposable = d
                        }

                        // Each tick binds commentList[commentIndex] to the upper card and animates
                        // it, advances the index with wrap-around, then binds the next comment to
                        // the lower card and brings it in. For example, with 5 comments and index
                        // 4, the upper card shows comment 4, the index wraps to 0, and the lower
                        // card shows comment 0.
                        override fun onNextCompat(times: Long?) {
                            showView(firstCommentFl)
                            showView(secondCommentFl)
                            firstCommentFl.clearAnimation()
                            secondCommentFl.clearAnimation()
                            try {
                                bindComment(firstCommentFl, firstCommentAvatarIv, firstCommentTitleTv, commentList[commentIndex])
                                playCommentAnimation(firstCommentFl)
                                commentIndex++
                                if (commentIndex > commentList.size - 1) {
                                    commentIndex = 0
                                }
                                // Binding waits 100 ms and is skipped unless playback has started
                                // since the last selection change.
                                secondCommentFl.postDelayed({
                                    if (isPlaying) {
                                        bindComment(secondCommentFl, secondCommentAvatarIv, secondCommentTitleTv, commentList[commentIndex])
                                    }
                                }, 100)
                                animateViewIn(secondCommentFl)
                                //加载下一页
                                if (commentIndex == commentList.size * 3 / 5 && hasMoreComments && !isLoadingComments) {
                                    isLoadingComments = true
                                    presenter.loadComment(currentAid, ++currentCommentPage)
                                }
                            } catch (ignored: Exception) {
                                ignored.printStackTrace()
                            }

                        }
                    })
            return
        }
        // Reached when comments are off or none are loaded.
        if (countDownDisposable != null) {
            countDownDisposable!!.dispose()
        }
        hideView(firstCommentFl)
        hideView(secondCommentFl)
    }


    private fun animateViewIn(view: View) {
        view.post(ShowViewRunnable(view))
    }

    /**
     * Skips everything when the context is no longer alive. The avatar uses one drawable as both
     * placeholder and error image. The style comes from the current commentIndex % 3, so the
     * colours cycle over three pairs; for example, index 4 gives the second pair.
     */
    private fun bindComment(fl: GonFrameLayout, iv: GonImageView, tv: GonTextView, entity: RandomComment) {
        if (ViewUtil.isAlive(fl.context)) {
            Glide.with(fl.context)
                    .load(entity.duserimg)
                    .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).error(2131165708).placeholder(2131165708))
                    .into(iv)
            tv.text = entity.cmtTitle
            setCommentStyle(tv, iv, commentIndex % 3)
        }
    }

    /**
     * Chooses a start/end colour pair by index; index 2 and any other value share the third pair.
     * The avatar gets a circle in the start colour with padding 3 around it, and the title gets a
     * left-to-right gradient of both colours built with scaled 32.
     */
    private fun setCommentStyle(tv: GonTextView, iv: GonImageView, colorIndex: Int) {

        var startColor = 0
        var endColor = 0
        when (colorIndex) {
            0 -> {
                startColor = Color.parseColor("#fd947a")
                endColor = Color.parseColor("#f86541")
            }
            1 -> {
                startColor = Color.parseColor("#5695fd")
                endColor = Color.parseColor("#0b59d9")
            }
            2 -> {
                startColor = Color.parseColor("#a87efe")
                endColor = Color.parseColor("#8044fb")
            }
            else -> {
                startColor = Color.parseColor("#a87efe")
                endColor = Color.parseColor("#8044fb")
            }
        }
        iv.background = DrawableFactory.createCircleDrawable(this, startColor)
        iv.setGonPadding(3)
        tv.background = DrawableFactory.createGradient(ScreenScaler.scaleX(32), GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(startColor, endColor))
    }

    /**
     * True while the server reports more pages than the current one; it is reset to true on each
     * selection.
     */
    private var hasMoreComments = true
    //评论数据
    private var commentList = mutableListOf<RandomComment>()

    /**
     * An empty or null first page stops the timer and hides both cards. Otherwise the rows are
     * appended and rotation starts if it is not already running. For example, countPage 3 with
     * current page 2 keeps hasMoreComments true; at page 3 it becomes false.
     */
    override fun showComment(data: RandomCommentData) {
        isLoadingComments = false
        if (currentCommentPage == 1 && (data.rows == null || data.rows.isEmpty())) {
            if (countDownDisposable != null) {
                countDownDisposable!!.dispose()
            }
            hideView(firstCommentFl)
            hideView(secondCommentFl)
            return
        }
        hasMoreComments = data.countPage > currentCommentPage
        commentList.addAll(data.rows)
        scheduleCommentRotation()
    }


    /**
     * Restarts the visible item's player, which onPause paused and released.
     */
    override fun onResume() {
        super.onResume()
        getCurrentVideoView()?.startPlayback()
    }

    /**
     * Consumes D-pad up and down on key-down, so vertical focus never moves and the keys only page
     * through videos. Key-up events and all other keys pass through.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            if (event.keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                selectPrevious()
                return true
            } else if (event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                selectNext()
                return true
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Comment page last requested for the current item; reset to 1 on each selection.
     */
    private var currentCommentPage = 1
    /**
     * Index of the next comment for the upper card; it wraps to 0 at the end of the list.
     */
    private var commentIndex = 0
    override fun onClick(v: View) {
        when (v.id) {
            // Opens the detail page for the selected entity; an empty or out-of-range selection
            // only shows a toast.
            R.id.activity_random_look_at_video_play_all_tv -> {
                val entity = CollectionUtils.getOrNull(videoViewAdapter.data, findViewCached<BaseGridView>(R.id.activity_random_look_at_video_vgv).getSelectedPosition())
                if (entity == null) {
                    ToastUtils.showToast("数据有误")
                    return
                }
                StatsTracker.getInstance().trackEvent("click_random_look_at_play")
                PlayDetailActivity.start(this, entity.aid, "5")
            }

            // Turning comments on with nothing loaded fetches the current page for currentAid.
            // scheduleCommentRotation then starts or stops the carousel to match the new state,
            // and turning comments off hides both cards.
            R.id.comment_bg_View -> {
                isCommentShown = !isCommentShown
                if (isCommentShown) {
                    if (commentList.isEmpty()) {
                        presenter.loadComment(currentAid, currentCommentPage)
                    }
                }
                updateCommentIcon()
                scheduleCommentRotation()
            }
            // Toggles only between the playing and paused states; a player in any other state is
            // left alone.
            R.id.activity_random_look_at_video_play_status_rl -> {
                val video = findViewCached<RecyclerView>(R.id.activity_random_look_at_video_vgv).findViewHolderForAdapterPosition(findViewCached<BaseGridView>(R.id.activity_random_look_at_video_vgv).selectedPosition)?.itemView as? XRandomLookAtVideoView
                        ?: return
                if (video.isPlayerState(HqPlayerState.PLAYER_STATE_PLAYING_CLEAR)) {
                    video.pause()
                } else if (video.isPlayerState(HqPlayerState.PLAYER_STATE_PAUSED)) {
                    video.start()
                }

            }
        }
    }

    //评论是否开启
    private var isCommentShown = true
    //是否正在加载更多评论
    private var isLoadingComments = false

    /**
     * The comment toggle redraws its icon on focus change; the play-all text switches to white
     * when focused.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when (v.id) {
            R.id.comment_bg_View -> {
                updateCommentIcon()
            }
            R.id.activity_random_look_at_video_play_all_tv -> if (hasFocus) {
                findViewCached<GonTextView>(R.id.activity_random_look_at_video_play_all_tv).setTextColor(ResUtil.getColor(OttPlayerR.color.white))
            } else {
                findViewCached<GonTextView>(R.id.activity_random_look_at_video_play_all_tv).setTextColor(ResUtil.getColor(2131034368))
            }

        }
    }

    /**
     * Injection must come before attachView, and setContentView before initViews, because
     * findViewCached remembers each lookup once it finds a view. Loading starts from page 1.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createViewerComponent().inject(this)
        presenter.attachView(this)
        setContentView(2131427404)
        initViews()
        presenter.loadLookAt(1)
    }

    /**
     * Pauses and releases the visible player; onResume restarts it through startPlayback.
     */
    override fun onPause() {
        super.onPause()
        getCurrentVideoView()?.pause()
        getCurrentVideoView()?.release()
    }

    /**
     * Also disposes the rotation timer, so no tick runs against this activity after it is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        getCurrentVideoView()?.pause()
        getCurrentVideoView()?.release()
        if (countDownDisposable != null) {
            countDownDisposable!!.dispose()
        }
        countDownDisposable = null
    }

    /**
     * The first page creates the view model and later pages are appended to its list. The adapter
     * is pointed at that one list and fully refreshed, and the page info is updated from each
     * response.
     */
    override fun showLookAt(data: RandomLookAtData) {
        if (lookAtDataVm == null) {
            lookAtDataVm = RandomLookAtDataVM(data)
        } else {
            lookAtDataVm!!.model.list.addAll(data.list)
        }
        lookAtDataVm!!.setPageInfo(data.currentPage, data.countPage)
        videoViewAdapter.data = lookAtDataVm!!.model.list
        videoViewAdapter.notifyDataSetChanged()
    }

    /**
     * Assigned in initViews; reading them earlier throws.
     */
    private lateinit var firstCommentFl: GonFrameLayout
    private lateinit var secondCommentFl: GonFrameLayout
    private lateinit var firstCommentTitleTv: GonTextView
    private lateinit var firstCommentAvatarIv: GonImageView
    private lateinit var secondCommentTitleTv: GonTextView
    private lateinit var secondCommentAvatarIv: GonImageView


    /**
     * Created lazily and maps each view id to its view. A null result is stored but looked up
     * again on the next call, so a lookup made before setContentView does not stay null.
     */
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * The cast to T is unchecked, so asking for the wrong type fails only where the result is
     * used. The same id may be fetched as different supertypes, because they all return one cached
     * object.
     */
    fun <T : View> findViewCached(id: Int): T {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view as T
    }


}
