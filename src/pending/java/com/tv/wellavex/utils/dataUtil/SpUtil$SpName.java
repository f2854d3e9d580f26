package com.tv.wellavex.utils.dataUtil;

enum SpUtil$SpName
{
    /**
     * "config" names the store; changing it loses earlier saved values.
     */
    CONFIG("config");
    public String name;
    SpUtil$SpName(String name)
    {
        this.name = name;
    }
}
