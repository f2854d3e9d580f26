/*
 * Shows one answer of a plan question as a focusable text button. Binding ignores the position
 * argument and indexes the shared FocusAwareAdapter's items by the subSourcePosition of the value
 * h() returns. It writes the answer's name as text and its id as the view's tag. Clicks report
 * that same position to an optional listener, and focus changes switch the background, text color
 * and weight.
 */
package fitness.plan.question

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.list.FocusAwareAdapter
import com.dalsaria.gonzalez.view.GonTextView
import com.wellavex.provider.dal.net.http.entity.fitness.MakePlanQuestion
import com.tv.wellavex.R
import com.wangjie.seizerecyclerview.SeizePosition
import d.p.c.SeizeHolder
import app.adapter.BaseViewHolder

class AnswerViewHolder(val adapter: FocusAwareAdapter<MakePlanQuestion.Answer>, group: ViewGroup)
    : BaseViewHolder(LayoutInflater
        .from(group.context)
        .inflate(R.layout.item_plan_question_answer, group, false)),
        View.OnClickListener, View.OnFocusChangeListener {

    private val answerText: GonTextView = itemView.findViewById<View>(R.id.item_answer_text) as GonTextView

    var listener: ClickListener? = null

    init {
        // Listeners sit on the text view rather than the row, so focus and clicks are tracked on
        // answerText.
        answerText.setOnClickListener(this)
        answerText.setOnFocusChangeListener(this)
    }

    override fun a(holder: SeizeHolder?, position: SeizePosition?) {
        val items = adapter.items
        val seizePosition = h()
        val item = items[seizePosition.subSourcePosition]
        answerText.text = item.name
        answerText.tag = item.id
    }

    override fun onClick(v: View) {
        listener?.let {
            val position = h()
            it.onItemClick(v, position.subSourcePosition)
        }
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // When focused, the view gets the selected-button drawable, dark text and bold weight;
        // when unfocused, it gets a transparent background, white text and normal weight.
        if (v is GonTextView) {
            if (hasFocus) {
                v.setBackgroundResource(R.drawable.selector_dialog_button_btn_selected)
                v.setTextColor(0xFF333333.toInt())
            } else {
                v.setBackgroundResource(R.drawable.shape_bg_trans)
                v.setTextColor(0xFFFFFFFF.toInt())
            }
            v.typeface = Typeface.defaultFromStyle(if (hasFocus) Typeface.BOLD else Typeface.NORMAL)
        }
    }

    interface ClickListener {
        fun onItemClick(view: View, pos: Int)
    }


}
