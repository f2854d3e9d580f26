package com.tv.wellavex.ui.main.permission.model;

/**
 * One row of the permission dialog: the permission group's name and what the app uses it for.
 */
public class PermissionInfoEntity {
    private String name;
    private String desc;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
