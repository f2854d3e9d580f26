package com.norlelor.report.sdk.core.upload.config;

/**
 * Each value string is the key read from the map given to parseUploadExtraInfoMap. Changing a
 * string changes which map key fills that field.
 */
public enum UploadExtraInfoType {

    /** TVApi record */
    TVAPIRECORD("TVAPIRECORD"),

    /** Apk Info */
    APKINFO("APKINFO"),

    /** CDN test result info */
    CDNINFO("CDNINFO"),

    /** Clog info */
    CLOG("CLOG"),

    /** Extra info string */
    EXTRAINFO("EXTRAINFO"),

    /** Other info string */
    OTHERINFO("OTHERINFO"),

    /** Ad log */
    @Deprecated
    ADSLOG("ADSLOG"),

    /** Ad log */
    ADSLOGC("ADSLOGC"),

    /** Ad log */
    ADSLOGJ("ADSLOGJ"),

    /** HCDN info */
    HCDNINFO("HCDNINFO"),

    /** Thread info */
    THREADINFO("THREADINFO"),

    /** PlayerKey info */
    PLAYERKEY("PLAYERKEY"),

    /** LogRecord info */
    LOGRECORD("LOGRECORD");


    public String value;

    private UploadExtraInfoType(String text) {
        value = text;
    }

    public String getValue() {
        return value;
    }

}
