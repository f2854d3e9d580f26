/*
 * Read-only result of one draw, with a position, reward text, a picture and a draw count, offered
 * through getters and no setters.
 */
package com.wellavex.provider.dal.net.http.entity.lucky;

import java.io.Serializable;

public class DrawResultEntity implements Serializable {
    /**
     * The int fields position and drawCount read 0 until assigned.
     */
    public int    position;
    public String reward;
    public String reward_txt;
    public String pic;
    public int    drawCount;

    public int getDrawCount() {
        return drawCount;
    }

    public String getPic() {
        return pic;
    }

    public int getPosition() {
        return position;
    }

    public String getReward() {
        return reward;
    }

    public String getReward_txt() {
        return reward_txt;
    }
}
