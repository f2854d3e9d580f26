/*
 * Groups ThreeLevelTag entries under an sn string, which starts empty while tags starts null.
 */
package com.norlelor.tvapi.tv2.model;

import java.util.List;

public class TwoLevelTag extends Model{

	public String sn = "";
	public List<ThreeLevelTag> tags;

    public static final long serialVersionUID = 1L;

}
