/*
 * Response wrapper that carries a list of password hint questions on top of the BaseHttpResponse
 * fields.
 */
package com.wellavex.provider.dal.net.http.response.children;

import com.wellavex.provider.dal.net.http.entity.children.PasswordQuestion;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import java.util.List;

/**
 * describe : 获取密码提示问题响应
 */

public class PasswordQuestionResponse extends BaseHttpResponse {
    public List<PasswordQuestion> data;

    /**
     * Returns the stored list itself rather than a copy, so changes made by a caller show up in
     * this response.
     */
    public List<PasswordQuestion> getData() {
        return data;
    }

    public void setData(List<PasswordQuestion> data) {
        this.data = data;
    }
}
