package fitness.plan.question

import android.content.Context
import android.view.ViewGroup
import app.base.list.FocusAwareAdapter
import com.wellavex.provider.dal.net.http.entity.fitness.MakePlanQuestion
import d.p.c.c_2
import app.adapter.d_2

class AnswerHolderFactory(context: Context,
                          private val dataSource: FocusAwareAdapter<MakePlanQuestion.Answer>,
                          private val listener: AnswerViewHolder.ClickListener) : d_2(context) {

    /**
     * Every holder shares dataSource for its items and receives the same click listener.
     */
    override fun a(parent: ViewGroup): c_2 {
        val holder = AnswerViewHolder(dataSource, parent)
        holder.listener = listener
        return holder
    }
}
