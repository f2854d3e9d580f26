package com.tv.wellavex.bean;

/**
 * A program of a shopping channel: id, name, banner picture and the stream it plays. select marks
 * the program chosen in its channel; isPlaying the one the player has.
 */
public class LiveListProgram implements BaseBean {
    public String id;
    public String name;
    public String bannar;
    public String play_url;
    public boolean select;
    public boolean isPlaying;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getBannar() {
        return bannar;
    }

    public String getPlay_url() {
        return play_url;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
