package com.tv.wellavex.bean;

import java.util.List;

/**
 * A shopping channel: its name and its programs (zhibo). move marks the channel whose programs the
 * list shows while the focus has left the menu.
 */
public class LiveBuyDataItem implements BaseBean {
    public String name;
    public List<LiveListProgram> zhibo;
    public boolean move;

    public String getName() {
        return name;
    }

    public List<LiveListProgram> getZhibo() {
        return zhibo;
    }

    public boolean isMove() {
        return move;
    }

    public void setMove(boolean move) {
        this.move = move;
    }
}
