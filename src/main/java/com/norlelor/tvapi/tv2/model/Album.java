package com.norlelor.tvapi.tv2.model;

import com.norlelor.tvapi.tv3.result.model.Cast;

/**
 * The one album/video entry the TV API's search, carousel and EPG models convert into (their
 * getAlbum / toAlbum); type is an AlbumType value.
 */
public class Album extends Model {
    public static final long serialVersionUID = 1L;
    public String doc_id;
    public int pos;
    public String qpId = "";
    public String tvQid = "";
    public String name;
    public String tvName;
    public String shortName;
    public String desc;
    public int type;
    public String chnName;
    public int chnId;
    public String sourceCode;
    public Cast cast;
    public String time;
    public String initIssueTime;
    public String len;
    public int order;
    public int tvsets;
    public int tvCount;
    public String pic;
    public String tvPic;
    public String focus;
    public String score;
    public int isSeries;
    public int isDownload;
    public int is3D;
    public int isPurchase;
    public int tvIsPurchase;
    public int exclusive;
    public String strategy;
    public String stream = "";
    public VipInfo vipInfo;
    public String vipType;
    public String epVipType;
    public String dynamicRanges;
    public String drm;
    public int contentType;
    public int isFlower;
    public String live_channelId;
    public int isLive;
    public String sliveTime;
    public String eliveTime;
    public String program_id;
}
