/*
 * Feeds a RecyclerView with MainMessage entries and draws each one as either a one-line text row
 * or a rounded image. getItemViewType returns the message type, or -1 when no message is at that
 * position. onCreateViewHolder builds an image holder only for type 2 and a text holder for any
 * other type. setMessages replaces the contents without notifying, so the host must call a notify
 * method afterwards. rotate, clickFirst and removeFirstItem all act on position 0, which lets the
 * host step through messages one at a time.
 */
package com.tv.wellavex.ui.main.view

import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.dalsaria.gonzalez.view.GonImageView
import com.dalsaria.gonzalez.view.GonTextView
import com.wellavex.provider.dal.net.http.response.MainMessage
import com.ixraren.ottplayer.R

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

import app.util.image.ImageLoader as ImageLoadHelper
import app.zip.collection.CollectionUtils as ListUtils
import app.autosize.ScreenScaler as RecyclerLayoutHelper
import app.util.ResourceUtil as ResUtil
import app.util.ViewUtils as RoundCornerHelper

class MessageAdapter(private val hostView: View) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The adapter's own copy of the messages, changed in place by setMessages and rotate; index 0
     * is the entry the position-0 helpers use.
     */
    private var messages: MutableList<MainMessage> = mutableListOf()

    private var listener: OnMessageClickListener? = null

    /**
     * Copies the given entries, so later changes to the caller's list do not reach the adapter.
     */
    fun setMessages(messages: List<MainMessage>) {
        this.messages.clear()
        this.messages.addAll(messages)
    }

    fun setMListener(listener: OnMessageClickListener?) {
        this.listener = listener
    }

    fun getMListener(): OnMessageClickListener? {
        return listener
    }

    // Moves the first message to the end of the list
    fun rotate() {
        // Needs at least one message, because messages[0] throws IndexOutOfBoundsException on an
        // empty list; with exactly one message the list ends up unchanged.
        messages.add(messages[0])
        messages.removeAt(0)
    }

    fun clickFirst() {
        // Hands the first message to the listener without any view click; nothing is sent when no
        // listener is set, but an empty list still throws.
        listener?.onMessageClick(messages[0])
    }

    fun removeFirstItem() {
        // Only notifies RecyclerView and leaves messages as it is; the range notification makes
        // rows from 0 onward rebind after the shift.
        notifyItemRemoved(0)
        notifyItemRangeChanged(0, itemCount)
    }


    override fun getItemCount(): Int {
        return messages.size
    }

    override fun getItemViewType(position: Int): Int {
        val message: MainMessage? = ListUtils.getOrNull(messages, position)
        return message?.type ?: -1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val message = ListUtils.getOrNull(messages, position)
        if (message != null) {
            if (holder is MessageTextViewHolder) {
                // Text color reflects hostView's focus only when the row is bound, so a later
                // focus change needs a rebind to recolor the rows.
                if (hostView.hasFocus()) {
                    holder.textView.setTextColor(ResUtil.getColor(R.color.white))
                } else {
                    holder.textView.setTextColor(ResUtil.getColor(com.tv.wellavex.R.color.common_white_transparent))
                }
                holder.textView.text = message.title
                holder.itemView.apply {
                    if (ResUtil.isInTouchMode())
                        setOnClickListener {
                            listener?.onMessageClick(message)
                        }
                }
            }
            if (holder is MessagePicViewHolder) {
                // The corner radius scale(28) matches the radius passed to setLayerType in
                // onCreateViewHolder.
                ImageLoadHelper.loadRoundedImage(message.pic, holder.imageView, RecyclerLayoutHelper.scale(28), RoundedCornersTransformation.CornerType.ALL)
                holder.itemView.apply {
                    if (ResUtil.isInTouchMode())
                        setOnClickListener {
                            listener?.onMessageClick(message)
                        }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Example: type 2 gives the 460 by 60 image view, while type 1 or the -1 fallback gives
        // the text view.
        return if (viewType != 2) {
            MessageTextViewHolder(GonTextView(parent.context).apply {
                setGonTextSize(30)
                setGonPaddingLeft(70)
                setGonPaddingRight(15)
                gravity = Gravity.CENTER_VERTICAL
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END

                setGonHeight(60)
                setTextColor(ResUtil.getColor(com.tv.wellavex.R.color.common_white_transparent))
            })
        } else {
            MessagePicViewHolder(GonImageView(parent.context).apply {
                setGonWidth(460)
                setGonHeight(60)
                RoundCornerHelper.setLayerType(this, RecyclerLayoutHelper.scale(28))
            })
        }
    }

    class MessageTextViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    class MessagePicViewHolder(val imageView: GonImageView) : RecyclerView.ViewHolder(imageView)

    interface OnMessageClickListener {
        fun onMessageClick(msg: MainMessage)
    }

}
