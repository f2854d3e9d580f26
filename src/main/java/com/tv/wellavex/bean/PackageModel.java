package com.tv.wellavex.bean;

/**
 * 描述:默认应用
 */

public class PackageModel {
    //要跳转的包名
    public String packageName;
    //要启动的Activity的action
    public String action;
}
