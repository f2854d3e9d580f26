package com.dalsaria.zenith.library.provider.dal.net.http.response;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithNewbieQuestion;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Answer of /questionku/trylist/: the trial questions and how many of them to show.
 */
public class ZenithNewbieResponse extends ZenithBaseHttpResponse {
    @SerializedName("list")
    private List<ZenithNewbieQuestion> newbieQuestions;
    @SerializedName("shownum")
    private int showQuestionNum;

    public List<ZenithNewbieQuestion> getNewbieQuestions() {
        return newbieQuestions;
    }

    public void setNewbieQuestions(List<ZenithNewbieQuestion> newbieQuestions) {
        this.newbieQuestions = newbieQuestions;
    }

    public int getShowQuestionNum() {
        return showQuestionNum;
    }

    public void setShowQuestionNum(int showQuestionNum) {
        this.showQuestionNum = showQuestionNum;
    }

    @SerializedName("text1")
    private String text1;
    @SerializedName("text2")
    private String text2;

    /** The first line under the result of the trial. */
    public String getText1() {
        return text1;
    }

    /** The second line under the result of the trial. */
    public String getText2() {
        return text2;
    }
}
