package com.dalsaria.zenith.library.provider.dal.net.http.response;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithExplainConfigItem;
import java.util.List;

/**
 * Answer of /v1/config: the explain pages.
 */
public class ZenithExplainResponse extends ZenithBaseHttpResponse {
    private String introVideo;
    private List<ZenithExplainConfigItem> rule;
    private List<ZenithExplainConfigItem> question;
    private List<ZenithExplainConfigItem> about;

    public String getIntroVideo() {
        return introVideo;
    }

    public List<ZenithExplainConfigItem> getRule() {
        return rule;
    }

    public List<ZenithExplainConfigItem> getQuestion() {
        return question;
    }

    public List<ZenithExplainConfigItem> getAbout() {
        return about;
    }
}
