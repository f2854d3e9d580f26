/*
 * Wraps a MakePlanQuestion.Question in the shared VM base and adds answerId, which starts null and
 * changes only through setAnswerId or the public field.
 */
package com.tv.wellavex.ui.fitness.plan.makeplan.vm;

import androidx.annotation.NonNull;

import com.wellavex.provider.bll.vm.VM;
import com.wellavex.provider.dal.net.http.entity.fitness.MakePlanQuestion;

public class QuestionVM extends VM<MakePlanQuestion.Question> {
    /**
     * 用户答案ID
     */
    public String answerId;

    public String getAnswerId() {
        return answerId;
    }

    public void setAnswerId(String answerId) {
        this.answerId = answerId;
    }

    public QuestionVM(@NonNull MakePlanQuestion.Question modle) {
        super(modle);
    }
}
