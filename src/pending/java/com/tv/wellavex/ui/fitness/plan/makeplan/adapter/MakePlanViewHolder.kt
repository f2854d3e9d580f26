/*
 * Binds one answer entry from the shared provider into a text view and reports clicks on it by
 * position. On bind it shows the answer name and stores the answer id as the view's tag. Clicks
 * reach a listener only after one is set through the setter; until then they do nothing. Focus
 * changes restyle the same text view.
 */
package com.tv.wellavex.ui.fitness.plan.makeplan.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalsaria.gonzalez.view.GonTextView
import com.wellavex.provider.dal.net.http.entity.fitness.MakePlanQuestion
import com.tv.wellavex.R
import com.wangjie.seizerecyclerview.BaseViewHolder
import com.wangjie.seizerecyclerview.SeizePosition
import unnamed.EntityProvider

class MakePlanViewHolder(
        /**
         * 问题提供者
         */
        private val adapter: EntityProvider<MakePlanQuestion.Answer>
        , parent: ViewGroup) :
        BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_my_plan_make_plan, parent, false)),
        View.OnClickListener, View.OnFocusChangeListener {

    /**
     * 答案点击回调
     */
    private var clickListener: ItemClickListener? = null
    private val answerView: GonTextView = itemView.findViewById<View>(R.id.item_my_plan_make_plan_aw_tv) as GonTextView


    interface ItemClickListener {
        /**
         * 答案被选中
         */
        fun onItemClick(view: View, position: Int)
    }

    override fun a(holder: BaseViewHolder?, position: SeizePosition?) {
        //绑定数据
        val answer = adapter.getList()[getSeizePosition().subSourcePosition]
        answerView.text = answer.name
        answerView.tag = answer.id
    }

    override fun onClick(v: View) {
        // Passes the same sub-source index used when binding, so the listener can find the answer
        // in the provider's list.
        clickListener?.onItemClick(v, seizePosition.subSourcePosition)
    }

    override fun onFocusChange(view: View, b: Boolean) {
        if (view is GonTextView) {
            //焦点改变 颜色变化
            if (b) {
                view.setBackgroundResource(R.drawable.shape_make_plan_answer_selected_bg)
                view.setTextColor(-0xcccccd)
            } else {
                view.setBackgroundResource(R.drawable.shape_make_plan_answer_normal_bg)
                view.setTextColor(-0x1)
            }
            // A focused answer gets the selected background and bold text; losing focus restores
            // the normal background and normal weight.
            view.setTypeface(Typeface.defaultFromStyle(if (b) Typeface.BOLD else Typeface.NORMAL))
        }
    }

    /**
     * 设置item点击
     */
    fun setOnMakePlanItemClickListener(listener: ItemClickListener) {
        this.clickListener = listener
    }

    init {
        //设置点击事件
        answerView.setOnClickListener(this)
        answerView.setOnFocusChangeListener(this)

    }
}
