package com.dalsaria.zenith.library.provider.dal.net.http.entity.online;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A question as it is put: its id, text, options and when answering opens and closes (server ms).
 */
public class ZenithOnLineQuestionInfo {
    private Integer qid;
    private String question;
    private List<ZenithOnLineOption> optionList;
    @SerializedName("timestart")
    private Long timeStart;
    @SerializedName("timeend")
    private Long timeEnd;

    public Integer getQid() {
        return qid;
    }

    public String getQuestion() {
        return question;
    }

    public List<ZenithOnLineOption> getOptionList() {
        return optionList;
    }

    public Long getTimeStart() {
        return timeStart;
    }

    public Long getTimeEnd() {
        return timeEnd;
    }
}
