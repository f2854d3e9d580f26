package com.norlelor.tvapi.tv2.model;

import java.util.List;

/**
 * toString calls cid.size(), so cid must be non-null before printing.
 */
public class TVChannelCarouselTag extends Model
{

    public static final long serialVersionUID = 1L;

    public String name;
    public List<String> cid;
    @Override
    public String toString()
    {
        return "TVChannelCarouselTag [hashcode=" + super.hashCode() + ", name=" + name + ", cid.size=" + cid.size() + "]";
    }

    

   
}
