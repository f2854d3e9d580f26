/*
 * Shows a small video player beside a focusable list of short videos on the right and a "more"
 * button below the list, and keeps the three in step. setData fills the list. Then playCurrent,
 * onItemClick or onPlayCompleted picks an entry, and playVideo marks that entry as playing and
 * asks the injected presenter for its address. showPlayUrl later receives the address and hands it
 * to the player. currentPlayIndex is the shared state that ties together autoplay, list
 * highlighting and D-pad focus moves.
 */
package com.tv.wellavex.ui.main.short_video.view.video_view

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tv.wellavex.R
import com.tv.wellavex.ui.base.BaseFramLayout
import com.tv.wellavex.ui.main.short_video.view.ShortVideoRightItemView
import com.tv.wellavex.ui.sdk.kuran.player.XKRVideoView
import com.tv.wellavex.ui.video.shortvideo.ShortVideoActivity
import com.tv.wellavex.ui.video.shortvideo.vm.ShortVideoContentVM
import app.adapter.BaseViewHolder
import app.adapter.ViewHolderFactory
import app.anim.hideView
import app.anim.lazyWhen
import app.anim.resolveLazy
import app.anim.showView
import app.focus.ViewAnimations
import app.base.list.FocusAwareAdapter
import app.base.list.SingleItemAdapter
import app.home.tabs.shortvideo.ShortVideoRightViewHolder
import app.main.shortvideo.view.PlayUrlPresenterImpl
import app.main.shortvideo.view.PlayUrlView
import video.report.VideoReportManager
import app.util.DrawableFactory
import app.util.ResourceUtil as ResUtil
import app.util.view.BackgroundUtil
import app.autosize.ScreenScaler
import javax.inject.Inject
import kotlinx.android.synthetic.main.short_video_view_small_short_video.view.*

/**
 * description：小的视频播放界面
 */
class ShortVideoSmallVideoView : BaseFramLayout, PlayUrlView, View.OnFocusChangeListener, View.OnClickListener,
    XKRVideoView.XKRVideoViewListener, ShortVideoRightItemView.OnRightItemClickListener {

    // Injected and attached in initView, so it is ready as soon as any constructor returns;
    // playVideo calls it, and its result comes back through showPlayUrl.
    @Inject
    lateinit var presenter: PlayUrlPresenterImpl

    // Created in initView; the list's view holders also receive this same instance.
    private var adapter: FocusAwareAdapter<ShortVideoContentVM>? = null

    //当前视频集合
    private var dataList: List<ShortVideoContentVM>? = null
    //当前正在播放下标索引
    private var currentPlayIndex = 0

    // videoId and videoName are saved in playVideo before the address request, and videoUrl is
    // saved in showPlayUrl; showPlayUrl passes all three to the player together.
    var videoId = ""
    var videoName = ""
    var videoUrl = ""

    // Every constructor ends in initView, so injection and layout inflation happen however the
    // view is created.
    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    // Autoplays the next entry and wraps around: with 3 items, index 2 goes back to 0. A null or
    // empty list does nothing, and the index advances even if that entry then fails the checks in
    // playVideo.
    override fun onPlayCompleted() {
        dataList?.takeIf { it.isNotEmpty() }?.let {
            if (currentPlayIndex < it.size - 1) {
                currentPlayIndex++
            } else {
                currentPlayIndex = 0
            }
            playVideo(it[currentPlayIndex])
        }
    }

    // Starts nothing unless the first stream has a non-empty playUrl and the videoId is non-empty.
    // Callers must set currentPlayIndex first, because updatePlayingState reads it.
    private fun playVideo(vm: ShortVideoContentVM) {
        vm.model.streamList?.let {
            if (it.size > 0 && !it[0].playUrl.isNullOrEmpty()) {
                vm.model.videoId?.let { videoId ->
                    if (videoId.isNotEmpty()) {
                        //更新状态
                        updatePlayingState()
                        //保存信息
                        this.videoId = videoId
                        // The title is kept so that showPlayUrl can hand it to the player once the
                        // address arrives.
                        videoName = vm.model.title
                        //获取播放地址
                        presenter.loadPlayUrl(videoId, it[0].playUrl)
                        //视频播放上报
                        VideoReportManager.getInstance().createLog(videoId)
                    }
                }
            }
        }
    }

    /**
     * 收到视频URL后开始播放
     */
    override fun showPlayUrl(url: String) {
        // Uses whatever videoId and videoName are current when the answer arrives; the fourth
        // argument is always empty.
        videoUrl = url
        shortVideoView.setData(videoId, videoName, videoUrl, "")
    }

    /**
     * 用于接管方向键事件
     */
    override fun dispatchKeyEventPreIme(event: KeyEvent): Boolean {
        // Only key-down events are taken over; returning true consumes the key before normal focus
        // search runs.
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_UP -> {
                    //不在列表顶端 即获焦上一位
                    if (shortVideoRightRv.hasFocus() && shortVideoRightRv.selectedPosition != 0) {
                        shortVideoRightRv.selectedPosition = shortVideoRightRv.selectedPosition - 1
                        return true
                    }

                    // From the more button, up jumps to the last list entry rather than wherever
                    // default focus search would land.
                    if (shortVideoMoreView.hasFocus()) {
                        //焦点在更多上,按上键,焦点转到列表最后一个
                        shortVideoRightRv.selectedPosition = shortVideoRightRv.adapter!!.itemCount - 1
                        shortVideoRightRv.requestFocus()
                        return true
                    }
                }
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    //焦点在列表上
                    if (shortVideoRightRv.hasFocus()) {
                        // Down is intercepted only on the last entry, sending focus to the more
                        // button; other positions keep default handling.
                        when (shortVideoRightRv.selectedPosition) {
                            //列表最后一位,按下键焦点到更多
                            shortVideoRightRv.adapter!!.itemCount - 1 -> {
                                shortVideoMoreView.requestFocus()
                                return true
                            }
                        }
                    }
                }
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    // Keeps focus from leaving the player to the left.
                    if (shortVideoView.hasFocus()) {
                        return true//屏蔽左键事件
                    }
                }
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    //焦点在视频播放器上,按右键,视频列表焦点回到当前播放位置
                    if (shortVideoView.hasFocus()) {
                        // An index outside the list, such as 5 with 3 items, focuses the first
                        // visible child if there is one and consumes the key either way.
                        if (currentPlayIndex < 0 || currentPlayIndex > shortVideoRightRv.adapter!!.itemCount - 1) {//不合法
                            if (shortVideoRightRv.adapter!!.itemCount > 0) {
                                shortVideoRightRv.getChildAt(0).requestFocus()
                            }
                            return true
                        }
                        //选中当前播放的条目
                        shortVideoRightRv.selectedPosition = currentPlayIndex
                        shortVideoRightRv.requestFocus()
                        return true
                    }

                    // Right presses on the list or the more button are swallowed so focus stays on
                    // that side.
                    if (shortVideoRightRv.hasFocus() || shortVideoMoreView.hasFocus()) {//焦点位于右侧时屏蔽右键事件
                        return true
                    }
                }
            }
        }
        return super.dispatchKeyEventPreIme(event)
    }

    private fun initView() {
        // Injection must come before attachView because presenter is lateinit.
        viewerComponent.inject(this)
        presenter.attachView(this)

        setClipChildren(false)

        setClipToPadding(false)

        // Inflation must precede every access to the child views below.
        LayoutInflater.from(context).inflate(R.layout.short_video_view_small_short_video, this)

        // ScreenScaler converts these design sizes to the current screen.
        ScreenScaler.setPadding(this, 74, 26, 0, 0)

        ScreenScaler.setSize(shortVideoView, 1042, 588)

        shortVideoViewRoot.background = DrawableFactory.createWhiteStrokeDrawable(context)

        adapter = FocusAwareAdapter<ShortVideoContentVM>()
        //列表只有一种条目类型
        adapter!!.setTypeMapper { -214340 }
        adapter!!.registerFactory(-214340, object : ViewHolderFactory(getHostContext()) {
            override fun createHolder(parent: ViewGroup): BaseViewHolder =
                ShortVideoRightViewHolder(parent, adapter!!, this@ShortVideoSmallVideoView)
        })
        adapter!!.registerAttachListener(shortVideoRightRv)

        shortVideoRightRv.adapter = SingleItemAdapter.of(adapter)
        shortVideoRightRv.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // Leaves a scaled gap of 2 under each entry.
                outRect.bottom = ScreenScaler.scaleHeight(2)
            }
        })
        shortVideoRightRv.setFocusScrollStrategy(1)

        //播放器
        shortVideoView.setOnXKRVideoViewListener(this)
        // The player and the more button share this listener; onFocusChange tells them apart by
        // identity.
        shortVideoView.onFocusChangeListener = this

        shortVideoMoreView.onFocusChangeListener = this
        shortVideoMoreView.setOnClickListener(this)
    }


    /**
     * 停止播放
     */
    fun stopPlayer() {
        // Unlike release, this leaves position updates running.
        shortVideoView.release()
    }

    /**
     * 播放当前索引
     */
    fun playCurrent() {
        dataList?.let {
            // An out-of-range index plays nothing and stays unchanged.
            if (currentPlayIndex >= 0 && currentPlayIndex <= it.size - 1) {
                playVideo(it[currentPlayIndex])
            }
        }
    }

    /**
     * 释放资源
     */
    fun release() {
        shortVideoView.stopPositionUpdates()
        shortVideoView.release()
    }


    override fun onClick(v: View) {
        if (v === shortVideoMoreView) {
            // 跳转更多界面(Activity)
            ShortVideoActivity.launch(context)
        }
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // The frame drawable from initView is visible only while the player has focus.
        if (v === shortVideoView) {
            if (hasFocus) showView(shortVideoViewRoot) else hideView(shortVideoViewRoot)
        } else if (v === shortVideoMoreView) {
            if (hasFocus) {
                // The 1.03 zoom is undone with the same factor on blur; the text colour, icon and
                // background switch between a focused look and a plain one.
                ViewAnimations.zoomIn(v, 1.03f)
                shortVideoMoreTitle.setTextColor(ResUtil.getColor(com.ixraren.ottplayer.R.color.white))
                shortVideoMoreTitle.setGonDrawableLeft(ResUtil.getDrawable(R.drawable.icon_short_video_more_focus), 20, 40, 40)
                BackgroundUtil.setBackground(
                    v,
                    DrawableFactory.createGradientDrawable(
                        0f,
                        GradientDrawable.Orientation.LEFT_RIGHT,
                        0xFFF19F02.toInt(),
                        0xFFFE7A00.toInt()
                    )
                )
            } else {
                ViewAnimations.zoomOut(v, 1.03f)
                shortVideoMoreTitle.setTextColor(ResUtil.getColor(R.color.common_heise3))
                shortVideoMoreTitle.setGonDrawableLeft(ResUtil.getDrawable(R.drawable.icon_short_video_more), 20, 40, 40)
                BackgroundUtil.setBackground(v, DrawableFactory.createRoundRectDrawable(ResUtil.getColor(R.color.common_line), 0f))
            }
        }
    }

    /**
     * 更新播放中的状态显示
     */
    private fun updatePlayingState() {
        dataList?.let {
            for (i in 0 until it.size) {
                // Exactly one entry is flagged when the index is in range, and none when it is
                // not.
                it[i].isPlaying = i == currentPlayIndex
            }
            adapter?.setItems(it)
            adapter?.notifyDataChanged()
        }
    }

    fun setData(list: List<ShortVideoContentVM>) {
        // currentPlayIndex is not reset here, so a new list keeps the old index.
        dataList = list
        adapter?.setItems(list)
        adapter?.notifyDataChanged()
    }

    /**
     * 设置全屏
     * @param isFull
     */
    fun setFullscreen(isFull: Boolean) {
        // Deferred to the view's message queue so that it runs after the current call returns.
        post {
            shortVideoView.setFullscreen(isFull)
            //触摸模式下切换播放器的可点击、可获焦状态
            if (ResUtil.isInTouchMode()) {
                // In touch mode, the player's clickable and focusable flags switch together with
                // isFull: both true when full, both false otherwise.
                resolveLazy(lazyWhen(isFull) {
                    shortVideoView.isClickable = true
                    shortVideoView.isFocusable = true
                }) {
                    shortVideoView.isClickable = false
                    shortVideoView.isFocusable = false
                }
            }
        }
    }

    override fun onItemClick(short_vm: ShortVideoContentVM) {//列表点击时
        dataList?.let {
            for (i in it.indices) {
                // Matches by videoId and stops at the first match; clicking the entry that is
                // already playing does nothing.
                if (it[i].model.videoId == short_vm.model.videoId && !short_vm.isPlaying) {//id相等,没有正在播放
                    currentPlayIndex = it.indexOf(it[i])
                    playVideo(it[i])//该播放
                    break//立刻终止
                }
            }
        }
    }
}
