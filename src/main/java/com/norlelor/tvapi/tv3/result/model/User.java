/*
 * Holds a login result: profile strings, cookies, three VIP records and a nested CommonUserInfo,
 * with getters that choose between overlapping sources. Cookie and uid prefer one field and fall
 * back to another. The VIP getters check the platform type in TVApiConfig to decide whether
 * tv_vip_info and tv_tennis_vip count, and getUserType merges the flags of every VIP record into
 * one UserType.
 */
package com.norlelor.tvapi.tv3.result.model;

import com.norlelor.tvapi.tv3.TVApiConfig;
import com.norlelor.tvapi.type.PackageType;
import com.norlelor.tvapi.type.PlatformType;
import com.norlelor.tvapi.type.TimePeriod;
import com.norlelor.tvapi.type.UserType;

import java.io.Serializable;

public class User implements Serializable {
    /** 此次登录用户email */
    public String email = null;
    /** 此次登录用户uname */
    public String uname = null;
    /** 此次登录用户phone */
    public String phone = null;
    /** 此次登录者生日 */
    public String birthday = null;
    /** 此次登录者性别 */
    public String gender = null;
    /** 此次登陆者用户归属地省市 */
    public String province = null;
    /** 此次登陆者用户归属地城市 */
    public String city = null;
    /** 此次登陆者用户职业 */
    public String work = null;
    /** 此次登陆者用户学历 */
    public String edu = null;
    /** 此次登陆者用户行业 */
    public String industry = null;
    /** 此次登陆者用户头像 */
    public String icon = null;
    /** 此次登陆者用户简介 */
    public String self_intro = null;
    /** 此次登陆者用户真实姓名 */
    public String real_name = null;
    /** 此次登陆者用户个人主页URL */
    public String personal_url = null;

    /**
     * 登录cookie
     */
    public String cookie_qencry = null;
    /** 登录状态 */
    public String login_state = null;
    public String authcookie = "";
    /** 用户uid */
    public String uid;
    public String cion;
    /**
     * 昵称
     */
    public String user_nick;
    public String redirect = null;

    public GalaVipInfo vip_info  = null;
    public GalaVipInfo tv_vip_info  = null;
    public GalaVipInfo tv_tennis_vip = null;

    /** 是否是不安全的账号，0则不是，1为是 */
    public int insecure_account = 0;
    
    public CommonUserInfo userinfo     = null;
    
	/**
	 * Get cookie of the user
	 */
	public String getCookie() {
		// authcookie wins when it is non-null and non-empty; otherwise cookie_qencry is returned,
		// even if it is null.
		if (authcookie != null && !authcookie.isEmpty()) {
			return authcookie;
		}
		return cookie_qencry;
	}

	/**
	 * Get uid of the user
	 */
	public String getUid() {
		// A non-empty uid in the nested userinfo takes precedence over the top-level uid field.
		if (userinfo != null && userinfo.uid != null && !userinfo.uid.isEmpty()) {
			return userinfo.uid;
		}
		return uid;
	}

    public CommonUserInfo getUserInfo() {
        return userinfo;
    }

    public void setUserInfo(CommonUserInfo info) {
        this.userinfo = info;
    }

    public GalaVipInfo getGalaVipInfo() {
        // On every platform except TAIWAN a non-null tv_vip_info is preferred; otherwise vip_info
        // is returned, even if it is null.
        if(TVApiConfig.get().getPlatformType() != PlatformType.TAIWAN) {
            if (null != tv_vip_info) {
                return tv_vip_info;
            }
        }
        return vip_info;
    }

    public void setVip_Info(GalaVipInfo info){
    	this.vip_info = info;
    }
    
    public PackageType getPackageType() {
    	// Only vip_info is considered here; when it is null the result is NO_PACKAGE.
    	if(vip_info == null) {
    		return PackageType.NO_PACKAGE;
    	} else {
    		return vip_info.getPackageType();
    	}
    }
    
    public TimePeriod getTimePeriod() {
		// A vip_info with type "0" counts as no VIP. Otherwise status "1" maps to VALID, "2" to
		// LOCKED, "3" to OVERDUE and any other status to INVALID.
		if (vip_info != null && !vip_info.type.equals("0")) {
			if (vip_info.status.equals("1")) {
				return TimePeriod.VALID;
			} else if (vip_info.status.equals("2")) {
				return TimePeriod.LOCKED;
			} else if (vip_info.status.equals("3")) {
				return TimePeriod.OVERDUE;
			} else {
				return TimePeriod.INVALID;
			}
		} else {
			return TimePeriod.INVALID;
		}
	}

	public UserType getUserType() {

		UserType tvVipUserType = null;

		// tv_vip and tennis info are only taken into account on platforms that support them
		PlatformType platformType = TVApiConfig.get().getPlatformType();
		// On TAIWAN, VR_ANDROID_ALLINONE and ANDROID_PHONE the TV and tennis records are ignored,
		// so tvVipUserType stays null.
		if(platformType != PlatformType.TAIWAN  && platformType != PlatformType.VR_ANDROID_ALLINONE && platformType != PlatformType.ANDROID_PHONE) {
			if(tv_vip_info != null) {
				tvVipUserType = tv_vip_info.getUserType();
			}

			// This is checked after tv_vip_info, so a tennis record replaces the TV VIP result
			// instead of merging with it.
			if(tv_tennis_vip != null) {
				tvVipUserType = tv_tennis_vip.getUserType();
			}
		}

		UserType vipUserType = null;
		if(vip_info != null) {
			vipUserType = vip_info.getUserType();

			// The litchi, overdue and tennis flags of the TV or tennis result are copied onto the
			// vip_info result, so one object carries them all.
			if(tvVipUserType != null) {
				if(tvVipUserType.isLitchi()){ vipUserType.setLitchi(true); }
				if(tvVipUserType.isLitchiOverdue()){ vipUserType.setLitchiOverdue(true);}
				if(tvVipUserType.isTennis()){vipUserType.setTennis(true);}
			}
		}

		if(userinfo != null) {
			GalaVipInfo galaVipInfo = userinfo.getVipInfo();
			// The userinfo VIP record is used only when vip_info gave no result, and unlike the
			// branch above it does not receive the tennis flag.
			if(galaVipInfo != null && vipUserType == null) {
				vipUserType = galaVipInfo.getUserType();
				if(tvVipUserType != null) {
					if(tvVipUserType.isLitchi()){ vipUserType.setLitchi(true); }
					if(tvVipUserType.isLitchiOverdue()){ vipUserType.setLitchiOverdue(true);}
				}
			}
		}

		// Preference order: the merged vip_info result, then the userinfo fallback, then the TV or
		// tennis result alone, and finally a new UserType, so null is never returned.
		if(vipUserType == null) {
			return tvVipUserType != null ? tvVipUserType: new UserType();
		} else {
			return vipUserType;
		}
	}

	public boolean isInsecureAccount(){
    	return insecure_account == 1;
	}
}
