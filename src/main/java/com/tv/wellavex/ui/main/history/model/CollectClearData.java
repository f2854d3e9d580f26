/*
 * Plain data holder for a numeric code, a message and a boolean result.
 */
package com.tv.wellavex.ui.main.history.model;

import com.tv.wellavex.bean.BaseBean;

public class CollectClearData implements BaseBean
{
    public int code ;
    public String message ;
    public boolean result ;
}
