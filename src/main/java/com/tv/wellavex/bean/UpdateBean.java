/*
 * Holds the fields describing an available app update, all public with no accessors.
 */
package com.tv.wellavex.bean;

public class UpdateBean implements BaseBean {
    public String verName;//版本名称
    public int versionCode;//版本号
    public String appdes;//apk的描述
    public String appurl;//apk的下载地址
    public String apptime;
    public String start;
    public String dbrul;
    public String verCode;
}
