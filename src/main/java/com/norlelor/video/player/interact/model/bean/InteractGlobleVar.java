package com.norlelor.video.player.interact.model.bean;

/**
 * A global variable of an interactive video's script: its name and initial value.
 */
public class InteractGlobleVar {
    String name;
    String initValue;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInitValue() {
        return initValue;
    }

    public void setInitValue(String initValue) {
        this.initValue = initValue;
    }
}
