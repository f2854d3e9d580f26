/*
 * Shows one row of the lottery draw record list as a focusable view with four text fields, and
 * handles the OK key for that row. setData(entity) stores the record and passes its fields to the
 * text-based setData. The focus callbacks registered in init switch the row background between two
 * colors. onOkKey reads the stored record to choose between a configured jump and the prize-claim
 * flow.
 */
package com.tv.wellavex.ui.lotterydraw.record.view

import android.content.Context
import android.util.AttributeSet
import app.lottery.qrcode.ReceiveQrCodeActivity
import app.util.DrawableFactory
import app.util.ResourceUtil
import app.util.ToastUtils
import app.autosize.ScreenScaler
import app.router.JumpHelper
import com.wellavex.provider.dal.net.http.entity.lotterydraw.LotteryDrawRecordEntity
import com.tv.wellavex.R
import com.tv.wellavex.TV_application
import com.tv.wellavex.common.view.baseView.KSBaseView
import com.tv.wellavex.common.view.baseView.KSFocusBaseView
import kotlinx.android.synthetic.main.item_lotterydraw_record.view.*

class LotteryDrawRecordItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : KSFocusBaseView(context, attrs, defStyleAttr), KSBaseView.FocusCallback {

    // Stays null until setData(entity) is called; while it is null, onOkKey does nothing but still
    // consumes the key.
    private var recordEntity: LotteryDrawRecordEntity? = null

    init {
        // Sizes the row to a 1920 by 92 design-unit box scaled to the screen, before the layout is
        // inflated into it.
        ScreenScaler.setLayoutSize(this, 1920, 92)
        setKsBaseFocusInterface(this)

        inflateLayout(R.layout.item_lotterydraw_record)

        background = DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(R.color.lotterydraw_record_item_n), 0f)
    }

    override fun onFocusGained() {
        background = DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(R.color.lotterydraw_record_item_f), 0f)
    }

    override fun onFocusLost() {
        background = DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(R.color.lotterydraw_record_item_n), 0f)
    }

    override fun onOkKey(): Boolean {
        // A non-null jumpConfig takes priority over the claim check. The claim screen opens only
        // when is_receive_address is "0" and the user is logged in; in that case with no login, a
        // toast is shown instead. The method returns true in every case.
        recordEntity?.let {
            if (it.jumpConfig != null) {
                JumpHelper.jump(context, it.jumpConfig)
            }else if (it.is_receive_address == "0") {
                val ksCoreApplication = TV_application.getInstance()
                val userInfo = ksCoreApplication.userInfo
                if (userInfo != null && userInfo.isLogin) {
                    ReceiveQrCodeActivity(context).show()
                } else {
                    ToastUtils.showToast("请先登录再领取奖品")
                }
            }
        }
        return true
    }

    fun setData(time: String, drawName: String, title: String, status: String, textSize: Int) {
        lotteryDrawTime.text = time
        lotteryDrawName.text = drawName
        lotteryName.text = title
        lotteryStatus.text = status


        lotteryDrawTime.setGonTextSize(textSize)
        lotteryDrawName.setGonTextSize(textSize)
        lotteryName.setGonTextSize(textSize)
        lotteryStatus.setGonTextSize(textSize)
    }

    fun setData(data: LotteryDrawRecordEntity) {
        this.recordEntity = data
        // When filling from a record, the text size is fixed at 30 for all four fields.
        data.apply { setData(add_time, number_name, title, type_name, 30) }
    }
}
