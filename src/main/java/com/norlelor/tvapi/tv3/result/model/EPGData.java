/*
 * Models one programme-guide record (video, album, live item, person, channel and so on) and
 * converts it to the tv2 Album model. getType classifies the record from isIntent and qipuId, and
 * the getters, chooseLiveTime and toAlbum all branch on that result. Album records take their
 * episode-level values from defaultEpi, while other records use their own fields. chooseLiveTime
 * rewrites startTime and endTime from kvPairs for live records through a per-thread date
 * formatter. toAlbum builds a fresh Album on each call.
 */
package com.norlelor.tvapi.tv3.result.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.norlelor.tvapi.tools.TVApiTool;
import com.norlelor.tvapi.tv2.TextUtil;
import com.norlelor.tvapi.tv2.model.Album;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class EPGData implements Serializable
{
	public long       qipuId  ;
	/** 节目名称 */
	public String     name = "";
	/** 短名称 */
	public String     shortName = "";
	/** 简短描述，即标题，副标题 */
	public String     desc    ;
	public String     focus = "";
	/** 专辑名称*/
	public String     albumName;
	/** 专辑Id*/
	public long     albumId;
	/** 电影、电视剧、动漫等专辑图 */
	public String     albumPic = "";
	public String     coverPic = "";
	public String     posterPic = "";
	/** 直播海报*/
	public String     livePic = "";
	/** 初始上线日期 */
	public String     initIssueTime = "";
	/** 时长 */
	public long len = 0;
	public Cast       cast    ;
	/** 评分 */
	public String     score = "";
	public String     vipType = "";
	/** 节目发布时间 */
	public String     publishTime = "";
	public int contentType = 1;
	public String     site    ;
	/** 节目的横版图片 */
	public String     pic;
	/** 节目的竖版图片 */
	public String     vimg    ;
	public String     himg    ;

	/** 专辑视频个数 */
	public int count;
	public int     type;
	public int     isSeries;
	public int     programType    ;
	/** 是否支持1080P超高清 */
	public int     is1080    ;
	/** 是否支持杜比，值为1代表支持，其他值代表不支持 */
	public int     isDolby;
	/** 是否是独家内容 */
	public int     isExclusive    ;
	public int is3D;
    /** 专辑集数 */
    public int total;
    public int tvsets;
    public int tableNo;
    /** 直播结束时间，毫秒 */
    public String     endTime = "";
    /** 直播开始时间，毫秒 */
    public String     startTime = "";
    public String mode;
    public long        liveChnId;
    public int        liveType;

    public int style;

    public int        liveChnType;

    public int c1;
    public int chnId;
    public String docId;
    public String isIntent;
    public long sourceCode;
    public String subTitle;
    public long superId;

	/**
	 * The annotation keeps fastjson from writing this derived value when serializing. Order of
	 * checks: isIntent equal to "true" gives INTENT, then any negative qipuId gives DIY, and only
	 * then do the last two decimal digits of qipuId decide. Example: qipuId 4502 gives 4502 % 100
	 * = 2, so COLLECTION; 1207 gives 7, so VIDEO; a remainder such as 99 gives DEFAULT.
	 */
	@JSONField(serialize = false)
	public ResourceType getType() {
		if (isIntent != null && "true".equals(isIntent)) {
			return ResourceType.INTENT;
		}
		// This test must come before the modulo, because Java's % keeps the sign and a negative id
		// would give a negative remainder that matches no case.
		if (qipuId < 0) {
			return ResourceType.DIY;
		}
		// The cast to int loses nothing, since a non-negative long modulo 100 lies between 0 and
		// 99.
		switch ((int) (qipuId % 100)) {
			case 0:
			case 7:
				return ResourceType.VIDEO;
			case 1:
				return ResourceType.ALBUM;
			case 2:
				return ResourceType.COLLECTION;
			case 5:
                return ResourceType.PERSON;
			case 8:
				return ResourceType.ALBUM;
            case 22:
                return ResourceType.LIVE_CHANNEL;
			case 12:
                return ResourceType.RESOURCE_GROUP;
            case 23:
                return ResourceType.LIVE;
			default:
				return ResourceType.DEFAULT;
		}
	}

	public enum ResourceType{
		/** 意图触发结果*/
		INTENT,
		/** 影片类型*/
		VIDEO,
		/** 专辑类型*/
		ALBUM,
		/** 榜单or集合类型*/
		COLLECTION,
		/** 直播节目类型*/
		LIVE,
		/** DIY */
		DIY,
		/** 影人类型*/
		PERSON,
		/** 直播频道类型*/
		LIVE_CHANNEL,
        /** 资源类型 */
        RESOURCE_GROUP,
        /** 默认值 */
        DEFAULT
	}

	public long pCount;

	public List<Recom> recoms;

    public List<GraphCategories> graphCategories;

    public RecAttrs recAttrs;

	public String     chnName = "";
	public String resFocus = "";
	/** 推荐位名称 */
	public String     resName = "";
	/** 内容简介 */
	public String     resDesc = "";
	public String     resPic = "";
	/** 页面URL */
	public String     resPageUrl = "";
	/** 推荐位的展现顺序 */
	public int order;

	public String     logo = "";
	public int     pos;

	/** 搜索结果意图类型坑位内总卡片数 */
	public String intentResultNum;

	public Object obj1;
	public Object obj2;
	public String tag;
	public String strategy;
	public List<TermQuery> termQuery;
	public int  resOrder;
	public KvPairs kvPairs;

    public DefaultEpi defaultEpi;

    /**
     * An album record is its own album, so its qipuId is returned; otherwise albumId is used,
     * falling back to qipuId when albumId is 0. Example: qipuId 3300 (remainder 0, VIDEO) with
     * albumId 0 returns 3300, and with albumId 5501 returns 5501.
     */
    public long getAlbumId() {
        if (getType() == ResourceType.ALBUM) {
            return qipuId;
        }
        return albumId != 0 ? albumId : qipuId;
    }

    /**
     * For an album record the playable id comes from defaultEpi, so defaultEpi has to be set here;
     * every other type returns its own qipuId.
     */
    public long getTvQid() {
        if (getType() == ResourceType.ALBUM) {
            return defaultEpi.qipuId;
        }
        return qipuId;
    }

    /**
     * An album record with a defaultEpi reports that episode's content type; otherwise the
     * record's own contentType, which defaults to 1. getPublishTime below chooses between the two
     * sources the same way.
     */
    public int getContentType() {
        if (getType() == ResourceType.ALBUM && null != defaultEpi) {
            return defaultEpi.contentType;
        }
        return contentType;
    }

    public String getPublishTime() {
        if (getType() == ResourceType.ALBUM && null != defaultEpi) {
            return defaultEpi.publishTime;
        }
        return publishTime;
    }

    /**
     * Episode that stands for an album record; the getters and toAlbum read it in place of the
     * record's own fields when getType is ALBUM.
     */
    public static class DefaultEpi implements Serializable{
        public long qipuId;
        public String name = "";
        public long len;
        public int is3D;
        public int contentType = 1;
        public String publishTime = "";
    }

    public static class TermQuery implements Serializable{
		public String isFilter;
		public String field;
		public String occur;
		public String term;
		public String disappear;
		public String fieldName;
		public String weight;

	}
	/**
	 * Extra key/value attributes; chooseLiveTime reads LiveEpisode_StartTime and
	 * LiveEpisode_EndTime from here in the yyyy-MM-dd HH:mm:ss pattern of dateFormat.
	 */
	public static class KvPairs implements Serializable{

		public String     tv_livefollower;
		public String     tv_livedesc = "";
		public String     tv_livecollection = "";
		public String     tv_livebackground = "";

		public String isDisableInNoLogin = "1";
		public int goto_resource = 0;

		/** 直播卡片时间 */
		public String LiveEpisode_StartTime = null;
		public String LiveEpisode_EndTime = null;

		public String     platform = "";

		public String androidTV_bg = "";

		public String extraImage;
		public String tv_img_950_470 = "";
		public String androidTVRec_size = "";
		public String extraImage_size;

		public String androidTVRec = "";
		public String finfo;
		public String imageGif;
		public String tv_topic_pic_pid = "";
		public String vip_listStyle = "";
		public String tv_still_tags = "";
		public String tv_img_1140_1140_4K = "";
		public String tv_img_570_570 = "";
		public String id_Channel;
		public String relation_qpid;
		public String tv_suggest_pid = "";
		public String tv_ver_type = "";

		public String homepageTitle = "";
		public String tv_img_495_495 = "";
		public String rCornerImg = "";

		public int isFirst;

		public String     defaultpic;
		public String vip_dataId = "";
		public String vip_tagClass = "";
		public String vip_chnId = "";
		public String vip_tagIcon = "";
		public String vip_dataType = "";
		public String vip_tagIconFocus = "";

		public String is_Channel = "0";

		public String showTime;
		public String appkey;
		public String available;

		public int jump;
		public String defImg_size;
		public String tvPic_size;
		public String defimg_pure;
		public String tvPic;
		public String dataid;
		public String tvShowName;
		public String tvfunction;
		public String  imageGif_size;
		public String minversion;


		public String pageUrl;
		public String tvIcon;
		public String tvtag;
	}

    /** 多季剧集次级所有集合 */
    public List<EPGData>                 epg;
	public VipInfo vipInfo;

    /**
     * Only LIVE records whose kvPairs holds both live episode times are changed; in every other
     * case startTime and endTime keep their current values. Each time string becomes epoch
     * milliseconds stored as a decimal string, and a string that fails to parse is stored as "0".
     */
    public void chooseLiveTime() {
        if (!getType().equals(ResourceType.LIVE)) {
            return;
        }

        if (kvPairs == null ||
                TextUtil.isEmpty(new String[]{kvPairs.LiveEpisode_StartTime}) ||
                TextUtil.isEmpty(new String[]{kvPairs.LiveEpisode_EndTime})) {
            return;
        }

        long start = parseTime(kvPairs.LiveEpisode_StartTime);
        long end = parseTime(kvPairs.LiveEpisode_EndTime);
        startTime = String.valueOf(start);
        endTime = String.valueOf(end);
    }

    /**
     * Parses a yyyy-MM-dd HH:mm:ss string in the default time zone into epoch milliseconds. Any
     * exception, such as a null argument or text that does not match the pattern, is caught and
     * printed, and 0 is returned instead.
     */
    public static long parseTime(String timeString) {
        long time = 0l;
        try {
            time = dateFormat.get().parse(timeString).getTime();
        } catch (Exception e) {
            System.out.print("Channellabelplease check itemKvs.LiveEpisode_StartTime&&itemKvs.LiveEpisode_EndTime, e = " + e);
        }
        return time;
    }

    /**
     * SimpleDateFormat keeps mutable parsing state and is not thread-safe, so each thread lazily
     * gets its own instance on its first get().
     */
    public static ThreadLocal<SimpleDateFormat> dateFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        }
    };

    /**
     * trans ApiV3 result to ApiV2 result
     */
	public Album toAlbum() {
		// Apart from the returned album, the only thing this changes is this record's albumPic, in
		// the non-album branch.
		Album album = new Album();
        album.order = this.order;
            // An album record uses its own name and qipuId as the album identity; the episode id,
            // length, time and name come from defaultEpi and are not assigned when it is null.
            if (getType() == ResourceType.ALBUM) {
                album.name = this.name;
                album.qpId = String.valueOf(this.qipuId);
                if (null != this.defaultEpi) {
                    album.tvQid = String.valueOf(this.defaultEpi.qipuId);
                    album.len = String.valueOf(this.defaultEpi.len);
                    album.time = this.defaultEpi.publishTime;
                    album.tvName = this.defaultEpi.name;
                }
            } else {
                // Any other record is treated as an episode: its qipuId becomes tvQid, and the
                // album id follows the same albumId-or-qipuId rule as getAlbumId.
                album.tvQid = String.valueOf(this.qipuId);
                album.qpId =  String.valueOf(this.albumId != 0 ? this.albumId: this.qipuId);
                album.len = String.valueOf(this.len);
                album.time = this.publishTime;
                album.name = TextUtil.isEmpty(new String[]{this.albumName}) ? this.name : this.albumName;
                album.tvName = this.name;
                // A non-empty pic overwrites albumPic, which album.pic receives further down.
                if (!TextUtil.isEmpty(new String[]{this.pic})) {
                    this.albumPic = this.pic;
                }
            }
        album.exclusive = this.isExclusive;
        album.strategy = this.strategy;

        // Stream tags are appended to album.stream as a comma-separated list: with is1080 and
        // isDolby both 1 and album.stream starting empty, the result is "1080P,720p_dolby".
        if (this.is1080 == 1) {
            if (album.stream.length() == 0) {
                album.stream += "1080P";
            } else {
                album.stream += ",1080P";
            }
        }

        if (this.isDolby == 1) {
		    if (album.stream.length() == 0) {
                album.stream += "720p_dolby";
            } else {
                album.stream += ",720p_dolby";
            }
        }

        album.chnId = this.chnId;
        album.tvPic = this.posterPic;
        album.pic = this.albumPic;
        album.sourceCode = String.valueOf(this.sourceCode);
        // A non-zero type is kept; a type of 0 is derived as 0 for VIDEO records and 1 for every
        // other type. Example: type 0 with qipuId 1201 (ALBUM) gives 1.
        album.type = this.type != 0 ? this.type : (this.getType() == ResourceType.VIDEO ? 0 : 1);
        album.isSeries = this.isSeries;
        album.score = score;
        album.tvsets = this.total;
        album.is3D = this.is3D;
        album.tvCount = this.count;
        album.initIssueTime = this.initIssueTime;
        album.chnName = this.chnName;
        album.shortName = this.shortName;
        album.score = score;

        if (vipInfo != null) {
            com.norlelor.tvapi.tv2.model.VipInfo info = new com.norlelor.tvapi.tv2.model.VipInfo();
            // album.type 1 fills the album-level VIP fields and isPurchase; any other value fills
            // the episode-level fields and tvIsPurchase. Either flag is 1 when any of isVip,
            // isTvod or isCoupon equals 1, e.g. 0, 1, 0 gives 1.
            if (album.type == 1) {
                info.isVip = vipInfo.isVip;
                info.isTvod = vipInfo.isTvod;
                info.isCoupon = vipInfo.isCoupon;
                info.payMarkUrl = vipInfo.payMarkUrl;
                info.payMark = vipInfo.payMark;
                album.isPurchase = (info.isVip == 1 || info.isTvod == 1 || info.isCoupon == 1) ? 1 : 0;
            } else {
                info.epIsVip = vipInfo.isVip;
                info.epIsTvod = vipInfo.isTvod;
                info.epIsCoupon = vipInfo.isCoupon;
                info.epPayMarkUrl = vipInfo.payMarkUrl;
                info.epPayMark = vipInfo.payMark;
                album.tvIsPurchase = (info.epIsVip == 1 || info.epIsTvod == 1 || info.epIsCoupon == 1) ? 1 : 0;
            }
            album.vipInfo = info;
        }

        album.vipType = album.epVipType =this.vipType;
        album.dynamicRanges = hdr;
        album.drm = drm;
        // getContentType supplies the value, so album records use defaultEpi's type, and TVApiTool
        // maps it together with chnId; isFlower is 1 exactly when the mapped value is 4.
        album.contentType = TVApiTool.getContentType(getContentType(), chnId).getValue();
        album.isFlower = album.contentType == 4 ? 1 : 0;

        return album;
	}

    public String hdr = "";
    public String drm = "";

    public static class VipInfo implements Serializable{
        /** 是否是VIP品质：1;非VIP品质：0 */
			public int    isVip;
			public String payMark = "NONE_MARK";
			public String vipType = "";
			/** 角标URL */
			public String payMarkUrl = "";
			public int    isPkg;
			public int    isTvod;
			public int    isCoupon;
			public String    validTime = "";
			/** 节目原始价格, 单位: 分 */
			public int    orgPrc;
				/** 节目结算价格, 单位: 分 */
			public int    sttlPrc;
    }


    public static class CategoryValue implements Serializable {
        public String id;
        public String name;
    }


	public static class GraphCategories implements Serializable {
			public String field;
			public List<CategoryValue> categoryValue;
			public String fieldName;
			public String desc;
			public String hit;
	}
}
