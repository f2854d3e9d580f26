/*
 * Shows a rotating list of messages as text rows or rounded image rows, chosen per item by its
 * type. The owner fills the list with setMessages, then rotates it with moveFirstToEnd followed by
 * removeFirstItem to announce the move. dispatchFirstClick reports the message at position 0,
 * while rows bound in touch mode report their own message on click.
 */
package app.main.title.di

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.autosize.ScreenScaler
import app.util.ResourceUtil as ResUtil
import app.util.ViewUtils
import app.util.image.ImageLoader
import app.zip.collection.CollectionUtils
import com.dalsaria.gonzalez.view.GonImageView
import com.dalsaria.gonzalez.view.GonTextView
import com.wellavex.provider.dal.net.http.response.MainMessage
import com.ixraren.ottplayer.R
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class MessageAdapter(val view: View) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list; position n shows messages[n], and the head is the item that dispatchFirstClick
     * reports.
     */
    val messages = mutableListOf<MainMessage>()

    var listener: OnMessageClickListener? = null

    interface OnMessageClickListener {
        fun onMessageClick(message: MainMessage)
    }


    /**
     * Replaces the contents in place, keeping the same list object; no change is announced here.
     */
    fun setMessages(list: List<MainMessage>) {
        messages.clear();
        messages.addAll(list);
    }

    /**
     * Rotates the head to the tail, e.g. [A, B, C] becomes [A, B, C, A] then [B, C, A]; a one-item
     * list stays [A]. Throws IndexOutOfBoundsException when empty.
     */
    fun moveFirstToEnd() {
        messages.add(messages[0])
        messages.removeAt(0)
    }

    /**
     * Reports the message at position 0; throws on an empty list.
     */
    fun dispatchFirstClick() {
        listener?.onMessageClick(messages[0])
    }

    /**
     * Announces the rotation that moveFirstToEnd made: the head leaves at 0 and comes back at the
     * end, so the list keeps its size.
     */
    fun removeFirstItem() {
        notifyItemRemoved(0)
        notifyItemInserted(itemCount - 1)
        // Rebinds every row, since each one shifted by a position and its text color and click
        // listener come from the bind.
        notifyItemRangeChanged(0, itemCount)
    }

    override fun getItemCount() = messages.size

    /**
     * Out-of-range positions give -1, which onCreateViewHolder treats as a text row.
     */
    override fun getItemViewType(position: Int) = CollectionUtils.getOrNull(messages, position)?.type ?: -1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val message = CollectionUtils.getOrNull(messages, position) ?: return

        if (holder is TextHolder) {
            // Text color follows the focus of the view given to the constructor, white while it
            // has focus.
            if (view.hasFocus()) {
                holder.textView.setTextColor(ResUtil.getColorSafe(R.color.white));
            } else {
                holder.textView.setTextColor(ResUtil.getColorSafe(R.color.app_common_content_default_color));
            }
            holder.textView.setText(message.title);
            if (ResUtil.isInTouchMode()) {
                holder.itemView.setOnClickListener {
                    listener?.onMessageClick(message);
                }
            }
        }

        if (holder is ImageHolder) {
            ImageLoader.loadRound(message.pic, holder.imageView,
                    ScreenScaler.getWidthValue(28), RoundedCornersTransformation.CornerType.ALL)

            if (ResUtil.isInTouchMode()) {
                holder.itemView.setOnClickListener {
                    listener?.onMessageClick(message);
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        // Type 2 builds an image row of 460 by 60; every other type, including -1, builds a
        // single-line text row.
        val viewHolder =
                if (type == 2) {
                    ImageHolder(GonImageView(parent.context).apply {
                        gonWidth = 460
                        gonHeight = 60
                        ViewUtils.setLayerType(this, ScreenScaler.getWidthValue(28))
                    })
                } else {
                    TextHolder(GonTextView(parent.context).apply {
                        setGonTextSize(30)
                        gonPaddingLeft = 70
                        gonPaddingRight = 15
                        gravity = Gravity.CENTER_VERTICAL
                        maxLines = 1
                        ellipsize = TextUtils.TruncateAt.END;
                        gonHeight = 60;
                        setTextColor(ResUtil.getColorSafe(R.color.app_common_content_default_color));
                    })
                }
        return viewHolder
    }

    class TextHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)
    class ImageHolder(val imageView: GonImageView) : RecyclerView.ViewHolder(imageView)
}
