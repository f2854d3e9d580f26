package com.wellavex.provider.dal.net.http.entity.jump;

import java.io.Serializable;

/**
 * Where a click goes: the JumpType (by ordinal), an inner link or URL, and the play parameters.
 */
public class JumpConfig implements Serializable {

    public Integer type;
    public String link;
    public JumpParam param;

    public JumpConfig() {
    }

    public Integer getType() {
        return type;
    }

    /**
     * The type, or defValue when the server sent none.
     */
    public int getType(int defValue) {
        return type == null ? defValue : type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public JumpParam getParam() {
        return param;
    }

    public void setParam(JumpParam param) {
        this.param = param;
    }
}
