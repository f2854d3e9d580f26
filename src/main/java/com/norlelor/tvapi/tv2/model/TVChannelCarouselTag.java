package com.norlelor.tvapi.tv2.model;

import java.util.List;

/**
 * toString reports cid.size() when cid is non-null, and null otherwise.
 */
public class TVChannelCarouselTag extends Model
{

    public static final long serialVersionUID = 1L;

    public String name;
    public List<String> cid;
    @Override
    public String toString()
    {
        return "TVChannelCarouselTag [hashcode=" + super.hashCode() + ", name=" + name + ", cid.size=" + (cid == null ? "null" : String.valueOf(cid.size())) + "]";
    }

    

   
}
