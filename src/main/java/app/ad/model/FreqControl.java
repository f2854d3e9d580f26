/*
 * Holds frequency-control data for one ad: the scope, the package name derived from it, the daily
 * and total limits, the counts so far and a daily time stamp. setFreqScope keeps scopePackageName
 * in step by calling deriveScopePackageName, which looks the name up through SwitchModeNames from
 * the current freqScope. All numbers are boxed and may be null; the OrDefault getters give the
 * caller's default in that case.
 */
package app.ad.model;

import java.io.Serializable;

import ad.storage.sqlite.SwitchModeNames;

/**
 * 控频
 */
public class FreqControl implements Serializable
{
  /**
   * Key names matching the fields; no method in this class reads them.
   */
  public static final String FREQ_CONTROL = "freq_control";
  public static final String ADID = "adid";
  public static final String SCOPE_PACKAGE_NAME = "scope_package_name";
  public static final String FREQ_SCOPE = "freq_scope";
  public static final String DAILY_FREQ = "daily_freq";
  public static final String TOTAL_FREQ = "total_freq";
  public static final String DAILY_FREQ_COUNT = "daily_freq_count";
  public static final String TOTAL_FREQ_COUNT = "total_freq_count";
  public static final String DAILY_FREQ_TIME = "daily_freq_time";
  /**
   * 广告id
   */
  public Long adId;
  /**
   * 投放范围
   */
  public Integer freqScope;
  /**
   * 范围包名
   */
  public String scopePackageName;
  /**
   * 每天投放次数
   */
  public Integer dailyFreq;
  /**
   * 总投放次数
   */
  public Integer totalFreq;

  /**
   * 当天投放次数
   */
  public Integer dailyFreqCount;
  /**
   * 累计投放次数
   */
  public Integer totalFreqCount;

  /**
   * 日投放时间
   */
  public Long dailyFreqTime;

  public Integer getTotalFreqCount() {
    return totalFreqCount;
  }

  /**
   * Sets the scope and then recomputes scopePackageName, so a name set earlier with
   * setScopePackageName is overwritten; if a custom name must stick, set it after this call.
   */
  public void setFreqScope(Integer freqScope) {
    this.freqScope = freqScope;
    this.deriveScopePackageName();
  }

  public Long getAdId() {
    return adId;
  }

  public Integer getFreqScope() {
    return freqScope;
  }

  public void setTotalFreqCount(Integer totalFreqCount) {
    this.totalFreqCount = totalFreqCount;
  }

  public Integer getTotalFreq() {
    return totalFreq;
  }

  public void setAdId(Long adId) {
    this.adId = adId;
  }

  public void setTotalFreq(Integer totalFreq) {
    this.totalFreq = totalFreq;
  }

  @Override
  public String toString() {
    return "FreqControl{" +
            ", adId=" + adId +
            ", scopePackageName='" + scopePackageName + '\'' +
            ", freqScope=" + freqScope +
            ", dailyFreq=" + dailyFreq +
            ", totalFreq=" + totalFreq +
            ", dailyFreqCount=" + dailyFreqCount +
            ", totalFreqCount=" + totalFreqCount +
            ", dailyFreqTime=" + dailyFreqTime +
            '}';
  }

  public String getScopePackageName() {
    return scopePackageName;
  }

  /**
   * Returns dailyFreqCount, or defaultValue when it is null: an unset count read with 0 gives 0.
   */
  public int getDailyFreqCountOrDefault(int defaultValue) {
    return dailyFreqCount != null ? dailyFreqCount : defaultValue;
  }

  public Long getDailyFreqTime() {
    return dailyFreqTime;
  }

  /**
   * Stores the name as given, with no check against freqScope; a later setFreqScope replaces it.
   */
  public void setScopePackageName(String scopePackageName) {
    this.scopePackageName = scopePackageName;
  }

  public Integer getDailyFreqCount() {
    return dailyFreqCount;
  }

  public Integer getDailyFreq() {
    return dailyFreq;
  }

  public void setDailyFreqCount(Integer dailyFreqCount) {
    this.dailyFreqCount = dailyFreqCount;
  }

  /**
   * Public, so callers can rederive the name after changing the public freqScope field directly;
   * it reads freqScope as it is at call time and passes it on even when it is null.
   */
  public void deriveScopePackageName() {
    this.scopePackageName = SwitchModeNames.getSwitchModeName(freqScope);
  }

  public int getTotalFreqCountOrDefault(int defaultValue) {
    return totalFreqCount != null ? totalFreqCount : defaultValue;
  }

  public int getTotalFreqOrDefault(int defaultValue) {
    return totalFreq != null ? totalFreq : defaultValue;
  }

  public void setDailyFreqTime(Long dailyFreqTime) {
    this.dailyFreqTime = dailyFreqTime;
  }

  public int getDailyFreqOrDefault(int defaultValue) {
    return dailyFreq != null ? dailyFreq : defaultValue;
  }

  public void setDailyFreq(Integer dailyFreq) {
    this.dailyFreq = dailyFreq;
  }

  /**
   * Returns dailyFreqTime, or defaultValue when it is null.
   */
  public long getDailyFreqTimeOrDefault(long defaultValue) {
    return dailyFreqTime != null ? dailyFreqTime : defaultValue;
  }
}
