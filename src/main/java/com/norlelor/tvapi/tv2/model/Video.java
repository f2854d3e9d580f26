/*
 * Data holder for a video's qipuId, name and short name, all strings.
 */
package com.norlelor.tvapi.tv2.model;

public class Video extends Model{

	public String qipuId;
	public String name;
	public String shortName;
	public static final long serialVersionUID = 1L;
}
