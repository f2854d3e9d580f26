/*
 * Shows a D-pad-driven dialog that lists permission entries and can only be closed through its OK
 * button. onCreate adds the layout, builds the list adapter in setupViews, fills it in fillAdapter
 * and records the request time in preferences. dispatchKeyEvent then moves focus between the
 * list's last item and the OK button, and swallows left and right presses. Dismissing through OK
 * fires the listener installed by the companion's show, which runs the caller's callback.
 */
package permission.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseViewHolder
import app.adapter.Mapper
import app.adapter.ViewHolderFactory
import app.autosize.ScreenScaler
import app.base.list.FocusAwareAdapter
import app.base.list.SingleItemAdapter
import app.base.ui.BlurDialog
import app.focus.ViewAnimations
import app.main.permission.holder.PermissionViewHolder
import app.util.DrawableFactory
import app.util.ResourceUtil
import app.util.function.VoidAction
import com.dalsaria.gonzalez.view.GonTextView
import com.wellavex.provider.dal.prefs.SpUtil
import com.tv.wellavex.R
import com.tv.wellavex.common.view.baseView.FitVerticalRecyclerView
import com.tv.wellavex.common.view.leanback.googlebase.BaseGridView
import com.tv.wellavex.ui.main.permission.model.PermissionInfoEntity

class PermissionDialog(context: Context, private val requestedPermissions: List<String>?) : BlurDialog(context),
        View.OnClickListener, View.OnFocusChangeListener {

    /**
     * Created in setupViews and read by fillAdapter, the up-key handler and PermissionItemCreator,
     * so it stays null until onCreate runs setupViews.
     */
    var adapter: FocusAwareAdapter<PermissionInfoEntity>? = null

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_UP -> {
                    if (findViewById<GonTextView>(R.id.permissionOk)!!.hasFocus()) {
                        // Up from OK targets the last item: with 3 items the index is 2. With none
                        // it is -1, so nothing is focused, yet the key is still consumed and focus
                        // stays on OK.
                        val index = (adapter?.itemCount ?: 0) - 1
                        if (index >= 0) {
                            findViewById<FitVerticalRecyclerView>(R.id.permissionRv)!!.getChildAt(index).requestFocus()
                        }
                        return true
                    }
                }
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    // Debug text only; not shown anywhere.
                    val selectPos = "selectPos:" + findViewById<FitVerticalRecyclerView>(R.id.permissionRv)!!.selectedPosition

                    val itemCount = adapter?.itemCount ?: 0
                    val itemCountText = "itemCount:" + (itemCount - 1)
                    // Down jumps to OK only once the list's selected position reaches the last
                    // item, for example position 2 of 3; earlier positions fall through to normal
                    // list navigation.
                    if (findViewById<FitVerticalRecyclerView>(R.id.permissionRv)!!.hasFocus()
                            && findViewById<BaseGridView>(R.id.permissionRv)!!.selectedPosition >= itemCount - 1) {
                        findViewById<GonTextView>(R.id.permissionOk)!!.requestFocus()
                        return true
                    }
                }
                // Left and right are always consumed, so focus never leaves sideways; on OK they
                // shake the button instead.
                KeyEvent.KEYCODE_DPAD_LEFT,
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    if (findViewById<GonTextView>(R.id.permissionOk)!!.hasFocus()) {
                        ViewAnimations.shakeHorizontally(findViewById<GonTextView>(R.id.permissionOk)!!)
                    }
                    return true
                }
                else -> {

                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    // The back key is ignored; the dialog is closed through the OK button.
    override fun onBackPressed() {

    }

    fun setupViews() {
        findViewById<GonTextView>(R.id.permissionOk)!!
                .setBackground(
                        DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(R.color.base_btn_normal_bg),
                                ScreenScaler.scaleWidth(44).toFloat()))
        findViewById<GonTextView>(R.id.permissionOk)!!.setOnClickListener(this)
        findViewById<GonTextView>(R.id.permissionOk)!!.onFocusChangeListener = this

        val permissionRv = findViewById<FitVerticalRecyclerView>(R.id.permissionRv)!!
        permissionRv.addItemDecoration(PermissionItemDecoration())
        // The adapter must exist before its factory is registered, because the factory reads it
        // back through the dialog when holders are created.
        adapter = FocusAwareAdapter()
        adapter?.setTypeMapper(PermissionItemIdFunction)
        adapter?.registerFactory(PERMISSION_VIEW_TYPE_ID, PermissionItemCreator(permissionRv, permissionRv.context, this))

        // The RecyclerView gets the SingleItemAdapter wrapper, while items are set on the inner
        // adapter.
        val decorateAdapter = SingleItemAdapter.of(adapter)
        adapter?.registerAttachListener(permissionRv)
        permissionRv.adapter = decorateAdapter
    }

    class PermissionItemCreator(view: FitVerticalRecyclerView, context: Context,
                                val dialog: PermissionDialog) : ViewHolderFactory(context) {

        /**
         * Holders are created only after setupViews has assigned the adapter and attached it to
         * the list, so the non-null assertion holds here.
         */
        override fun createHolder(parent: ViewGroup?): BaseViewHolder {
            val adapter = dialog.adapter!!
            return PermissionViewHolder(parent, adapter)
        }
    }

    class PermissionItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            // Only the bottom edge gets spacing: a scaled 30 units below every item.
            outRect.bottom = ScreenScaler.scaleHeight(30)
        }
    }

    /**
     * Only the OK button registers this listener, so any click dismisses, which triggers the
     * dismiss listener and the caller's callback.
     */
    override fun onClick(v: View?) {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be added before setupViews looks up its views. setupViews must also run
        // before fillAdapter, whose adapter?. call would otherwise skip filling.
        addContentLayout(R.layout.dialog_require_permission)

        setupViews()
        fillAdapter()

        // Stores the time the dialog was shown, in epoch milliseconds.
        SpUtil.putLong(SpUtil.SpKey.SP_KEY_REQUEST_PERMISSION_TIME, System.currentTimeMillis())

        // Focus starts on OK, so the first D-pad up reaches the list's last item.
        findViewById<GonTextView>(R.id.permissionOk)!!.requestFocus()
    }

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // When focused, the view is enlarged and given a two-colour left-to-right gradient of
        // scaled radius 44 with white text. When unfocused, it gets back the flat rounded
        // background and the normal text colour.
        if (hasFocus) {
            ViewAnimations.zoomInDefault(view)
            view?.background = DrawableFactory.createGradientDrawable(ScreenScaler.scaleWidth(44),
                    GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(0xFFF19F02.toInt(), 0xFFFE7A00.toInt()))
            if (view is TextView) {
                view.setTextColor(ResourceUtil.getColorSafe(R.color.white))
            }
        } else {
            ViewAnimations.zoomOutDefault(view)
            view?.background = DrawableFactory.createRoundRectDrawable(
                    ResourceUtil.getColorSafe(R.color.base_btn_normal_bg), ScreenScaler.scaleWidth(44).toFloat())
            if (view is TextView) {
                view.setTextColor(ResourceUtil.getColorSafe(R.color.base_btn_normal_txt))
            }
        }
    }

    fun fillAdapter() {
        val list = mutableListOf<PermissionInfoEntity>()

        // A null or empty request falls back to the two known keys; otherwise each string yields
        // one entry in order, duplicates included.
        if (requestedPermissions == null || requestedPermissions.isEmpty()) {
            list.add(createPermissionInfo("STORAGE"))
            list.add(createPermissionInfo("PHONE_STATE"))
        } else {
            for (per in requestedPermissions) {
                list.add(createPermissionInfo(per))
            }
        }

        adapter?.let {
            it.setItems(list)
            it.notifyDataSetChanged()
        }
    }

    fun createPermissionInfo(per: String): PermissionInfoEntity {
        val entity = PermissionInfoEntity()
        // Unknown keys return an entity with name and desc left at their defaults.
        when (per) {
            "STORAGE" -> {
                entity.name = "存储空间"
                entity.desc = "读写权限主要用于，应用数据存储，爱奇艺sdk播放、缓存等"
            }
            "PHONE_STATE" -> {
                entity.name = "设备/电话状态"
                entity.desc = "获取设备/电话状态，设备/电话信息，用于应用统计分析"
            }
        }
        return entity
    }

    companion object launcher {

        private const val PERMISSION_VIEW_TYPE_ID = -214340

        /**
         * The dismiss listener is set before show, so the callback runs whenever the dialog is
         * dismissed.
         */
        fun show(context: Context, requestPermissions: List<String>?, dismissCallback: VoidAction) {
            PermissionDialog(context, requestPermissions).run {
                setOnDismissListener(DismissCallbackListener(dismissCallback))
                show()
            }
        }
    }

    object PermissionItemIdFunction : Mapper<PermissionInfoEntity, Int> {
        /**
         * Every item maps to the single registered view type, so all rows use
         * PermissionItemCreator.
         */
        override fun apply(item: PermissionInfoEntity): Int {
            return PERMISSION_VIEW_TYPE_ID
        }
    }

    class DismissCallbackListener(private val callback: VoidAction) : DialogInterface.OnDismissListener {
        override fun onDismiss(dialog: DialogInterface?) {
            callback.call()
        }
    }
}
