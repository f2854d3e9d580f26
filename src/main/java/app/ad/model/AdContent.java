/*
 * Holds one piece of ad material: its ad id, uuid, media URL, byte length, md5, type, converted
 * URL and md5, m3u8 URL and expiry time, with plain getters and setters. The no-argument
 * constructor gives each new instance a fresh uuid, while the ad-id constructor leaves uuid null.
 * Numeric fields are boxed, so any of them may be null. getFileLength maps null to -1, and
 * getCloseTime unboxes without a check.
 */
package app.ad.model;

import java.io.Serializable;

import ad.storage.util.ClickIdProvider;

/**
 * 描述: 广告投放内容
 */
public class AdContent implements Serializable
{
  /**
   * String keys named after the fields; no method in this class reads them.
   */
  public static final String AD_CONTENT = "ad_content";
  public static final String ADID = "adid";
  public static final String UUID = "uuid";
  public static final String AD_MEDIA_URL = "ad_media_url";
  public static final String MATERIAL_BYTE = "materialbyte";
  public static final String FILE_MD5 = "file_md5";
  public static final String CONVER_URL = "converurl";
  public static final String CONVER_MD5 = "convermd5";
  public static final String M3U8_URL = "m3u8url";
  public static final String CLOSE_TIME = "closetime";
  public static final String MD5 = "md5";
  public static final String AD_TYPE = "ad_type";

  /**
   * 广告id
   */
  public Long adId;

  /**
   * 素材名称
   */
  public String contentName;
  /*
   * 素材uuid
   */
  public String uuid;

  /**
   * 广告媒体地址
   */
  public String adMediaUrl;

  /**
   * 素材字节长度
   */
  public Integer fileLength;

  /**
   * 文件md5
   */
  public String md5;

  /**
   * 广告类型
   */
  public Integer adType;

  /**
   * 转换后地址
   */
  public String converUrl;

  /**
   * 转换后文件md5
   */
  public String converMd5;

  /**
   * m3u8地址
   */
  public String m3u8Url;

  /**
   * 素材失效时间
   */
  public Long closeTime;

  public String getMd5() {
    return md5;
  }

  public String getM3u8Url() {
    return m3u8Url;
  }

  public Integer getAdType() {
    return adType;
  }

  public String getAdMediaUrl() {
    return adMediaUrl;
  }

  public void setMd5(String md5) {
    this.md5 = md5;
  }

  public String getUuid() {
    return uuid;
  }

  public String getConverMd5() {
    return converMd5;
  }

  public String getContentName() {
    return contentName;
  }

  public Long getAdId() {
    return adId;
  }

  @Override
  public String toString() {
    // contentName is left out of this text.
    return "AdContent{" +
            "uuid=" + uuid +
            ", adId=" + adId +
            ", adMediaUrl='" + adMediaUrl + '\'' +
            ", md5='" + md5 + '\'' +
            ", fileLength='" + fileLength + '\'' +
            ", adType=" + adType +
            ", converurl=" + converUrl +
            ", convermd5=" + converMd5 +
            ", m3u8url=" + m3u8Url +
            ", closetime=" + closeTime +
            '}';
  }

  /**
   * Each instance built this way gets its uuid from ClickIdProvider.newId(); setUuid can replace
   * it later.
   */
  public AdContent() {
    this.uuid = ClickIdProvider.newId();
  }

  public void setCloseTime(Long closeTime) {
    this.closeTime = closeTime;
  }

  public void setAdMediaUrl(String adMediaUrl) {
    this.adMediaUrl = adMediaUrl;
  }

  public void setFileLength(Integer fileLength) {
    this.fileLength = fileLength;
  }

  /**
   * Only adId is set here; uuid and every other field stay null, unlike the no-argument
   * constructor.
   */
  public AdContent(Long adId) {
    this.adId = adId;
  }

  public void setUuid(String uuid) {
    this.uuid = uuid;
  }

  /**
   * Unboxes closeTime into a primitive long, so a null closeTime throws NullPointerException; call
   * setCloseTime first.
   */
  public long getCloseTime() {
    return closeTime;
  }

  public void setConverUrl(String converUrl) {
    this.converUrl = converUrl;
  }

  public void setConverMd5(String converMd5) {
    this.converMd5 = converMd5;
  }

  public void setAdType(Integer adType) {
    this.adType = adType;
  }

  public String getConverUrl() {
    return converUrl;
  }

  public void setM3u8Url(String m3u8Url) {
    this.m3u8Url = m3u8Url;
  }

  public void setAdId(Long adId) {
    this.adId = adId;
  }

  public void setContentName(String contentName) {
    this.contentName = contentName;
  }

  /**
   * Returns -1 when fileLength was never set: a fresh AdContent gives -1, and after
   * setFileLength(2048) it gives 2048.
   */
  public Integer getFileLength() {
    return fileLength != null ? fileLength : -1;
  }


}
