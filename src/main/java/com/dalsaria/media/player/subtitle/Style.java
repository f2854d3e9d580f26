package com.dalsaria.media.player.subtitle;

/** A named caption style. */
public class Style {

    public String iD;

    public Style(String iD) {
        this.iD = iD;
    }
}
