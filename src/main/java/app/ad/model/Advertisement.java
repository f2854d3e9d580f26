/*
 * Describes one ad to deliver: its id, type, position, show window (openDate to closeDate),
 * display seconds, skip time, click behaviour, weight, settlement, target url and the list of
 * AdContent material, plus optional app info. Fields are public and boxed, so each may be null.
 * The OrDefault getters turn null into the caller's default, getAdPosition turns null into the
 * splash position id, and isClickable turns the clickable number into a flag. The string constants
 * are key names that no method here reads.
 */
package app.ad.model;

import com.dalsaria.euthenia.provider.bll.entry.AdPosition;

import java.io.Serializable;
import java.util.List;


/**
 * 描述: 广告
 */
public class Advertisement implements Serializable
{
  public static final String ADVERTISEMENT = "advertisement";
  public static final String ADID = "adid";
  public static final String AD_POSITION = "ad_position";
  public static final String OPEN_DATE = "open_date";
  public static final String CLOSE_DATE = "close_date";
  public static final String CLICK_PARAMS = "click_params";
  public static final String SHOW_AD = "is_show_ad";
  public static final String AD_FROM = "ad_from";
  public static final String URL = "url";
  public static final String IS_FULLSCREEN = "is_fullscreen";
  public static final String SETTLEMENT = "settlement";
  public static final String SECONDS = "seconds";
  public static final String SKIP_TIME = "skip_time";
  public static final String AD_TYPE = "ad_type";
  public static final String CLICKABLE = "clickable";

  /**
   * Material for this ad; setContents stores the list reference and getContents returns it, and it
   * is null until set.
   */
  public List<AdContent> contents;

  /**
   * 广告类型
   */
  public Integer adType;

  /**
   * 点击行为, 大于0表示可点击
   */
  public Integer clickable;

  /**
   * 广告id
   */
  public Long adId;

  /**
   * 权重
   */
  public Integer weight;

  /**
   * 点击参数
   */
  public String clickParams;

  /**
   * 是否显示广告
   */
  public Integer showAd;

  /**
   * 广告投放来源
   */
  public Integer adFrom;

  /**
   * 跳过时间
   */
  public Integer skipTime;

  /**
   * 地址
   */
  public String url;
  /**
   * 广告显示位置, 为空时默认开屏
   */
  public Integer adPosition;

  /**
   * 广告时间
   */
  public Integer seconds;

  /**
   * 是否全屏
   */
  public Integer isFullscreen;

  /**
   * 开始时间
   */
  public Long openDate;

  /**
   * 结束时间
   */
  public Long closeDate;

  /**
   * 结算方式
   */
  public String settlement;

  /**
   * App details attached to the ad, only set and read through plain accessors here.
   */
  public app.recommend.view.AppInfo appEntity;

  /**
   * List form of the app details; setAppData accepts a raw List, see its comment.
   */
  public List<app.recommend.view.AppInfo> appData;

  public Integer getIsFullscreen() {
    return isFullscreen;
  }

  public void setIsFullscreen(Integer isFullscreen) {
    this.isFullscreen = isFullscreen;
  }

  public Long getAdId() {
    return adId;
  }

  public String getClickParams() {
    return clickParams;
  }

  public Integer getAdType() {
    return adType;
  }

  public List<AdContent> getContents() {
    return contents;
  }

  public Long getCloseDate() {
    return closeDate;
  }

  public Long getOpenDate() {
    return openDate;
  }

  public app.recommend.view.AppInfo getAppEntity() {
    return appEntity;
  }

  public List<app.recommend.view.AppInfo> getAppData() {
    return appData;
  }

  public void setSettlement(String settlement) {
    this.settlement = settlement;
  }

  public Integer getSkipTime() {
    return skipTime;
  }

  public Integer getClickable() {
    return clickable;
  }

  public void setAdFrom(Integer adFrom) {
    this.adFrom = adFrom;
  }

  public String getSettlement() {
    return settlement;
  }

  /**
   * OrDefault getters return the field when it is set, else defaultValue: skipTime null with
   * getSkipTimeOrDefault(5) gives 5, and skipTime 3 gives 3.
   */
  public int getSkipTimeOrDefault(int defaultValue) {
    return skipTime != null ? skipTime : defaultValue;
  }

  /**
   * Ad duration in seconds, or defaultValue when seconds is null.
   */
  public int getSecondsOrDefault(int defaultValue) {
    return seconds != null ? seconds : defaultValue;
  }

  /**
   * showAd is an Integer flag: null gives defaultValue, and any other value is returned unchanged
   * rather than mapped to a boolean.
   */
  public int getShowAdOrDefault(int defaultValue) {
    return showAd != null ? showAd : defaultValue;
  }

  public Integer getShowAd() {
    return showAd;
  }

  /**
   * Same null rule for the long dates: closeDate null with getCloseDateOrDefault(Long.MAX_VALUE)
   * gives Long.MAX_VALUE.
   */
  public long getCloseDateOrDefault(long defaultValue) {
    return closeDate != null ? closeDate : defaultValue;
  }

  public String getUrl() {
    return url;
  }

  public void setAdPosition(Integer adPosition) {
    this.adPosition = adPosition;
  }

  /**
   * Unboxes adType; a null adType yields defaultValue instead of throwing.
   */
  public int getAdTypeOrDefault(int defaultValue) {
    return adType != null ? adType : defaultValue;
  }

  public Integer getAdFrom() {
    return adFrom;
  }

  public void setOpenDate(Long openDate) {
    this.openDate = openDate;
  }

  public void setClickParams(String clickParams) {
    this.clickParams = clickParams;
  }

  /**
   * openDate null gives defaultValue, so a caller passing 0L gets 0L.
   */
  public long getOpenDateOrDefault(long defaultValue) {
    return openDate != null ? openDate : defaultValue;
  }

  /**
   * A null adPosition reads back as AdPosition.SPLASH.getId(), so this getter never returns null;
   * toString still prints the raw field, which may show null.
   */
  public Integer getAdPosition() {
    return adPosition == null ? AdPosition.SPLASH.getId() : adPosition.intValue();
  }

  public Integer getSeconds() {
    return seconds;
  }

  /**
   * Prints every field, including the nested contents list through AdContent.toString.
   */
  @Override
  public String toString() {
    return "Advertisement{" +
            "adId=" + adId +
            ", adType=" + adType +
            ", settlement='" + settlement + '\'' +
            ", contents=" + contents +
            ", seconds=" + seconds +
            ", openDate=" + openDate +
            ", closeDate=" + closeDate +
            ", clickable=" + clickable +
            ", weight=" + weight +
            ", clickParams='" + clickParams + '\'' +
            ", showAd=" + showAd +
            ", adFrom=" + adFrom +
            ", skipTime=" + skipTime +
            ", url='" + url + '\'' +
            ", adPosition=" + adPosition +
            ", isFullscreen=" + isFullscreen +
            ", appEntity=" + appEntity +
            ", appData=" + appData +
            '}';
  }

  /**
   * Any clickable value above zero counts as clickable: 1 or 2 give true, 0 or a negative value
   * gives false, and null gives defaultValue.
   */
  public boolean isClickable(boolean defaultValue) {
    return clickable != null ? clickable > 0 : defaultValue;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public void setAdId(Long adId) {
    this.adId = adId;
  }

  public void setContents(List<AdContent> contents) {
    this.contents = contents;
  }

  public void setSeconds(Integer seconds) {
    this.seconds = seconds;
  }

  public void setCloseDate(Long closeDate) {
    this.closeDate = closeDate;
  }

  /**
   * Raw List, so the element type is not checked here. Elements must be app.recommend.view.AppInfo, or reads of
   * appData fail later with a ClassCastException.
   */
  public void setAppData(List appData) {
    this.appData = appData;
  }

  public void setAppEntity(app.recommend.view.AppInfo appEntity) {
    this.appEntity = appEntity;
  }

  public void setSkipTime(Integer skipTime) {
    this.skipTime = skipTime;
  }

  public void setAdType(Integer adType) {
    this.adType = adType;
  }

  public void setClickable(Integer clickable) {
    this.clickable = clickable;
  }

  public void setShowAd(Integer showAd) {
    this.showAd = showAd;
  }

}
