package com.wellavex.provider.dal.net.http.response.video.detail;

import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import java.io.Serializable;
import java.util.List;

/**
 * A video's play URL, its current definition and the definitions it comes in.
 */
public class PlayUrlResponse extends BaseHttpResponse {

    public PlayUrlData data;

    public PlayUrlData getData() {
        return data;
    }

    public static class PlayUrlData implements Serializable {
        public String url;
        public String curDefinition;
        public List<String> supportDefinitions;

        public String getUrl() {
            return url;
        }

        public String getCurDefinition() {
            return curDefinition;
        }

        public List<String> getSupportDefinitions() {
            return supportDefinitions;
        }
    }
}
