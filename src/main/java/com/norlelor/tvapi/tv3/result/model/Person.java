package com.norlelor.tvapi.tv3.result.model;

import java.io.Serializable;

public class Person implements Serializable {
	/**
	 * 影人ID
	 */
	public String id = "";
	/**
	 * 影人名称
	 */
	public String n = "";

}
