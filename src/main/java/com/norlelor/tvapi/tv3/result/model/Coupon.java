/*
 * Describes one coupon: its applicable amount, expiry time and usage status.
 */
package com.norlelor.tvapi.tv3.result.model;

import java.io.Serializable;

public class Coupon implements Serializable
{

	/**
	 * 适用金额，单位：分
	 */
	public String suitableAmount;

	/**
	 * 劵截止时间，单位：毫秒
	 */
	public long deadlineTime;

	/**
	 * 劵状态，0：可用 1：已使用 2：已过期
	 */
	public int status;


}
