/*
 * Data holder for a tab: a numeric id, a name and two separate lists of Tconts entries.
 */
package com.norlelor.tvapi.tv2.model;

import java.util.List;

public class TabInfo extends Model {
    public static final long serialVersionUID = 1L;
    public int tid;
    public String tname;
    public List<Tconts> tconts;
    public List<Tconts> tconts2;
}
