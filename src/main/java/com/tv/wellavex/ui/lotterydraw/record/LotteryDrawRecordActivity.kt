/*
 * Shows a page of lottery draw records. onCreate inflates the layout, injects the presenter,
 * builds the header row and adapter, and then asks the presenter to load the records. The
 * presenter reports back through showRecords, which replaces the adapter's list. Every record maps
 * to a single view type, and its factory creates holders bound to this activity's recordAdapter.
 */
package com.tv.wellavex.ui.lotterydraw.record

import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.ViewGroup
import com.dalsaria.gonzalez.layout.GonConstraintLayout
import com.wellavex.provider.dal.net.http.entity.lotterydraw.LotteryDrawRecordEntity
import com.tv.wellavex.R
import com.tv.wellavex.ui.base.BaseActivity
import com.tv.wellavex.ui.lotterydraw.record.view.LotteryDrawRecordItemView
import javax.inject.Inject
import app.base.list.FocusAwareAdapter
import app.base.list.SingleItemAdapter
import app.lottery.record.LotteryDrawRecordPresenter
import app.lottery.record.LotteryDrawRecordView
import app.lottery.record.holder.LotteryDrawRecordViewHolder
import app.util.DrawableFactory
import app.util.ResourceUtil
import app.autosize.ScreenScaler
import app.adapter.BaseViewHolder
import app.adapter.Mapper
import app.adapter.ViewHolderFactory

/**
 * 抽奖记录页面
 */
class LotteryDrawRecordActivity : BaseActivity(), LotteryDrawRecordView {

    @Inject
    lateinit var presenter: LotteryDrawRecordPresenter

    /**
     * Set in initViews and null until then, so showRecords does nothing if it arrives before
     * initViews.
     */
    var recordAdapter: FocusAwareAdapter<LotteryDrawRecordEntity>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(2131427382)
        createViewerComponent().inject(this)
        initViews()
        // initViews runs first so that the adapter exists when the presenter calls showRecords.
        requestRecords()
    }

    private fun requestRecords() {
        presenter.loadRecords()
    }

    override fun hasBackground(): Boolean = false

    /**
     * A null list is ignored and the current rows stay; a non-null list replaces the adapter data
     * and refreshes it.
     */
    override fun showRecords(recordList: List<LotteryDrawRecordEntity?>?) {
        recordList?.run {
            recordAdapter?.setList(recordList)
            recordAdapter?.notifyDataChanged()
        }
    }

    private fun initViews() {
        with(findViewById<GonConstraintLayout>(R.id.lotteryDrawRecordRoot)) {
            // Fills the page with a top-to-bottom gradient from 0xFF8840F4 to 0xFF5C1DB9, with a
            // corner radius of 0.
            background = DrawableFactory.createGradientDrawable(
                0f,
                GradientDrawable.Orientation.TOP_BOTTOM,
                0xFF8840F4.toInt(),
                0xFF5C1DB9.toInt()
            )
        }

        ScreenScaler.scaleLayout(
            findViewById<LotteryDrawRecordItemView>(R.id.lotteryDrawRecordList),
            1920,
            92,
            0,
            138
        )

        ScreenScaler.scaleSize(
            findViewById<com.tv.wellavex.common.view.leanback.common.DalsariaRecyclerView>(R.id.lotteryDrawRecordRv),
            1920,
            850
        )
        ScreenScaler.scalePadding(
            findViewById<com.tv.wellavex.common.view.leanback.common.DalsariaRecyclerView>(R.id.lotteryDrawRecordRv),
            0,
            0,
            0,
            50
        )
        (findViewById<LotteryDrawRecordItemView>(R.id.lotteryDrawRecordList)).run {
            // The header row only holds column titles, so it is kept from taking focus away from
            // the list.
            isFocusable = false
            background = DrawableFactory.createRoundRectDrawable(
                ResourceUtil.getColorSafe(2131034376),
                0f
            )
            setData("中奖时间", "活动名称", "中奖奖品", "奖品状态", 36)
        }

        val recyclerView =
            findViewById<com.tv.wellavex.common.view.leanback.common.DalsariaRecyclerView>(R.id.lotteryDrawRecordRv)
        // The type key -214340 matches the value that RecordItemTypeResolver returns for every
        // record.
        recordAdapter = FocusAwareAdapter<LotteryDrawRecordEntity>().apply {
            setTypeMapper(RecordItemTypeResolver)
            // The activity is passed so that each holder can reach recordAdapter after this block
            // has assigned it.
            registerFactory(-214340, RecordViewHolderFactory(this@LotteryDrawRecordActivity, this@LotteryDrawRecordActivity))
            registerAttachListener(recyclerView)
        }

        // The record adapter is wrapped, and the wrapper is what the RecyclerView receives.
        val singleItemAdapter = SingleItemAdapter.of(recordAdapter)
        recyclerView.adapter = singleItemAdapter
    }

    companion object {

        /**
         * Returns the context that was passed in, not the started activity.
         */
        fun start(context: Context): Context {
            val intent = Intent(context, LotteryDrawRecordActivity::class.java)
            context.startActivity(intent)
            return context
        }
    }


    class RecordViewHolderFactory(
        context: Context,
        private val activity: LotteryDrawRecordActivity
    ) :
        ViewHolderFactory(context) {

        /**
         * Reads recordAdapter only when a holder is created, which happens after initViews has set
         * it.
         */
        override fun createHolder(parent: ViewGroup): BaseViewHolder =
            LotteryDrawRecordViewHolder(parent, activity.recordAdapter!!)

    }

    object RecordItemTypeResolver : Mapper<LotteryDrawRecordEntity, Int> {
        /**
         * The when has only an else branch, so every record gets the type -214340.
         */
        override fun apply(t: LotteryDrawRecordEntity): Int {
            return when {
                else -> {
                    -214340
                }
            }


        }
    }
}
