/*
 * Models one push message that is stored as a database row and also travels as a JSON string. The
 * public constants serve as both column names and JSON keys, so toJson and toMessageBean work on
 * the same ten fields. The poptype field picks the display style through three string checks.
 * getDownLoadEntry builds a DownloadEntry for the downloader from the comma-joined downurl and the
 * JSON held in appinfo.
 */
package com.dalsaria.msg.push.provider.dal.db.model;

import android.text.TextUtils;

import com.dalvino.downloader.entities.DownloadEntry;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LogUtil;

/**
 * 消息实体bean
 */
public class MessageBean implements Serializable {
    private String appid;
    private long id;
    private int type;
    private String packname;
    private String downurl;
    private String text;
    private String jumpurl;
    /**
     * Only "quiet", "noalert" and "rightup" are recognised by the checks below. Any other value,
     * including null, matches none of them.
     */
    private String poptype;
    private String appinfo;
    private String appname;
    /**
     * 数据库的表名
     */
    public static final String TABLE_NAME = "messages";

    public static final String MID = "id";

    public static final String TYPE = "type";

    public static final String APP_INFO = "appinfo";
    /**
     * These keys are read from inside the appinfo JSON, not from message columns. INFO_ID shares
     * the text "id" with MID but is used only within appinfo.
     */
    private static final String INFO_ID = "id";
    private static final String INFO_MD5 = "md5v";
    private static final String INFO_PACKNAME = "packName";
    private static final String INFO_Length = "totalLength";

    public static final String APP_ID = "appid";

    public static final String APP_NAME = "appname";

    /**
     * 存放包名，多个用","分隔。
     */
    public static final String PACKAGE_NAME = "packname";

    public static final String DOWNLOAD_URL = "downurl";

    /**
     * 推荐语
     */
    public static final String RECOM_TEXT = "text";

    public static final String POP_TYPE = "poptype";

    /**
     * 跳转页面链接
     */
    public static final String JUMP_URL = "jumpurl";

    public MessageBean() {

    }


    @Override
    public String toString() {
        return "MessageBean{" +
                "id=" + id +
                ", type=" + type +
                ", packname='" + packname + '\'' +
                ", downurl='" + downurl + '\'' +
                ", text='" + text + '\'' +
                ", jumpurl='" + jumpurl + '\'' +
                ", poptype='" + poptype + '\'' +
                ", appinfo='" + appinfo + '\'' +
                ", appname='" + appname + '\'' +
                ", appid='" + appid + '\'' +
                '}';
    }

    /**
     * The literal is the receiver of equals, so a null poptype gives false instead of throwing.
     */
    public boolean isSilent() {
        return "quiet".equals(poptype);
    }

    public boolean isNoAlert() {
        return "noalert".equals(poptype);
    }

    public boolean isTop() {
        return "rightup".equals(poptype);
    }

    /**
     * putOpt skips null values, so null string fields are left out of the JSON, while id and type
     * are always written as numbers. On a JSONException the fields written so far are still
     * returned.
     */
    public String toJson() {
        JSONObject object = new JSONObject();
        try {
            object.putOpt(MID, id).putOpt(TYPE, type).putOpt(PACKAGE_NAME, packname)
                    .putOpt(DOWNLOAD_URL, downurl).putOpt(RECOM_TEXT, text).putOpt(JUMP_URL, jumpurl)
                    .putOpt(POP_TYPE, poptype).putOpt(APP_INFO, appinfo).putOpt(APP_ID, appid)
                    .putOpt(APP_NAME, appname);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    /**
     * downurl must be non-null, because split is called on it directly. appinfo may be null or
     * empty.
     */
    public DownloadEntry getDownLoadEntry() {
        String pack = null;
        String urlPack = null;
        String downloadUrl = null;
        String iconUrl = null;
        String md5V = null;
        int totalLength = 0;
        // downurl holds "downloadUrl,packageName,iconUrl"; missing parts stay null
        String[] split1 = downurl.split(",");
        // Example: downurl "a.apk,com.x" sets downloadUrl to "a.apk" and urlPack to "com.x".
        // split1[2] then throws and is caught, so iconUrl stays null while the earlier values are
        // kept.
        try {
            downloadUrl = split1[0];
            urlPack = split1[1];
            iconUrl = split1[2];
        } catch (RuntimeException e) {
        }
        // If appinfo is empty or not valid JSON, md5V and pack stay null and totalLength stays 0.
        // Once the JSON parses, a missing key gives "" from optString and 0 from optInt.
        if (!TextUtils.isEmpty(appinfo)) {
            try {
                JSONObject object = new JSONObject(appinfo);
                object.optString(INFO_ID);
                md5V = object.optString(INFO_MD5);
                pack = object.optString(INFO_PACKNAME);
                totalLength = object.optInt(INFO_Length);

            } catch (JSONException e) {

            }
        }
        // pack, taken from appinfo, fills both the first and fifth arguments. The package taken
        // from downurl goes in separately as urlPack.
        DownloadEntry entry = new DownloadEntry(pack, downloadUrl, null, null, pack, md5V, totalLength, urlPack, iconUrl);
        LogUtil.debug("getEntry" + entry.toString());
        return entry;
    }

    /**
     * Returns null for null or malformed input. Keys missing from valid JSON become "" for strings
     * and 0 for numbers, so a bean produced here never has null string fields. A field that toJson
     * left out because it was null therefore comes back as "".
     */
    public static MessageBean toMessageBean(String jsonString) {
        if (jsonString == null) {
            return null;
        }
        MessageBean bean = new MessageBean();
        try {
            JSONObject json = new JSONObject(jsonString);
            bean.setId(json.optLong(MID));
            bean.setType(json.optInt(TYPE));
            bean.setPackageName(json.optString(PACKAGE_NAME));
            bean.setDownloadUrl(json.optString(DOWNLOAD_URL));
            bean.setText(json.optString(RECOM_TEXT));
            bean.setJumpUrl(json.optString(JUMP_URL));
            bean.setPoptype(json.optString(POP_TYPE));
            bean.setAppinfo(json.optString(APP_INFO));
            bean.setAppid(json.optString(APP_ID));
            bean.setAppname(json.optString(APP_NAME));

            return bean;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPackageName() {
        return packname;
    }

    public void setPackageName(String packageName) {
        this.packname = packageName;
    }

    public String getDownloadUrl() {
        return downurl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downurl = downloadUrl;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getJumpUrl() {
        return jumpurl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpurl = jumpUrl;
    }

    public String getPoptype() {
        return poptype;
    }

    public void setPoptype(String poptype) {
        this.poptype = poptype;
    }

    public String getAppinfo() {
        return appinfo;
    }

    public void setAppinfo(String appinfo) {
        this.appinfo = appinfo;
    }

    public String getAppname() {
        return appname;
    }

    /**
     * Falls back to defaultName when appname is null or "".
     */
    public String getAppname(String defaultName) {
        if (!TextUtils.isEmpty(appname)) {
            return appname;
        } else {
            return defaultName;
        }
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

}
