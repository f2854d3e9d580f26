/*
 * Pairs a time-of-day string with a date string, both initially null.
 */
package com.norlelor.tvapi.tv3.result.model;

import java.io.Serializable;

public class DeadLine implements Serializable
{

	/**
	 * 时间，格式 17:11
	 */
	public String t = null;

	/**
	 * 日期
	 */
	public String date = null;
}
