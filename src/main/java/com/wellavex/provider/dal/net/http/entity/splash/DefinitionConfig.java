/*
 * Groups definition options into three lists keyed by source, each a list of key/value pairs, as
 * parsed by Gson from the definition object inside AppConfigDataEntity.
 */
package com.wellavex.provider.dal.net.http.entity.splash;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DefinitionConfig implements Serializable {
    /**
     * iqy and mdd bind by their field names, whereas xjShortPlay is read from the JSON key "xj";
     * any list stays null when its key is absent.
     */
    public List<DefinitionDetail> iqy;
    public List<DefinitionDetail> mdd;
    @SerializedName("xj")
    public List<DefinitionDetail> xjShortPlay;

    public List<DefinitionDetail> getIqy() {
        return iqy;
    }

    public List<DefinitionDetail> getMdd() {
        return mdd;
    }

    public List<DefinitionDetail> getXjShortPlay() {
        return xjShortPlay;
    }

    public void setIqy(List<DefinitionDetail> iqy) {
        this.iqy = iqy;
    }

    public void setMdd(List<DefinitionDetail> mdd) {
        this.mdd = mdd;
    }

    public void setXjShortPlay(List<DefinitionDetail> xjShortPlay) {
        this.xjShortPlay = xjShortPlay;
    }

    /**
     * Holds one option as a raw key string and value string; neither is parsed or validated here.
     */
    public static class DefinitionDetail implements Serializable {
        public String key;
        public String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
