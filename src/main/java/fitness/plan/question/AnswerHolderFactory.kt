/*
 * Creates AnswerViewHolder instances for a list of plan-question answers. Each new holder gets the
 * shared data source and the same click listener, so every answer row reports taps to one
 * receiver.
 */
package fitness.plan.question

import android.content.Context
import android.view.ViewGroup
import app.base.list.FocusAwareAdapter
import com.wellavex.provider.dal.net.http.entity.fitness.MakePlanQuestion
import app.adapter.BaseViewHolder
import app.adapter.ViewHolderFactory

class AnswerHolderFactory(context: Context,
                          private val dataSource: FocusAwareAdapter<MakePlanQuestion.Answer>,
                          private val listener: AnswerViewHolder.ClickListener) : ViewHolderFactory(context) {

    override fun createHolder(parent: ViewGroup): BaseViewHolder {
        val holder = AnswerViewHolder(dataSource, parent)
        holder.listener = listener
        return holder
    }
}
