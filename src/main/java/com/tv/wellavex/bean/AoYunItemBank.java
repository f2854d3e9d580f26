/*
 * Plain data row whose fields, including sort and the medal counts, are all strings.
 */
package com.tv.wellavex.bean;

public class AoYunItemBank implements BaseBean {

    public String id;
    public String country_en;
    public String country_cn;
    public String sort;
    public String gold;
    public String silver;
    public String bronze;
    public String totalnum;
}
