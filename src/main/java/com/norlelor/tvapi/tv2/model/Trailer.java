/*
 * Data holder for a video entry linked to an album, with cast, purchase and VIP details; the
 * constructor gives non-null string defaults, and isFlower classifies the entry by type.
 */
package com.norlelor.tvapi.tv2.model;

import com.norlelor.tvapi.tv3.result.model.Cast;

public class Trailer extends Model
{
    public static final long serialVersionUID = 1L;
    public String tvQid;
    public String vid;
    public int type;
    public String name;
    public String len;
    public int order;
    public String pic;
    public String focus;
    public String albumName;
    public String year;
    public String desc;
    public Cast cast;
    public String shortName;
    public String drm;
    public int tvIsPurchase;
    public String epProbation;
    public int chnId;
    public int contentType;
    public VipInfo vipInfo;
    /**
     * Besides empty strings, the defaults are type 1, order -1, epProbation "0" as text and
     * contentType 1; cast and vipInfo stay null.
     */
    public Trailer(){
    	tvQid = "";
    	vid = "";
    	type = 1;
    	name = "";
    	len = "";
    	order = -1;
    	pic = "";
    	focus = "";
    	albumName = "";
    	year = "";
    	desc = "";
    	shortName = "";
    	tvIsPurchase = 0;
    	epProbation = "0";
    	chnId = 0;
    	contentType = 1;
    }
	/**
	 * True for any type other than 1, so a freshly built Trailer is not flower.
	 */
	public boolean isFlower(){
		return type!=1;
	}
}
