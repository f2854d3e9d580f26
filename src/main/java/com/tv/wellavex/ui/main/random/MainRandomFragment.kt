/*
 * Runs a TV page with a category list on the left, a segment list on the right and an embedded
 * player that plays whichever item of the playing segment the schedule tracker reports as current.
 * Data flows from requestData to the presenter, back through showMenus, then loadVideo, then
 * showContent, which appends items and calls updateVideoView to choose and play a video. menuPos
 * and contentPos mark the playing segment, while selectedMenuPos and selectedContentPos mark the
 * highlighted one; onContentSelected reconciles the two. The player is only built after the 800 ms
 * delayed task in onUserVisible sets resumed, and onUserInvisible cancels that task and frees the
 * player. The event-bus subscriptions made in onCreate are removed in onDestroy.
 */
package com.tv.wellavex.ui.main.random

import android.app.Activity
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import com.norlelor.sdk.player.ISdkError
import com.wellavex.provider.dal.net.http.entity.MainTabEntity
import com.wellavex.provider.dal.net.http.entity.random.RandomContentEntity
import com.wellavex.provider.dal.net.http.entity.random.RandomMenuEntity
import com.wellavex.provider.dal.net.http.entity.random.RandomVideoEntity
import com.tv.wellavex.R
import com.tv.wellavex.common.view.leanback.googlebase.BaseGridView
import com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView
import com.tv.wellavex.statistics.StatisticsHttpManager
import com.tv.wellavex.ui.base.event.RandomDialogClickEvent
import com.tv.wellavex.ui.base.event.RandomDialogVideoClickEvent
import com.tv.wellavex.ui.base.event.RandomFullScreenVideoInfoEvent
import com.tv.wellavex.ui.base.event.TopRecommendKeyUpEvent
import com.tv.wellavex.ui.login.event.LoginEvent
import com.tv.wellavex.ui.main.KSMainActivity
import com.tv.wellavex.ui.main.base.BaseFragment
import com.tv.wellavex.ui.main.random.view.RandomMenuItem
import com.tv.wellavex.ui.thirdplay.iqiyi.view.IQiyiPlayVideoView
import com.tv.wellavex.ui.video.IQIYIVideoView
import app.event.EventBus
import app.zip.collection.CollectionUtils
import app.net.StatisticsApi
import app.main.random.factory.RandomItemListener
import app.main.random.factory.RandomPresenterImpl
import app.main.random.factory.RandomView
import random.dialog.adapter.RandomContentAdapter
import random.dialog.adapter.RandomMenuAdapter
import app.main.random.member.RandomDialog
import random.video.schedule.VideoScheduleTracker
import app.player2.PlayerErrorHelper
import app.player2.PromptDialogs
import app.util.DrawableFactory as DrawableUtil
import app.util.ResourceUtil as ResUtil
import app.anim.ViewUtil
import app.autosize.ScreenScaler
import app.util.view.BackgroundUtil as ViewCompatUtil
import app.anim.showView
import app.anim.hideView
import com.tv.wellavex.common.view.leanback.googlebase.OnChildSelectedListener2
import io.reactivex.functions.Consumer
import io.reactivex.Flowable
import java.util.ArrayList
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_main_random.*

class MainRandomFragment : BaseFragment(), RandomView, BaseGridView.OnUnhandledKeyListener, RandomItemListener, IQiyiPlayVideoView.PlayEventListener {

    // Returns the fixed tag "random" for this page.
    override fun getPageTag(): String {
        return "random"
    }

    // Besides gating updateVideoView, this flag also gates the player work in showContent and
    // showEmpty and in the login handler.
    private var resumed = false
    // Runs the delayed player setup and the 3-second click reports. onUserVisible recreates it if
    // it is null.
    private var handler: Handler? = null
    // Set when a video starts in updateVideoView. A value of 0 means no measurement is running, so
    // reportPlayDuration does nothing.
    private var startTime: Long = 0
    private var endTime: Long = 0
    // These hold the ids of the category and segment that were playing when startTime was set.
    // reportPlayDuration sends them with the stay time.
    private var menuId: String? = null
    private var contentId: String? = null
    //播放列表左侧分类数据列表
    private var menus: MutableList<RandomMenuEntity> = ArrayList()
    //播放列表右侧分片数据列表
    private var contents: MutableList<RandomContentEntity> = ArrayList()
    //当前播放分类下标
    private var menuPos = 0
    //当前播放分片下标
    private var contentPos = 0
    //选中分类下标
    private var selectedMenuPos = 0
    //选中分片下标
    private var selectedContentPos = 0
    //当前播放视频下标
    private var videoPos = 0
    //视频播放窗口
    private var videoView: IQIYIVideoView? = null
    //当前播放
    private var currentVideo: RandomVideoEntity? = null
    //节目列表弹窗
    private var dialog: RandomDialog? = null
    //事件订阅
    private var dialogClickSubscription: Flowable<RandomDialogClickEvent>? = null
    // Each Flowable is kept so onDestroy can unregister it from the event bus.
    private var dialogVideoClickSubscription: Flowable<RandomDialogVideoClickEvent>? = null
    private var fullScreenInfoSubscription: Flowable<RandomFullScreenVideoInfoEvent>? = null
    private var loginSubscription: Flowable<LoginEvent>? = null
    // Filled by buildRequest().inject in onCreate, which must run before any presenter call.
    @Inject
    lateinit var presenter: RandomPresenterImpl
    // The adapters are created in onViewCreated and are null before that, so every call on them is
    // null-safe.
    private var menuAdapter: RandomMenuAdapter? = null
    private var contentAdapter: RandomContentAdapter? = null

    // Returns null, so no grid view is supplied to the base class; both lists come from the
    // layout.
    override fun createGridView(): VerticalGridView? {
        return null
    }

    // Loading starts here, before any view exists, so a reply may arrive before onViewCreated
    // builds its adapters from the current lists.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        buildRequest().inject(this)
        // Hands this fragment to the presenter before requestData asks it to load.
        presenter.onRadioItemSelected(this)
        handler = Handler()
        // Requires a "tabBean" argument; the non-null cast throws if it is missing.
        val tabBean = arguments?.getSerializable("tabBean") as MainTabEntity
        requestData()
        subscribeEvents()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val rootView = inflater.inflate(R.layout.fragment_main_random, container, false) as ViewGroup
        // Scales the whole inflated tree before it is returned.
        ScreenScaler.scaleViewTree(rootView)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //初始化视频播放区域
        initVideoViews()
        //初始化列表
        menuAdapter = RandomMenuAdapter(menus, this)
        randomMenuRv.adapter = menuAdapter
        contentAdapter = RandomContentAdapter(contents, this)
        randomContentRv.adapter = contentAdapter
        //分类播放列表菜单项被选中回调
        randomMenuRv.setOnChildViewHolderSelectedListener(object : OnChildSelectedListener2 {
            override fun onChildSelected(parent: RecyclerView?, child: RecyclerView.ViewHolder?, position: Int, subposition: Int) {
                val message = "onChildSelected menuPos:$position"
                // getOrNull ignores positions outside the list, for example while menus is still
                // empty.
                CollectionUtils.getOrNull(menus, position)?.let {
                    selectedMenuPos = position
                    contents = it.list
                    contentAdapter?.setData(contents)
                    contentAdapter?.notifyDataSetChanged()
                    // Example: with menu 2, segment 5 playing, highlighting menu 0 shows its
                    // segments from the top, and returning to menu 2 scrolls back to segment 5.
                    if (position == menuPos) {
                        randomContentRv.scrollToPosition(contentPos)
                    }
                    else
                    {
                        randomContentRv.scrollToPosition(0)
                    }
                }
            }
        })
        //分类播放列表分片项被选中回调
        randomContentRv.setOnChildViewHolderSelectedListener(object : OnChildSelectedListener2 {
            // Records the highlight only. Playback changes happen in onContentSelected.
            override fun onChildSelected(parent: RecyclerView?, child: RecyclerView.ViewHolder?, position: Int, subposition: Int) {
                val message = "onChildSelected contentPos:$position"
                selectedContentPos = position
            }
        })
        // Both lists send keys they do not handle to onUnhandledKey.
        randomMenuRv.setOnUnhandledKeyListener(this)
        randomContentRv.setOnUnhandledKeyListener(this)
    }

    /**
     * 列表未处理的按键处理
     *
     * @param event 事件
     * @return 是否消费事件
     */
    override fun onUnhandledKey(event: KeyEvent?): Boolean {
        // Only key-down events are acted on; key-up and any unlisted key return false.
        if (event != null && event.action == KeyEvent.ACTION_DOWN) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    // Left on the menu list is consumed, so focus goes no further left.
                    if (randomMenuRv.hasFocus()) {
                        return true
                    }
                }
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    if (randomMenuRv.hasFocus()) {
                        // Assumes the focused child is a RandomMenuItem. Focus moves to the
                        // segments only when there are any, yet the key is consumed either way.
                        val child = randomMenuRv.focusedChild as RandomMenuItem
                        val count = contentAdapter?.itemCount ?: 0
                        if (count > 0) {
                            randomContentRv.requestFocus()
                            child.setSelectedState()
                        }
                        return true
                    }
                    else if (randomContentRv.hasFocus()) {
                        // Right on the segment list moves focus to the player container.
                        randomVideoContainer.requestFocus()
                        return true
                    }
                }
                KeyEvent.KEYCODE_DPAD_UP -> {
                    // Up on the first row of either list goes back to the top tab. Up anywhere
                    // else is left unconsumed.
                    if ((randomMenuRv.hasFocus() && selectedMenuPos == 0) || (randomContentRv.hasFocus() && selectedContentPos == 0)) {
                        //返回顶部推荐tab
                        EventBus.getInstance().post(TopRecommendKeyUpEvent())
                        return true
                    }
                }
                // Back is consumed wherever focus is.
                KeyEvent.KEYCODE_BACK -> {
                    //返回顶部推荐tab
                    EventBus.getInstance().post(TopRecommendKeyUpEvent())
                    return true
                }
            }
        }
        return false
    }

    // Must run after the view exists, because it uses the layout's views directly. Container focus
    // shows and hides the focus frame, a click calls detachVideo, and keys go to BackKeyListener.
    fun initVideoViews() {
        ViewCompatUtil.setBackground(randomVideoFocusView, DrawableUtil.getFocusDrawable(context))
        randomVideoTitle.run {
            // Gives the title bar a top-to-bottom gradient background.
            background = DrawableUtil.createGradientDrawable(0f, GradientDrawable.Orientation.TOP_BOTTOM, 0, 3003121664L.toInt())
        }
        randomVideoContainer.run {
            isFocusable = true
            isClickable = true
            onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    showView(randomVideoFocusView)
                }
                else
                {
                    hideView(randomVideoFocusView)
                }
            }
            setOnClickListener {
                //进入全屏播放节目单视频
                detachVideo()
            }
            setOnKeyListener(BackKeyListener)
        }
    }

    override fun onUserVisible() {
        super.onUserVisible()
        (activity as? KSMainActivity)?.run {
            // Input is disabled on the activity while this page is visible and re-enabled in
            // onUserInvisible.
            setInputEnabled(false)
            disposeRequest()
        }
        // The handler from onCreate is reused; a new one is made only if none exists.
        if (handler == null) {
            handler = Handler()
        }
        // Player setup waits 800 ms. onUserInvisible removes all handler callbacks, so leaving
        // within that window cancels the setup and resumed stays false. The null checks cover
        // views that are gone by the time the task runs.
        handler?.postDelayed({
            resumed = true
            if (randomMenuRv != null && randomContentRv != null) {
                // Restores both lists to the playing category and segment.
                randomMenuRv.scrollToPosition(menuPos)
                randomContentRv.scrollToPosition(contentPos)
            }
            if (randomVideoContainer != null && context != null) {
                // The player starts with its view hidden. It is layered between the container and
                // the activity's frameLayout, which requires the host to be a KSMainActivity.
                videoView = IQIYIVideoView(context!!).apply {
                    setPlayerVisible(false)
                    setThirdPlayerOption(false)
                    setProgressBarHidden(true)
                    addTopLayer(randomVideoContainer)
                    addBottomLayer((this@MainRandomFragment.context as KSMainActivity).frameLayout)
                    setPlayListener(this@MainRandomFragment)
                }
                // resumed is already true here, so updateVideoView goes on to pick and start the
                // current video.
                updateVideoView()
            }
        }, 800)
    }

    // Focus goes first to the error view, then to the segments, then to the menus. With nothing
    // loaded, no focus is requested.
    override fun onLeavePage() {
        super.onLeavePage()
        when {
            errorView != null -> errorView?.requestFocus()
            contentAdapter?.itemCount ?: 0 > 0 -> randomContentRv?.requestFocus()
            menuAdapter?.itemCount ?: 0 > 0 -> randomMenuRv?.requestFocus()
        }
    }

    /**
     * 进入全屏播放节目单视频
     */
    fun detachVideo() {
        // Does nothing without a player. updateVideoTitles only writes titles once isSpecialVideo
        // reports true.
        videoView?.run {
            requestFocusView(null)
            hideCover()
            updateVideoTitles()
        }
    }

    /**
     * 停止播放节目单视频
     */
    fun stopVideo() {
        // Does nothing without a player. Otherwise it closes the dialog, runs startPlayer,
        // showRandomView and refreshPlayState, and returns focus to the container. The dialog
        // video-click event and releaseVideo both call it.
        videoView?.let {
            dialog?.dismiss()
            it.startPlayer()
            it.showRandomView()
            it.refreshPlayState()
            randomVideoContainer.requestFocus()
        }
    }

    /**
     * 选择下一个可播放节目进行播放
     *
     * @return 能够选择下一个节目
     */
    fun selectPlayableVideo(): Boolean {
        // Requires contentPos to be valid within the list of menus[menuPos], or get throws. When
        // the tracker returns a negative index, videoPos keeps that value and false is returned.
        if (menus.isNotEmpty()) {
            videoPos = menus.run {
                VideoScheduleTracker.findCurrentIndex(get(menuPos).list[contentPos].items)
            }
            if (videoPos >= 0) {
                //上次播放节目
                currentVideo?.isPlaying = false
                currentVideo = menus[menuPos].list[contentPos].items[videoPos]
                currentVideo!!.isPlaying = true
                // If jumpConfig is null, no start time is set, and updateVideoView treats the
                // video as having no content.
                currentVideo!!.jumpConfig?.playStartTime = VideoScheduleTracker.getElapsedTime(currentVideo!!)
                return true
            }
        }
        return false
    }

    /**
     * 如果正在全屏播放节目单视频则停止播放
     *
     * @return 是否停止了播放
     */
    fun stopVideoIfPlaying(): Boolean {
        // Returns true only when full-screen playback was found and stopped.
        if (videoView?.isSpecialVideo() == true) {
            stopVideo()
            return true
        }
        return false
    }

    // Results come back through showMenus.
    fun requestData() {
        presenter.loadMenus()
    }

    /**
     * 更新播放进度
     */
    fun updatePlayback() {
        // Runs when playback completes. It refreshes play states, then updateVideoView picks the
        // next current item. While in full screen, the dialog is refreshed with 0 as its last
        // argument.
        menus[menuPos].list[contentPos].run {
            VideoScheduleTracker.updatePlayStates(items)
        }
        //更新播放节目单
        updateVideoView()
        //更新播放窗口节目信息
        if (videoView?.isSpecialVideo() == true) {
            dialog?.setupData(menus, menuPos, contentPos, 0)
        }
    }

    /**
     * 更新播放窗口
     */
    fun updateVideoView() {
        // Any running measurement is closed here before a new video can set startTime again.
        reportPlayDuration()
        // Does nothing until the delayed task in onUserVisible has set resumed, and after
        // onUserInvisible has cleared it.
        if (resumed) {
            // videoView is null after releaseVideo, so it is rebuilt here with the same setup as
            // in onUserVisible.
            if (videoView == null && randomVideoContainer != null && context != null) {
                videoView = IQIYIVideoView(context!!).apply {
                    setPlayerVisible(false)
                    setThirdPlayerOption(false)
                    setProgressBarHidden(true)
                    addTopLayer(randomVideoContainer)
                    addBottomLayer((this@MainRandomFragment.context as KSMainActivity).frameLayout)
                    setPlayListener(this@MainRandomFragment)
                }
            }
            // A true result guarantees currentVideo is set, so the let block always runs.
            if (selectPlayableVideo()) {
                    //可以播放下一个节目
                    currentVideo?.let {
                        // A video without jumpConfig shows the same placeholder as when no video
                        // is playable.
                        if (it.jumpConfig == null) {
                            //节目暂无内容
                            ViewUtil.show(randomNoVideo)
                            randomNoVideoPicIv.setImageDrawable(ResUtil.getDrawable(R.drawable.shape_loading_no_data))
                            videoView?.run {
                                setCoverDrawable(ResUtil.getDrawable(R.drawable.shape_loading_no_data))
                                pausePlayback()
                            }
                            randomVideoTitle?.text = ""
                        }
                        else
                        {
                            ViewUtil.hide(randomNoVideo)
                            randomVideoTitle?.text = "正在播放：${it.title}"
                            // stopPlayer runs before play is called with the new jumpConfig.
                            videoView?.stopPlayer()
                            videoView?.run {
                                setVideoName(it.title)
                                play(it.jumpConfig)
                            }
                            // These three values are read by the next reportPlayDuration.
                            startTime = System.currentTimeMillis()
                            menuId = menus[menuPos].id
                            contentId = menus[menuPos].list[contentPos].id
                        }
                    }
            }
            else {
                //没有下一个节目，显示无节目占位布局
                ViewUtil.show(randomNoVideo)
                randomNoVideoPicIv.setImageDrawable(ResUtil.getDrawable(R.drawable.shape_loading_no_data))
                videoView?.run {
                    setCoverDrawable(ResUtil.getDrawable(R.drawable.shape_loading_no_data))
                    pausePlayback()
                }
                randomVideoTitle?.text = ""
            }
        }
    }

    // Reverses onUserVisible: input is enabled again and the screen-saver check runs.
    override fun onUserInvisible() {
        super.onUserInvisible()
        (activity as? KSMainActivity)?.let {
            it.setInputEnabled(true)
            it.checkScreenSaver()
        }
        // Cancels the pending setup from onUserVisible and the delayed click reports, then stops
        // updates and frees the player.
        handler?.removeCallbacksAndMessages(null)
        resumed = false
        releaseVideo()
    }

    /**
     * 播放窗口释放
     */
    fun releaseVideo() {
        // Reports the duration first, then leaves full screen before releasing. Setting videoView
        // to null makes updateVideoView build a new player.
        reportPlayDuration()
        //停止全屏播放
        if (videoView?.isSpecialVideo() == true) {
            stopVideo()
        }
        videoView?.release()
        videoView = null
    }

    // The first hide and show go through the regular handlers, so they behave the same.
    override fun onFirstUserInvisible() {
        super.onFirstUserInvisible()
        onUserInvisible()
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        onUserVisible()
    }

    // Called from onCreate. A dialog click selects the saved positions, a dialog video click calls
    // stopVideo, the full-screen info event refreshes titles, and a login resumes the player only
    // while resumed.
    fun subscribeEvents() {
        //订阅播放列表点击事件
        dialogClickSubscription = EventBus.getInstance().register(RandomDialogClickEvent::class.java)
        dialogClickSubscription!!.doOnNext(Consumer<RandomDialogClickEvent> { event ->
            selectItem(event.lastMenuPlayPosition, event.lastContentPlayPosition)
        }).subscribe()

        //订阅播放列表视频点击事件
        dialogVideoClickSubscription = EventBus.getInstance().register(RandomDialogVideoClickEvent::class.java)
        dialogVideoClickSubscription!!.doOnNext(Consumer<RandomDialogVideoClickEvent> {
            stopVideo()
        }).subscribe()

        //订阅全屏播放节目信息事件
        fullScreenInfoSubscription = EventBus.getInstance().register(RandomFullScreenVideoInfoEvent::class.java)
        fullScreenInfoSubscription!!.doOnNext(Consumer<RandomFullScreenVideoInfoEvent> {
            updateVideoTitles()
        }).subscribe()

        loginSubscription = EventBus.getInstance().register(LoginEvent::class.java)
        loginSubscription?.doOnNext(Consumer<LoginEvent> {
            if (resumed) {
                videoView?.resumeIfVisible()
            }
        })?.subscribe()
    }

    /**
     * 加载分类下的节目单
     *
     * @param videoId 分片ID
     */
    fun loadVideo(videoId: String) {
        // Loads items for the playing positions. The presenter answers with showContent or
        // showEmpty and these indexes, so replies for other segments can be told apart.
        presenter.loadContent(menuPos, contentPos, videoId)
    }

    /**
     * 选择播放列表项
     *
     * @param menuIndex     分类下标
     * @param contentIndex  分片下标
     */
    fun selectItem(menuIndex: Int, contentIndex: Int) {
        // Precondition: both indexes must be valid, or the list access throws. Setting
        // selectedContentPos here lets onContentSelected use it when not in touch mode.
        selectedMenuPos = menuIndex
        selectedContentPos = contentIndex
        randomMenuRv.setSelectedPosition(selectedMenuPos)
        randomContentRv.setSelectedPosition(selectedContentPos)
        randomMenuRv.scrollToPosition(selectedMenuPos)
        randomContentRv.scrollToPosition(selectedContentPos)
        // Points contents at the chosen category, so that contents[selectedContentPos] in
        // onContentSelected uses the same list.
        contents = menus[selectedMenuPos].list
        onContentSelected(menus[selectedMenuPos].list[selectedContentPos])
    }

    /**
     * 显示节目列表弹窗
     */
    fun showPlayListDialog() {
        // The first call creates the dialog with videoPos. Later calls reuse it and pass 0
        // instead.
        if (dialog == null && context != null) {
            dialog = RandomDialog.show(context!!, menus, menuPos, contentPos, videoPos)
        }
        else
        {
            dialog!!.setupData(menus, menuPos, contentPos, 0)
            dialog!!.show()
        }
    }

    /**
     * 更新全屏播放窗口的节目信息
     */
    fun updateVideoTitles() {
        // Only acts in full screen. Example: with 3 items, videoPos 1 gives item 2 as the next
        // title, while videoPos 2 gives "无".
        if (videoView?.isSpecialVideo() == true) {
            if (videoPos >= 0 && !menus[menuPos].list.isNullOrEmpty() && !menus[menuPos].list[contentPos].items.isNullOrEmpty()) {
                //更新播放和下期信息
                val nowTitle = menus[menuPos].list[contentPos].run { items[videoPos].title }
                val nextTitle = if (videoPos < menus[menuPos].list[contentPos].items.size - 1) menus[menuPos].list[contentPos].run { items[videoPos + 1].title } else
                {
                    "无"
                }
                videoView?.setPlayerInfo(nowTitle, nextTitle)
            }
        }
    }

    // Marks the playing category and segment at the stored positions (0 and 0 on first load), then
    // requests the items of that segment. It needs at least one menu, and a segment at contentPos,
    // or indexing throws.
    override fun showMenus(menus: MutableList<RandomMenuEntity>) {
        this.menus = menus
        this.menus[menuPos].isPlaying = true
        menuAdapter?.setData(this.menus)
        menuAdapter?.notifyDataSetChanged()
        contents = this.menus[menuPos].list
        contents[contentPos].isPlaying = true
        contentAdapter?.setData(contents)
        contentAdapter?.notifyDataSetChanged()
        loadVideo(this.menus[menuPos].list[contentPos].id)
    }

    override fun showContent(menuIndex: Int, contentIndex: Int, entity: RandomContentEntity) {
        // Items are appended only if the segment at these indexes still has the same id. This is
        // why onContentSelected clears items before it reloads, so they are not duplicated.
        if (entity.id == menus[menuIndex].list[contentIndex].id) {
            menus[menuIndex].list[contentIndex].run {
                items.addAll(entity.items)
            }
        }
        // Only a reply for the playing segment updates the player, and only while resumed.
        if (menuPos == menuIndex && contentPos == contentIndex) {
            //更新播放窗口显示的节目
            if (resumed) {
                updateVideoView()
            }
        }
    }

    // Shows the load-failure placeholder only for the playing segment, and only while resumed.
    override fun showEmpty(menuIndex: Int, contentIndex: Int) {
        if (menuPos == menuIndex && contentPos == contentIndex) {
            //更新播放窗口显示的节目
            if (resumed) {
                //节目暂无内容
                ViewUtil.show(randomNoVideo)
                randomNoVideoPicIv.setImageDrawable(ResUtil.getDrawable(R.drawable.shape_loading_load_fail))
                videoView?.run {
                    setCoverDrawable(ResUtil.getDrawable(R.drawable.shape_loading_load_fail))
                    pausePlayback()
                }
                randomVideoTitle?.text = ""
            }
        }
    }

    /**
     * 切换到上一个或下一个分片播放
     *
     * @param next 向下切换
     */
    fun moveSelection(next: Boolean) {
        // Example: in a menu with 3 segments, next from segment 2 goes to segment 0 of the next
        // menu, and previous from segment 0 goes to the last segment of the previous menu. At
        // either end nothing happens.
        if (next) {
            if (contentPos < menus[menuPos].list.size - 1) {
                selectItem(menuPos, contentPos + 1)
            }
            else if (menuPos < menus.size - 1)
            {
                selectItem(menuPos + 1, 0)
            }
        }
        else
        {
            if (contentPos > 0) {
                selectItem(menuPos, contentPos - 1)
            }
            else if (menuPos > 0)
            {
                selectItem(menuPos - 1, menus[menuPos - 1].list.size - 1)
            }
        }
    }

    // In touch mode this does the same work as the menu highlight listener, guarded by indexOf.
    // Otherwise it moves focus into the segments, like the right key.
    override fun onMenuSelected(menu: RandomMenuEntity) {
        val index: Int
        if (ResUtil.isInTouchMode()) {
            index = menus.indexOf(menu)
            if (menus.isNotEmpty() && index >= 0 && selectedMenuPos != index) {
                selectedMenuPos = index
                contents = menus[selectedMenuPos].list
                contentAdapter?.setData(contents)
                contentAdapter?.notifyDataSetChanged()
                if (selectedMenuPos == menuPos) {
                    randomContentRv.scrollToPosition(contentPos)
                }
                else
                {
                    randomContentRv.scrollToPosition(0)
                }
            }
        }
        else
        {
            if (randomMenuRv.focusedChild != null) {
                val menuItem = randomMenuRv.focusedChild as RandomMenuItem
                val count = contentAdapter?.itemCount ?: 0
                if (count > 0) {
                    randomContentRv.requestFocus()
                    menuItem.setSelectedState()
                }
            }
        }
    }

    // The hit is reported even when nothing changes. In touch mode the position comes from
    // contents; otherwise it relies on the highlight listener or selectItem. Choosing the segment
    // that is already playing changes nothing more.
    override fun onContentSelected(entity: RandomContentEntity) {
        //统计
        StatisticsApi.sendPlanHit(menus[selectedMenuPos].id, entity.id)
        var index = 0
        if (ResUtil.isInTouchMode()) {
            index = contents.indexOf(entity)
            if (index < 0) {
                return
            }
            selectedContentPos = index
        }
        if (selectedMenuPos != menuPos) {
            //切换分类列表，更新播放状态和列表
            menus[menuPos].list[contentPos].isPlaying = false
            contents[selectedContentPos].isPlaying = true
            contentAdapter?.setData(menus[selectedMenuPos].list)
            contentAdapter?.notifyItemChanged(selectedContentPos)
            contentPos = selectedContentPos
            menus[menuPos].isPlaying = false
            menus[selectedMenuPos].isPlaying = true
            menuAdapter?.setData(menus)
            // menuPos is updated last, because notifyItemChanged still needs the old index.
            menuAdapter?.notifyItemChanged(menuPos)
            menuAdapter?.notifyItemChanged(selectedMenuPos)
            menuPos = selectedMenuPos
            //点击当前选择的分片，更新节目单列表
            if (!menus[menuPos].list[contentPos].items.isNullOrEmpty()) {
                menus[menuPos].list[contentPos].run {
                    items.clear()
                }
            }
            loadVideo(entity.id)
            val navMenu = menus[menuPos]
            // The report reads currentVideo when it runs, 3 s later, so the content fields
            // describe whatever is playing at that moment.
            handler?.postDelayed({
                ArrayMap<String, String?>().run {
                    put("function", "rotation")
                    put("nav_id", navMenu.id)
                    put("nav_name", navMenu.title)
                    put("sec_id", entity.id)
                    put("sec_name", entity.title)
                    put("content_id", currentVideo?.aid)
                    put("content_name", currentVideo?.title)
                    StatisticsHttpManager.getInstance().reportAction("dbys_home_nav", "click", System.currentTimeMillis(), this)
                }
            }, 3000)
        }
        else if (selectedContentPos != contentPos)
        {
            //更新播放状态
            //停止旧节目播放
            menus[menuPos].list[contentPos].isPlaying = false
            contents[selectedContentPos].isPlaying = true
            contentAdapter?.setData(menus[selectedMenuPos].list)
            contentAdapter?.notifyItemChanged(contentPos)
            contentAdapter?.notifyItemChanged(selectedContentPos)
            contentPos = selectedContentPos
            //点击当前选择的分片，更新节目单列表
            if (!menus[menuPos].list[contentPos].items.isNullOrEmpty()) {
                menus[menuPos].list[contentPos].run {
                    items.clear()
                }
            }
            loadVideo(entity.id)
            val navMenu = menus[menuPos]
            handler?.postDelayed({
                ArrayMap<String, String?>().run {
                    put("function", "rotation")
                    put("nav_id", navMenu.id)
                    put("nav_name", navMenu.title)
                    put("sec_id", entity.id)
                    put("sec_name", entity.title)
                    put("content_id", currentVideo?.aid)
                    put("content_name", currentVideo?.title)
                    StatisticsHttpManager.getInstance().reportAction("dbys_home_nav", "click", System.currentTimeMillis(), this)
                }
            }, 3000)
        }
    }

    // Choosing a single video has no effect on this page.
    override fun onVideoSelected(video: RandomVideoEntity) {
    }

    // On the player container, up and back return to the top tab and right is consumed. Other keys
    // and key-up events fall through.
    private object BackKeyListener : View.OnKeyListener {
        override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
            if (event.action == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_BACK) {
                    //返回顶部推荐
                    EventBus.getInstance().post(TopRecommendKeyUpEvent())
                    return true
                }
                else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)
                {
                    return true
                }
            }
            return false
        }
    }

    fun reportPlayDuration() {
        // Example: a video started 8,000 ms ago sends nothing but still resets, while 15,000 ms
        // sends "15000". The reset means a second call sends nothing.
        if (!menuId.isNullOrEmpty() && !contentId.isNullOrEmpty() && startTime != 0L) {
            endTime = System.currentTimeMillis()
            val message = "endTime - startTime:" + (endTime - startTime)
            if (endTime - startTime > 10000) {
                StatisticsApi.sendStayTime("1", menuId, contentId, (endTime - startTime).toString())
            }
            startTime = 0L
            endTime = 0L
        }
    }

    // Ad start and end need no handling here.
    override fun onAdStarted() {
    }

    override fun onAdEnded() {
    }

    // Once playback starts, the full-screen titles are refreshed.
    override fun onStarted() {
        updateVideoTitles()
    }

    // Completion moves on to the next scheduled item.
    override fun onPlayCompleted() {
        updatePlayback()
    }

    override fun showTimeout() {
    }

    override fun onError(e: ISdkError?) {
        // Errors that PlayerErrorHelper classifies as isNotRight or isPlayingOnOtherDevice leave
        // the view unchanged. Any other error shows the failure placeholder and the settings
        // prompt.
        if (!PlayerErrorHelper.isNotRight(e) && !PlayerErrorHelper.isPlayingOnOtherDevice(e)) {
            ViewUtil.show(randomNoVideo)
            randomNoVideoPicIv.setImageDrawable(ResUtil.getDrawable(R.drawable.shape_loading_load_fail))
            videoView?.run {
                setCoverDrawable(ResUtil.getDrawable(R.drawable.shape_loading_load_fail))
                pausePlayback()
            }
            randomVideoTitle?.text = ""

            (context as? Activity)?.run {
                PromptDialogs.showSettingsPrompt(this)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Each subscription is unregistered and nulled before super.onDestroy, and nulling it
        // stops a repeat call from unregistering it twice.
        dialogClickSubscription?.let {
            EventBus.getInstance().unregister(RandomDialogClickEvent::class.java, it)
            dialogClickSubscription = null
        }
        dialogVideoClickSubscription?.let {
            EventBus.getInstance().unregister(RandomDialogVideoClickEvent::class.java, it)
            dialogVideoClickSubscription = null
        }
        fullScreenInfoSubscription?.let {
            EventBus.getInstance().unregister(RandomFullScreenVideoInfoEvent::class.java, it)
            fullScreenInfoSubscription = null
        }
        loginSubscription?.let {
            EventBus.getInstance().unregister(LoginEvent::class.java, it)
            loginSubscription = null
        }
        super.onDestroy()
    }
}
