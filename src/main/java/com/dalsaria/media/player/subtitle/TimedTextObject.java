package com.dalsaria.media.player.subtitle;

import java.util.TreeMap;

/** A parsed subtitle file: its captions by start time in milliseconds. */
public class TimedTextObject {

    public String fileName = "";
    public TreeMap<Integer, Caption> captions = new TreeMap<Integer, Caption>();
}
