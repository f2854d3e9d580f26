/*
 * Holds the text sections attached to an upload, one per UploadExtraInfoType, in a concurrent map
 * that only ever receives non-empty strings. Callers fill it through the typed setters or in one
 * pass through parseUploadExtraInfoMap, which reads string values keyed by each type's getValue()
 * text and passes several of them through FileHelper.getSizeString first. Getters return an empty
 * string for any section never set. toString then renders the stored sections as one report: the
 * extra-info text first, then each non-empty section between Begin and End banners in a fixed
 * order.
 */
package com.norlelor.report.sdk.core.upload.config;

import android.text.TextUtils;

import com.norlelor.report.sdk.helper.FileHelper;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UploadExtraInfoImpl implements UploadExtraInfo, Serializable {
    public static final long serialVersionUID = 1L;

    /**
     * Keyed by section type; values are never null or empty because setInfo drops those, so
     * through the setters a section can be replaced but not cleared.
     */
    public final ConcurrentHashMap<UploadExtraInfoType, String> mExtraMap;

    public UploadExtraInfoImpl() {
        mExtraMap = new ConcurrentHashMap<UploadExtraInfoType, String>();
    }

    /**
     * Writes one banner-wrapped section, or nothing when value is null or empty. For header "Clog"
     * and value "x" it adds the opening banner containing "Clog Begin", a blank line, "x", then
     * the closing banner containing "Clog End" followed by a blank line.
     */
    private void appendInfo(StringBuilder builder, String header, String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        builder.append(">>>>>>>>>>>>>>>>>>>>>>");
        builder.append(header);
        builder.append(" Begin>>>>>>>>>>>>>>>>>>>>>>\n\n");
        builder.append(value);
        builder.append("\n<<<<<<<<<<<<<<<<<<<<<<");
        builder.append(header);
        builder.append(" End>>>>>>>>>>>>>>>>>>>>>>\n\n");
    }

    /**
     * Returns the entry stored under the type's string key when that key exists, otherwise
     * defaultValue. A present key mapped to null yields null, and a non-String value throws
     * ClassCastException at the cast.
     */
    private String checkKeyAndSetVaule(Map<String, Object> paramMap, UploadExtraInfoType type, String defaultValue) {
        String value = defaultValue;

        if (paramMap.containsKey(type.getValue())) {
            value = (String) paramMap.get(type.getValue());
        }

        return value;
    }

    /**
     * An empty string stands in for an absent section, so the getters and toString never receive
     * null from here.
     */
    private String getInfo(UploadExtraInfoType type) {
        String value = "";

        if (mExtraMap.containsKey(type)) {
            value = mExtraMap.get(type);
        }

        return value;
    }

    /**
     * A null type or a null or empty value is ignored, leaving any earlier value for that type in
     * place; this also keeps nulls out of the ConcurrentHashMap, which rejects them.
     */
    private void setInfo(UploadExtraInfoType type, String value) {
        if (type == null || TextUtils.isEmpty(value)) {
            return;
        }

        mExtraMap.put(type, value);
    }

    @Deprecated
    public String getAdsLog() {
        return getInfo(UploadExtraInfoType.ADSLOG);
    }

    public String getAdsLogC() {
        return getInfo(UploadExtraInfoType.ADSLOGC);
    }

    public String getAdsLogJ() {
        return getInfo(UploadExtraInfoType.ADSLOGJ);
    }

    public String getApkInfo() {
        return getInfo(UploadExtraInfoType.APKINFO);
    }

    public String getCDNInfo() {
        return getInfo(UploadExtraInfoType.CDNINFO);
    }

    public String getClog() {
        return getInfo(UploadExtraInfoType.CLOG);
    }

    public String getExtraInfo() {
        return getInfo(UploadExtraInfoType.EXTRAINFO);
    }

    public String getHCDNInfo() {
        return getInfo(UploadExtraInfoType.HCDNINFO);
    }

    public String getLogRecordInfo() {
        return getInfo(UploadExtraInfoType.LOGRECORD);
    }

    public String getOtherInfo() {
        return getInfo(UploadExtraInfoType.OTHERINFO);
    }

    public String getPlayerKey() {
        return getInfo(UploadExtraInfoType.PLAYERKEY);
    }

    public String getTVApiRecord() {
        return getInfo(UploadExtraInfoType.TVAPIRECORD);
    }

    public String getThreadInfo() {
        return getInfo(UploadExtraInfoType.THREADINFO);
    }

    /**
     * Each line re-sets a section from paramMap when its key is present, and otherwise writes back
     * the current value, which changes nothing. Because setInfo ignores empty input, a null or
     * empty map value also keeps the current section.
     */
    @Override
    public void parseUploadExtraInfoMap(Map<String, Object> paramMap) {
        setTVApiRecord(checkKeyAndSetVaule(paramMap, UploadExtraInfoType.TVAPIRECORD, getTVApiRecord()));
        setApkInfo(checkKeyAndSetVaule(paramMap, UploadExtraInfoType.APKINFO, getApkInfo()));
        setCDNInfo(checkKeyAndSetVaule(paramMap, UploadExtraInfoType.CDNINFO, getCDNInfo()));
        setClog(checkKeyAndSetVaule(paramMap, UploadExtraInfoType.CLOG, getClog()));
        setExtraInfo(checkKeyAndSetVaule(paramMap, UploadExtraInfoType.EXTRAINFO, getExtraInfo()));
        setOtherInfo(checkKeyAndSetVaule(paramMap, UploadExtraInfoType.OTHERINFO, getOtherInfo()));
        // ADSLOG goes through FileHelper.getSizeString with 400L; the other size-passed sections
        // below use 200L, while the remaining ones are stored exactly as read.
        setAdsLog(FileHelper.getSizeString(checkKeyAndSetVaule(paramMap, UploadExtraInfoType.ADSLOG, getAdsLog()), 400L));
        setAdsLog(
                FileHelper.getSizeString(checkKeyAndSetVaule(paramMap, UploadExtraInfoType.ADSLOGC, getAdsLogC()), 200L),
                FileHelper.getSizeString(checkKeyAndSetVaule(paramMap, UploadExtraInfoType.ADSLOGJ, getAdsLogJ()), 200L));
        setHCDNInfo(FileHelper.getSizeString(checkKeyAndSetVaule(paramMap, UploadExtraInfoType.HCDNINFO, getHCDNInfo()), 200L));
        setThreadInfo(FileHelper.getSizeString(checkKeyAndSetVaule(paramMap, UploadExtraInfoType.THREADINFO, getThreadInfo()), 200L));
        setPlayerKey(FileHelper.getSizeString(checkKeyAndSetVaule(paramMap, UploadExtraInfoType.PLAYERKEY, getPlayerKey()), 200L));
        setLogRecordInfo(checkKeyAndSetVaule(paramMap, UploadExtraInfoType.LOGRECORD, getLogRecordInfo()));
    }

    @Deprecated
    public void setAdsLog(String adsLog) {
        setInfo(UploadExtraInfoType.ADSLOG, adsLog);
    }

    /**
     * Each half goes through setInfo on its own, so an empty argument for one half leaves that
     * half unchanged while the other is still stored.
     */
    public void setAdsLog(String adsLogC, String adsLogJ) {
        setInfo(UploadExtraInfoType.ADSLOGC, adsLogC);
        setInfo(UploadExtraInfoType.ADSLOGJ, adsLogJ);
    }

    public void setApkInfo(String apkInfo) {
        setInfo(UploadExtraInfoType.APKINFO, apkInfo);
    }

    public void setCDNInfo(String cdnInfo) {
        setInfo(UploadExtraInfoType.CDNINFO, cdnInfo);
    }

    public void setClog(String clog) {
        setInfo(UploadExtraInfoType.CLOG, clog);
    }

    public void setExtraInfo(String extraInfo) {
        setInfo(UploadExtraInfoType.EXTRAINFO, extraInfo);
    }

    public void setHCDNInfo(String hcdnInfo) {
        setInfo(UploadExtraInfoType.HCDNINFO, hcdnInfo);
    }

    public void setLogRecordInfo(String logrecordInfo) {
        setInfo(UploadExtraInfoType.LOGRECORD, logrecordInfo);
    }

    public void setOtherInfo(String otherInfo) {
        setInfo(UploadExtraInfoType.OTHERINFO, otherInfo);
    }

    public void setPlayerKey(String playerKey) {
        setInfo(UploadExtraInfoType.PLAYERKEY, playerKey);
    }

    public void setTVApiRecord(String tvapiRecord) {
        setInfo(UploadExtraInfoType.TVAPIRECORD, tvapiRecord);
    }

    public void setThreadInfo(String threadInfo) {
        setInfo(UploadExtraInfoType.THREADINFO, threadInfo);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();

        // getExtraInfo never returns null, so this branch always runs; with no extra info stored
        // it appends only a newline before the banner.
        if (getExtraInfo() != null) {
            builder.append(getExtraInfo());
            builder.append("\n");
        }

        builder.append("*************************");
        builder.append("Extra Info Begin");
        builder.append("*************************\n\n");

        // Sections print in this fixed order, which differs from the enum's declaration order;
        // appendInfo skips any that are empty.
        appendInfo(builder, "APK Info", getApkInfo());
        appendInfo(builder, "LOGRECORD Info", getLogRecordInfo());
        appendInfo(builder, "CDN Info", getCDNInfo());
        appendInfo(builder, "TVApi Record", getTVApiRecord());
        appendInfo(builder, "Clog", getClog());
        appendInfo(builder, "AdsLog", getAdsLog());
        appendInfo(builder, "AdsLogC", getAdsLogC());
        appendInfo(builder, "AdsLogJ", getAdsLogJ());
        appendInfo(builder, "Other Info", getOtherInfo());
        appendInfo(builder, "HCDN Info", getHCDNInfo());
        appendInfo(builder, "Thread Info", getThreadInfo());
        appendInfo(builder, "PlayerKey Info", getPlayerKey());

        builder.append("*************************");
        builder.append("Extra Info End");
        builder.append("*************************\n\n");

        return builder.toString();
    }
}
