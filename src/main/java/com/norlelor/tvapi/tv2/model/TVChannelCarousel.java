/*
 * Data holder for a carousel channel entry with ids, a name, an icon and two int codes, printed in
 * full by toString.
 */
package com.norlelor.tvapi.tv2.model;

/**
 * com.norlelor.tvapi.tv2.model.TVChannelCarousel.java
 * @function 轮播台信息
 */
public class TVChannelCarousel extends Model
{
    public static final long serialVersionUID = 1L;
	
    public long id;
    public String name;
    public long sid;
    public String icon;
    public int type;
    public int ps;
    @Override
    public String toString()
    {
        // Uses super.hashCode() rather than a value built from the fields, so the printed hashcode
        // depends on how Model defines hashCode.
        return "TVChannelCarousel [hashcode=" + super.hashCode() + ", id=" + id + ", name=" + name + ", sid=" + sid + ", icon=" + icon
            + ", type=" + type + ", ps=" + ps + "]";
    }
    
    
}
