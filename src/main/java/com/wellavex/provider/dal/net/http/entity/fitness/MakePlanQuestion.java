package com.wellavex.provider.dal.net.http.entity.fitness;

import java.io.Serializable;
import java.util.List;

/**
 * Written from its callers (the server answer that the data layer reads): the plan-making
 * questionnaire, a background picture and the questions, each with the request parameter its
 * answer fills and the answers to choose from.
 */
public class MakePlanQuestion implements Serializable {

    public String bgpic;
    public List<Question> questionList;

    public String getBgpic() {
        return bgpic;
    }

    public List<Question> getQuestionList() {
        return questionList;
    }

    public static class Question implements Serializable {
        public String title;
        public String parameter;
        public String answer;
        public List<Answer> answerList;

        public String getTitle() {
            return title;
        }

        public List<Answer> getAnswerList() {
            return answerList;
        }
    }

    public static class Answer implements Serializable {
        public String id;
        public String name;
    }
}
