package com.tv.wellavex.ui.main.mine.model;

import java.io.Serializable;

/**
 * Written from its callers: the server's answer to clearing the history ("0" = cleared).
 */
public class HistoryCleanData implements Serializable {
    public String error_code;
    public String message;

    public String getError_code() {
        return error_code;
    }

    public String getMessage() {
        return message;
    }
}
