package com.wellavex.provider.dal.net.http.entity.children;

import java.io.Serializable;

/**
 * Written from its callers (the server answer that the data layer reads).
 */
public class PasswordQuestion implements Serializable {

    public String id;
    public String subject;
    public String answer;

    public PasswordQuestion() {
    }

    public PasswordQuestion(String id, String subject, String answer) {
        this.id = id;
        this.subject = subject;
        this.answer = answer;
    }

    public String getAnswer() {
        return answer;
    }
}
