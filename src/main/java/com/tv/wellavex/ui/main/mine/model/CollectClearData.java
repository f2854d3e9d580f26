/*
 * Result bean holding a code, a message and a boolean result flag.
 */
package com.tv.wellavex.ui.main.mine.model;

import com.tv.wellavex.bean.BaseBean;

public class CollectClearData implements BaseBean {
    public int code;
    public String message;
    public boolean result;
}
