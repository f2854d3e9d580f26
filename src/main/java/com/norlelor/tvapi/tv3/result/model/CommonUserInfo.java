/*
 * Holds an account's profile as strings that default to empty, plus a VIP record that starts null;
 * getVipInfo and setVip_Info only read and replace that record, which User.getUserType uses as a
 * fallback.
 */
package com.norlelor.tvapi.tv3.result.model;

import java.io.Serializable;

public class CommonUserInfo implements Serializable
{
	/** 用户ID */
    public String uid = "";
    /** 用户名 */
    public String user_name = "";;
    public String icon = "";
    public String nickname = "";
    /** 邮箱 */
    public String email = "";
    public String phone = "";
    public String regip = "";
    public String real_name = "";
    public String birthday = "";
    public int city = 0;

    public String accountType = "";

	/**   数字TV，收费项目 VIP_TAGS */
	public GalaVipInfo vip_info = null;

	public String suid = "";

	public GalaVipInfo getVipInfo() {
		return vip_info;
	}

	public void setVip_Info(GalaVipInfo info) {
		this.vip_info = info;
	}
}
