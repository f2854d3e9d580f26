/*
 * Shows a vertically paged list of playlist entries and previews the selected entry's video inside
 * its row. In onCreate the presenter is injected, the list is built and page 1 is requested;
 * results come back through showPlayList or showError, and both clear the loading flag. Selection
 * changes come from the grid's child-selected listener or, in touch mode, from onItemSelected.
 * Each one records the position and row view, then calls schedulePlayback, which tears down the
 * current player and starts a new one after 500 ms. When a preview finishes, onPlayCompleted moves
 * the grid selection one row down.
 */
package com.tv.wellavex.ui.playlist

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.norlelor.sdk.player.ISdkError
import com.wellavex.provider.dal.net.http.entity.playlist.PlayListEntity
import com.tv.wellavex.R
import com.tv.wellavex.common.view.leanback.common.DalsariaRecyclerView
import com.tv.wellavex.common.view.leanback.googlebase.BaseGridView
import com.tv.wellavex.ui.base.BaseActivity
import com.tv.wellavex.ui.playlist.view.PlayListItemView
import com.tv.wellavex.ui.thirdplay.iqiyi.view.IQiyiPlayVideoView
import com.tv.wellavex.ui.video.IQIYIVideoView

import javax.inject.Inject

import com.tv.wellavex.common.view.leanback.googlebase.OnChildSelectedListener2
import app.base.list.FocusAwareAdapter
import app.base.list.SingleItemAdapter
import playlist.PlayListView
import playlist.PlayListPresenterImpl
import playlist.adapter.PlayListViewHolder
import playlist.listener.PlayListItemListener
import app.autosize.ScreenScaler
import app.util.ResourceUtil as ResUtil
import app.adapter.Mapper
import app.adapter.BaseViewHolder

class PlayListActivity : BaseActivity(), PlayListView, IQiyiPlayVideoView.PlayEventListener, PlayListItemListener {

    override fun canShowScreenSaver() = false

    companion object {
        val TAG: String = PlayListActivity::class.java.simpleName
    }

    /**
     * Ad, error and start events from the player are ignored; only completion changes what the
     * screen does.
     */
    override fun onAdEnded() {
    }

    override fun onAdStarted() {
    }

    override fun onError(iSdkError: ISdkError?) {
    }

    override fun onStarted() {
    }

    @Inject
    lateinit var presenter: PlayListPresenterImpl

    var adapter: FocusAwareAdapter<PlayListEntity>? = null

    var videoView: IQIYIVideoView? = null
    var itemView: PlayListItemView? = null

    /**
     * Adapter index of the row last selected; onPlayCompleted advances from it.
     */
    var selectedPosition: Int = 0
    /**
     * Set while a next-page request is pending, so neither trigger asks for another page until
     * showPlayList or showError clears it.
     */
    var loading: Boolean = false
    /**
     * Set once a page comes back null or empty; after that no further pages are requested.
     */
    var noMoreData: Boolean = false

    val handler: Handler = Handler()
    /**
     * Page last requested; it is raised before each request and lowered again on error.
     */
    var page: Int = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createViewerComponent().inject(this)
        presenter.onRadioItemSelected(this)
        setContentView(R.layout.activity_play_list)
        initRecyclerView()
        loadFirstPage()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending delayed preview so it cannot run after the activity is gone.
        handler.removeCallbacksAndMessages(null)
        videoView?.release()
        videoView = null
    }

    override fun onPlayCompleted() {
        // For example, with 5 items and selectedPosition 3, the check 3 < 4 passes and row 4 is
        // selected; at row 4 nothing happens.
        if (selectedPosition < (adapter?.itemCount ?: 0) - 1) {
            var rv: BaseGridView = findViewById(R.id.playListRv)
            rv.setSelectedPosition(selectedPosition + 1)
        }
    }

    override fun onResume() {
        super.onResume()
        // Restarts the preview for the current row, because onStop stopped playback.
        schedulePlayback()
    }

    override fun onStop() {
        super.onStop()
        videoView?.stopPlayback()
    }

    override fun showError() {
        // Rolling back the page number makes the next trigger request the same page again; page 1
        // is never lowered.
        if (page > 1) {
            page -= 1
        }
        loading = false
    }

    override fun showPlayList(item: List<PlayListEntity>?) {
        loading = false
        if (item == null || item.isEmpty()) {
            noMoreData = true
        } else {
            // Page 1 replaces the adapter contents, while later pages are appended.
            if (page == 1) {
                adapter?.setItems(item)
            } else {
                adapter?.addItems(item)
            }

            adapter?.notifyDataSetChanged()
        }
    }

    override fun onItemSelected(item: PlayListEntity?, position: Int) {
        // Outside touch mode, selection is handled by the grid's child-selected listener instead.
        if (ResUtil.isInTouchMode()) {
            selectedPosition = position
            itemView?.setPlayStatus(false)
            // In touch mode the row view is taken from the list's currently focused child.
            itemView = this@PlayListActivity.findViewById<DalsariaRecyclerView>(R.id.playListRv).focusedChild as PlayListItemView
            schedulePlayback()
        }
    }

    private fun loadFirstPage() {
        presenter.loadPlayList(page)
    }

    private fun initRecyclerView() {
        val rv: DalsariaRecyclerView = findViewById(R.id.playListRv)
        ScreenScaler.applyLayoutSize(rv)
        ScreenScaler.setScaledPadding(rv, 78, 50, 78, 50)

        adapter = FocusAwareAdapter()
        adapter!!.setTypeMapper(PlayListActivity.IdProvider.instance)
        adapter!!.registerFactory(-214340, PlayListActivity.ViewHolderFactory(this, this))
        adapter!!.registerAttachListener(rv)

        rv.adapter = SingleItemAdapter.of(adapter)
        rv.initLayoutManager(this, RecyclerView.VERTICAL)
        rv.addItemDecoration(PlayListActivity.BottomOffsetDecoration())

        rv.setOnChildViewHolderSelectedListener(object : OnChildSelectedListener2 {
            override fun onChildSelected(parent: RecyclerView?, child: RecyclerView.ViewHolder?, position: Int, subpos: Int) {
                this@PlayListActivity.selectedPosition = position
                this@PlayListActivity.itemView?.setPlayStatus(false)
                // If the child is not a PlayListItemView, itemView becomes null and the delayed
                // preview does nothing.
                this@PlayListActivity.itemView = child?.itemView as? PlayListItemView
                // Request the next page once the selection gets close to the end of the list
                if (!noMoreData && !loading && position > adapter!!.itemCount - 10) {
                    loading = true
                    page += 1
                    presenter.loadPlayList(page)
                }

                schedulePlayback()
            }

        })

        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Records only the direction of the latest scroll delta, so a load happens only when
            // the list was last moved downward.
            var scrolledDown: Boolean = false

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (ResUtil.isInTouchMode() && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager = recyclerView.layoutManager
                    if (layoutManager is LinearLayoutManager) {
                        val lastItem = layoutManager.findLastCompletelyVisibleItemPosition()
                        // For example, with 30 items, the last fully visible index must be 29.
                        val mayBeLoad = (lastItem + 1 == layoutManager.itemCount && scrolledDown)
                        if (!noMoreData && !loading && mayBeLoad) {
                            loading = true
                            page += 1
                            presenter.loadPlayList(page)
                        }
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                scrolledDown = dy > 0
            }
        })
    }

    private fun schedulePlayback() {
        // Any running player is released first, so at most one preview exists at a time.
        videoView?.release()
        videoView = null
        // Cancels an earlier pending start, so fast selection changes only play the last row
        // reached.
        handler.removeCallbacksAndMessages(null)
        // Start the preview of the selected item after a short delay
        handler.postDelayed({
            itemView?.let {
                val item = it.getData()
                if (item != null) {
                    it.setPlayStatus(true)
                    // The row is marked as playing for any type, but a player is created only for
                    // type "1".
                    when (item.type) {
                        "1" -> {
                            videoView = IQIYIVideoView(this@PlayListActivity)
                            videoView?.apply {
                                setPlayerVisible(false)
                                setThirdPlayerOption(false)
                                setProgressBarHidden(true)
                                setPlayListener(this@PlayListActivity)
                                // The player is placed into the selected row's video container.
                                addTopLayer(it.videoContainer)
                                play(item.jumpConfig)
                            }
                        }
                    }
                }
            }
        }, 500)
    }

    class ViewHolderFactory(context: Context, private val activity: PlayListActivity) : app.adapter.ViewHolderFactory(context) {
        override fun createHolder(parent: ViewGroup): BaseViewHolder {
            // Needs the activity's adapter to be set already; initRecyclerView assigns it before
            // registering this factory.
            return PlayListViewHolder(parent, activity.adapter!!, activity)
        }
    }

    class IdProvider : Mapper<PlayListEntity?, Int> {

        companion object {
            val instance = IdProvider()
        }

        override fun apply(entity: PlayListEntity?): Int {
            // Always returns the same view type as the factory registration, so every row uses the
            // one holder type.
            return -214340
        }
    }

    class BottomOffsetDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            // Every row gets a bottom gap of 60 units, scaled for the screen height.
            outRect.bottom = ScreenScaler.scaleHeight(60)
        }
    }

}
