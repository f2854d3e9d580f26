package com.dalsaria.zenith.library.provider.dal.net.http.entity.online;

import java.util.List;

/**
 * A question once answered: the right option, the counts per option, whether this player was right and whether a revive card was used.
 */
public class ZenithOnLineQuestionLookAnswer {
    private Integer qid;
    private String question;
    private String answer;
    private List<ZenithOnLineOption> optionList;
    private Boolean right;
    private Boolean cardUsed;
    private Long timeStart;
    private Long timeEnd;

    public Integer getQid() {
        return qid;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public List<ZenithOnLineOption> getOptionList() {
        return optionList;
    }

    public Boolean getRight() {
        return right;
    }

    public Boolean getCardUsed() {
        return cardUsed;
    }

    public Long getTimeStart() {
        return timeStart;
    }

    public Long getTimeEnd() {
        return timeEnd;
    }
}
