package com.tv.wellavex.bean;

/** A live program of the live-shopping page: id, name, stream address and its banner picture. */
public class LiveListPrograma implements BaseBean {
    private String id;
    private String name;
    private String play_url;
    private String bannar;
    /** Set on the program that plays now (not part of the server's answer). */
    public transient boolean isPlaying;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPlay_url() {
        return play_url;
    }

    public String getBannar() {
        return bannar;
    }
}
