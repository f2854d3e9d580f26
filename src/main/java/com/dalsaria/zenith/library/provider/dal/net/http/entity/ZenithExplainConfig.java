package com.dalsaria.zenith.library.provider.dal.net.http.entity;

import java.util.List;

/**
 * The explain pages: the intro video, the rules, the questions and answers, and the about page.
 */
public class ZenithExplainConfig {
    private final String introVideo;
    private final List<ZenithExplainConfigItem> rule;
    private final List<ZenithExplainConfigItem> question;
    private final List<ZenithExplainConfigItem> about;

    public ZenithExplainConfig(String introVideo, List<ZenithExplainConfigItem> rule, List<ZenithExplainConfigItem> question, List<ZenithExplainConfigItem> about) {
        this.introVideo = introVideo;
        this.rule = rule;
        this.question = question;
        this.about = about;
    }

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
