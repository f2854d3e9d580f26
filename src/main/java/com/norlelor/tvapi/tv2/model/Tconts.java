/*
 * Data holder for one tab content entry with ids, type codes, icons, pictures and int flags.
 */
package com.norlelor.tvapi.tv2.model;

public class Tconts extends Model {
    public static final long serialVersionUID = 1L;
    public int id;
    public String name;
    public int tmpId;
    public int type1;
    public String type2;
    public String type3;
    public String baseIcon;
    public String litchiIcon;
    public int isVipTab;
    public int isFocusTab;
    public String bgPic;
    public String subPic;
    public int chnId;
    public int isSupportSort;

    public Tconts() {
        type2 = "";
        type3 = "";
        baseIcon = "";
        litchiIcon = "";
        bgPic = "";
        subPic = "";
        // The constructor sets every string field to empty instead of null, chnId to -1 and
        // isSupportSort to 1; the other ints stay 0.
        chnId = -1;
        isSupportSort = 1;
    }
}
