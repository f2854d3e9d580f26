package com.unicom.iap.bean;

/**
 * 取号得到的用户信息 (user id, phone number and its region)
 */
public class Mob {
	private String userid;
	private String sequence;
	private String phoneNumber;
	private String province;
	private String area;

	public Mob() {
	}

	public Mob(String userid, String sequence, String phoneNumber, String province, String area) {
		this.userid = userid;
		this.sequence = sequence;
		this.phoneNumber = phoneNumber;
		this.province = province;
		this.area = area;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}
}
