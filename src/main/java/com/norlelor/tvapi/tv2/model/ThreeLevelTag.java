/*
 * Leaf tag with n and v strings, both starting empty rather than null.
 */
package com.norlelor.tvapi.tv2.model;

public class ThreeLevelTag extends Model{
	public String n = "";
	public String v = "";
	public static final long serialVersionUID = 1L;

}
