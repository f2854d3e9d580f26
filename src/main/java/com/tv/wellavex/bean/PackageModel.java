/*
 * Holds a target package name and Activity action as two public fields, also reachable through
 * plain getters and setters; both start null.
 */
package com.tv.wellavex.bean;

/**
 * 描述:默认应用
 */

public class PackageModel {
    //要跳转的包名
    public String packageName;
    //要启动的Activity的action
    public String action;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
