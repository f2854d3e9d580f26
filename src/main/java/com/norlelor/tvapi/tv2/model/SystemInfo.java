/*
 * Carries a system time string, which a fresh instance holds as empty rather than null.
 */
package com.norlelor.tvapi.tv2.model;

/**
 * com.norlelor.tvapi.tv2.model.SystemInfo.java
 * @function 系统信息
 */
public class SystemInfo extends Model
{
    public static final long serialVersionUID = 1L;
    
    public String sysTime;
    
    public SystemInfo()
    {
        sysTime = "";
    }
}
