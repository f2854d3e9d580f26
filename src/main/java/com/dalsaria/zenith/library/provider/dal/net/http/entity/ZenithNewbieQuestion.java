package com.dalsaria.zenith.library.provider.dal.net.http.entity;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A trial question with its options.
 */
public class ZenithNewbieQuestion {
    @SerializedName("question")
    private String question;
    @SerializedName("options")
    private List<ZenithNewbieQuestionOption> newbieQuestionOptions;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public List<ZenithNewbieQuestionOption> getNewbieQuestionOptions() {
        return newbieQuestionOptions;
    }

    public void setNewbieQuestionOptions(List<ZenithNewbieQuestionOption> newbieQuestionOptions) {
        this.newbieQuestionOptions = newbieQuestionOptions;
    }
}
