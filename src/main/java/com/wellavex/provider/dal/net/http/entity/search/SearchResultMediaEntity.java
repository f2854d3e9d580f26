/*
 * Holds one media item from a search result as mapped by Gson. Each @SerializedName binds a JSON
 * key to a differently named field, and unannotated fields bind by their own names. Numeric fields
 * are boxed Integers, so a key missing from the JSON leaves null rather than 0. The nested Goods
 * object carries string-only details and is reached through getGoods.
 */
package com.wellavex.provider.dal.net.http.entity.search;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SearchResultMediaEntity implements Serializable{

	/**
	 * Gson reads the key "topId" into typeID; renaming the Java field keeps the binding, but
	 * editing the annotation value changes which JSON key is read.
	 */
	@SerializedName("topId")
	private Integer typeID;
	@SerializedName("id")
	private Integer mediaID;
	@SerializedName("title")
	private String mediaName;
	/**
	 * With no annotation, the JSON key must be exactly "pinyin"; renaming this field silently
	 * changes the key Gson looks for.
	 */
	private String pinyin;
	@SerializedName("img")
	private String medmiaImg;
	@SerializedName("year")
	private String mediaYear;
	@SerializedName("isHot")
	private Integer hotTag;
	@SerializedName("topName")
	private String mediaCategotyName;

	/**
	 * These five fields bind by field name, so the JSON keys are "ismv", "isvip", "playUrl",
	 * "uuid13" and "goods" with the same case.
	 */
	private Integer ismv;
	private Integer isvip;
	private String playUrl;
	private Integer uuid13;
	/**
	 * Filled from a nested JSON object through the Goods class below; stays null when the response
	 * has no "goods" key.
	 */
	private Goods goods;

	public Integer getTypeID() {
		return typeID;
	}

	public void setTypeID(Integer typeID) {
		this.typeID = typeID;
	}

    public Integer getMediaID() {
        return mediaID;
    }

	public void setMediaID(Integer mediaID) {
		this.mediaID = mediaID;
	}

	public String getMediaName() {
		return mediaName;
	}

	public void setMediaName(String mediaName) {
		this.mediaName = mediaName;
	}

	public String getPinyin() {
		return pinyin;
	}

	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}

	public String getMedmiaImg() {
		return medmiaImg;
	}

	public void setMedmiaImg(String medmiaImg) {
		this.medmiaImg = medmiaImg;
	}

	public String getMediaYear() {
        return mediaYear;
    }

    public void setMediaYear(String mediaYear) {
        this.mediaYear = mediaYear;
    }

    public Integer getHotTag() {
		return hotTag;
	}

	public void setHotTag(Integer hotTag) {
		this.hotTag = hotTag;
	}

	public String getMediaCategotyName() {
		return mediaCategotyName;
	}

	public void setMediaCategotyName(String mediaCategotyName) {
		this.mediaCategotyName = mediaCategotyName;
	}

	public Integer getIsmv() {
		return ismv;
	}

	public void setIsmv(Integer ismv) {
		this.ismv = ismv;
	}

	public Integer getIsvip() {
		return isvip;
	}

	public void setIsvip(Integer isvip) {
		this.isvip = isvip;
	}

	public String getPlayUrl() {
		return playUrl;
	}

	public void setPlayUrl(String playUrl) {
		this.playUrl = playUrl;
	}

	public Integer getUuid13() {
		return uuid13;
	}

	public void setUuid13(Integer uuid13) {
		this.uuid13 = uuid13;
	}

	public Goods getGoods() {
		return goods;
	}

	public void setGoods(Goods goods) {
		this.goods = goods;
	}

	@Override
	public String toString() {
		// Prints only the eight fields down to mediaCategotyName; ismv, isvip, playUrl, uuid13 and
		// goods do not appear in the string.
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
	 * Every field is a String, including price and effective_time, so callers get the raw text and
	 * must parse any number or time themselves; the underscored field names are the JSON keys.
	 */
	public static class Goods implements Serializable{
		private String id;
		private String title;
		private String desc;
		private String price;
		private String effective_time;
		private String extra;
		private String busi_id;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getDesc() {
			return desc;
		}

		public void setDesc(String desc) {
			this.desc = desc;
		}

		public String getPrice() {
			return price;
		}

		public void setPrice(String price) {
			this.price = price;
		}

		public String getEffective_time() {
			return effective_time;
		}

		public void setEffective_time(String effective_time) {
			this.effective_time = effective_time;
		}

		public String getExtra() {
			return extra;
		}

		public void setExtra(String extra) {
			this.extra = extra;
		}

		public String getBusi_id() {
			return busi_id;
		}

		public void setBusi_id(String busi_id) {
			this.busi_id = busi_id;
		}
	}
}
