/*
 * Collects the form fields of a tracker upload as key/value strings in insertion order. Each named
 * setter feeds one fixed key through setMapKeyValues, which drops null or empty keys and values.
 * getKeyValues hands out the map only once both the biz type and the log type are present.
 * getEncryptData pulls the device IP and MAC address out of the map into a separate query-style
 * string.
 */
package com.norlelor.report.sdk.core.upload.tracker;

import java.util.LinkedHashMap;
import java.util.Map;

public class TrackerForm {
    /**
     * The string values, not the field names, become the form keys, so changing a value changes
     * what the server receives, for example "_bizType" or "QuesType".
     */
    public final String BIZTYPE = "_bizType";
    public final String LOG_TYPE = "log_type";
    public final String VERSIONCODE = "versionCode";
    public final String HARDWARE_INFO = "hardware_info";
    public final String UUID = "uuid";
    public final String MAC_ADDRESS = "mac_address"; // mac
    public final String QYID = "qyid";
    public final String LOG_CONTENT = "log_content";
    public final String MESSAGEPUSHID = "messagePushID";

    public final String CRASHTYPE = "crashType";  //for crash
    public final String EXCEPTIONALL = "exceptionAll";
    public final String CRASHDETAIL = "crashDetail";
    public final String CRASHDETAILALL = "crashDetailAll";


    public final String ERRORCODE = "errorCode";  //for exception
    public final String APINAME = "apiName";
    public final String ERRORMESSAGE = "errorMessage";


    public final String FBTYPE = "fbType";
    public final String IDDRECORD = "iddRecord";
    public final String USERINFO = "userInfo";
    public final String QUESTYPE = "QuesType";
    public final String QUESDETAIL = "QuesDetail";

    public final String GROUPID = "groupId";
    public final String IP = "devIp";
    public final String QYCTX = "qyctx";
    public final String QYCTXV = "qyctxv";

    /**
     * The map is public and mutable, so code that writes to it directly bypasses the empty-input
     * checks in setMapKeyValues.
     */
    public Map<String, String> mKeyValues = null;


    public TrackerForm() {
        // LinkedHashMap keeps keys in first-insertion order; setting an existing key again
        // replaces its value but keeps its position.
        mKeyValues = new LinkedHashMap<String, String>();
    }


    public void setMapKeyValues(String key, String value) {
        // A null or empty value is ignored rather than removing an earlier entry, so
        // setBizType("") after setBizType("crash") leaves "crash" in place.
        if ((null != value) && (null != key) && !value.equals("") && !key.equals("")) {
            mKeyValues.put(key, value);
        }
    }

    public void setIddRecord(String value) {
        setMapKeyValues(IDDRECORD, value);
    }

    public void setGroupId(String value) {
        setMapKeyValues(GROUPID, value);
    }

    public void setUserInfo(String value) {
        setMapKeyValues(USERINFO, value);
    }

    public void setQuesType(String value) {
        setMapKeyValues(QUESTYPE, value);
    }

    public void setQuesDetail(String value) {
        setMapKeyValues(QUESDETAIL, value);
    }

    public void setFbType(String value) {
        setMapKeyValues(FBTYPE, value);
    }

    public void setErrorCode(String value) {
        setMapKeyValues(ERRORCODE, value);
    }

    public void setApiName(String value) {
        setMapKeyValues(APINAME, value);
    }

    public void setErrorMessage(String value) {
        setMapKeyValues(ERRORMESSAGE, value);
    }

    public void setCrashType(String value) {
        setMapKeyValues(CRASHTYPE, value);
    }

    public void setCrashDetail(String value) {
        setMapKeyValues(CRASHDETAIL, value);
    }

    public void setCrashDetailAll(String value) {
        setMapKeyValues(CRASHDETAILALL, value);
    }


    public void setException(String value) {
        setMapKeyValues(EXCEPTIONALL, value);
    }

    public void setBizType(String value) {
        setMapKeyValues(BIZTYPE, value);
    }

    public void setLogType(String value) {
        setMapKeyValues(LOG_TYPE, value);
    }

    public void setVersionCode(String value) {
        setMapKeyValues(VERSIONCODE, value);
    }

    public void setHardInfo(String value) {
        setMapKeyValues(HARDWARE_INFO, value);
    }

    public void setUUID(String value) {
        setMapKeyValues(UUID, value);
    }

    public void setMacAddress(String value) {
        setMapKeyValues(MAC_ADDRESS, value);
    }

    public void setQyid(String value) {
        setMapKeyValues(QYID, value);
    }

    public void setLogContent(String value) {
        setMapKeyValues(LOG_CONTENT, value);
    }

    public void setMessagePushId(String value) {
        setMapKeyValues(MESSAGEPUSHID, value);
    }


    public void setIP(String value) {
        setMapKeyValues(IP, value);
    }

    public void setQyctx(String value) {
        setMapKeyValues(QYCTX, value);
    }

    public void setQyctxV(String value) {
        setMapKeyValues(QYCTXV, value);
    }

    /**
     * Generic entry point for keys without a named setter; it follows the same empty-input rule.
     */
    public void add(String key, String value) {
        setMapKeyValues(key, value);
    }


    /**
     * Returns null after getEncryptData has run, because that call removes the devIp entry.
     */
    public String getIP() {
        return mKeyValues.get(IP);
    }

    /**
     * Returns the live map, not a copy, so later setters still change it. It returns null when
     * either _bizType or log_type is missing; the isEmpty test is already implied by those two
     * checks.
     */
    public Map<String, String> getKeyValues() {
        if (!mKeyValues.isEmpty()) {
            if (mKeyValues.containsKey(BIZTYPE) && mKeyValues.containsKey(LOG_TYPE)) {
                return mKeyValues;
            }
        }
        return null;
    }

    public String getEncryptData() {
        StringBuilder bufEncrpt = new StringBuilder();
        String caster = mKeyValues.remove(IP);
        if (caster != null) {
            bufEncrpt.append(IP).append("=").append(caster).append("&");
        }

        caster = mKeyValues.remove(MAC_ADDRESS);
        if (caster != null) {
            bufEncrpt.append(MAC_ADDRESS).append("=").append(caster).append("&");
        }
        // Drops the trailing '&' left after the last pair.
        return bufEncrpt.length() > 0 ? bufEncrpt.substring(0, bufEncrpt.length() -
                1) : "";
    }
}
