/*
 * Holds one search hit for a media title as parsed from JSON by Gson, together with an optional
 * nested Goods object describing a purchasable item. Annotated fields take their values from the
 * quoted JSON keys, while unannotated fields are matched by their own names under Gson's default
 * naming. Every field is public and also has a plain getter and setter, so callers may read it
 * either way. Both classes implement Serializable, so a parsed result can be carried through Java
 * serialization together with its Goods.
 */
package com.wellavex.provider.dal.net.http.entity.search_old;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SearchResultMediaEntity implements Serializable {
    /**
     * Gson fills typeID from the JSON key "topId", not from the field name, so the Java field can
     * be renamed freely but the annotation string must match the server payload exactly.
     */
    @SerializedName("topId")
    public Integer typeID; // 分类ID
    @SerializedName("id")
    public Integer mediaID; // 影片ID
    @SerializedName("title")
    public String mediaName; // 影片名称
    /**
     * With no annotation, this field binds to a JSON key spelled "pinyin", so renaming it would
     * silently change which key is read.
     */
    public String pinyin; // 影片名称拼音
    @SerializedName("img")
    public String medmiaImg; // 影片图片地址
    @SerializedName("year")
    public String mediaYear; // 上映年份
    @SerializedName("isHot")
    public Integer hotTag; // 热门视频标签
    @SerializedName("topName")
    public String mediaCategotyName; // 影片分类名称
    /**
     * uuid13, playUrl, ismv and isvip likewise bind by their own names, so their spelling is part
     * of the JSON contract.
     */
    public Integer uuid13;
    public String playUrl;
    /**
     * ismv and isvip are boxed Integer flags rather than booleans, so they stay null when the key
     * is absent and must be null-checked before unboxing or comparing with ==.
     */
    public Integer ismv;// 是否是MV视频
    public Integer isvip;// 是否是VIP视频
    /**
     * Filled only when the payload carries a "goods" object; otherwise it stays null and getGoods
     * returns null.
     */
    public SearchResultMediaEntity.Goods goods;// 搜索商品结果集实体类

    public Goods getGoods() {
        return goods;
    }

    public Integer getHotTag() {
        return hotTag;
    }

    public Integer getIsmv() {
        return ismv;
    }

    public Integer getIsvip() {
        return isvip;
    }

    public String getMediaCategotyName() {
        return mediaCategotyName;
    }

    public Integer getMediaID() {
        return mediaID;
    }

    public String getMediaName() {
        return mediaName;
    }

    public String getMediaYear() {
        return mediaYear;
    }

    public String getMedmiaImg() {
        return medmiaImg;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public Integer getTypeID() {
        return typeID;
    }

    public Integer getUuid13() {
        return uuid13;
    }

    public void setGoods(Goods goods) {
        this.goods = goods;
    }

    public void setHotTag(Integer hotTag) {
        this.hotTag = hotTag;
    }

    public void setIsmv(Integer ismv) {
        this.ismv = ismv;
    }

    public void setIsvip(Integer isvip) {
        this.isvip = isvip;
    }

    public void setMediaCategotyName(String mediaCategotyName) {
        this.mediaCategotyName = mediaCategotyName;
    }

    public void setMediaID(Integer mediaID) {
        this.mediaID = mediaID;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    public void setMediaYear(String mediaYear) {
        this.mediaYear = mediaYear;
    }

    public void setMedmiaImg(String medmiaImg) {
        this.medmiaImg = medmiaImg;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setTypeID(Integer typeID) {
        this.typeID = typeID;
    }

    public void setUuid13(Integer uuid13) {
        this.uuid13 = uuid13;
    }

    /**
     * Builds a debug string from the first eight fields only; uuid13, playUrl, ismv, isvip and
     * goods do not appear in the output.
     */
    @Override
    public String toString() {
        return "SearchResultMediaEntity{" +
                "typeID=" + typeID +
                ", mediaID=" + mediaID +
                ", mediaName='" + mediaName + '\'' +
                ", pinyin='" + pinyin + '\'' +
                ", medmiaImg='" + medmiaImg + '\'' +
                ", mediaYear='" + mediaYear + '\'' +
                ", hotTag=" + hotTag +
                ", mediaCategotyName='" + mediaCategotyName + '\'' +
                '}';
    }

    /**
     * Goods keeps every value as a String, including price and effective_time, so Gson does no
     * numeric or date parsing here and callers must convert these values themselves.
     */
    public static class Goods implements Serializable {
        public String desc;
        public String price;
        public String id;
        /**
         * Underscored names such as busi_id and effective_time are matched literally against
         * snake_case JSON keys.
         */
        public String busi_id;
        public String title;
        public String extra;
        public String effective_time;

        public String getBusi_id() {
            return busi_id;
        }

        public String getDesc() {
            return desc;
        }

        public String getEffective_time() {
            return effective_time;
        }

        public String getExtra() {
            return extra;
        }

        public String getId() {
            return id;
        }

        public String getPrice() {
            return price;
        }

        public String getTitle() {
            return title;
        }

        public void setBusi_id(String busi_id) {
            this.busi_id = busi_id;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setEffective_time(String effective_time) {
            this.effective_time = effective_time;
        }

        public void setExtra(String extra) {
            this.extra = extra;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
