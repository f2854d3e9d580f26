/*
 * Album-level flags and ep-prefixed episode-level flags for payment status as ints, plus pay mark
 * names and URLs; the defaults are 0, "NONE_MARK" and empty.
 */
package com.norlelor.tvapi.tv2.model;

public class VipInfo extends Model
{
    public static final long serialVersionUID = 1L;
    public int isVip = 0;
    public int isTvod = 0;
    public int isCoupon = 0;
    public int isPkg = 0;
    public int epIsVip = 0;
    public int epIsTvod = 0;
    public int epIsCoupon = 0;
    public int epIsPkg = 0;
    public String payMark = "NONE_MARK";
    public String epPayMark = "NONE_MARK";
    public String payMarkUrl = "";
    public String epPayMarkUrl = "";
}
