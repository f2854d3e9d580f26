/*
 * Describes one reward record, with ids, a nickname, reward text, a picture, a creation time and a
 * device id, and turns the string type into a number when read.
 */
package com.wellavex.provider.dal.net.http.entity.lucky;

import java.io.Serializable;

public class MyRewardEntity implements Serializable {
    public String id;
    public String user_id;
    public String nickname;
    public String type;
    public int    reward_id;
    public String pic;
    public String reward;
    public String reward_txt;
    public String create_time;
    public String device_id;

    public String getCreate_time() {
        return create_time;
    }

    public String getDevice_id() {
        return device_id;
    }

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPic() {
        return pic;
    }

    public String getReward() {
        return reward;
    }

    public int getReward_id() {
        return reward_id;
    }

    public String getReward_txt() {
        return reward_txt;
    }

    /**
     * Integer.parseInt does not trim, and any failure returns 0, including null, " 3", "abc" or a
     * value past the int range. So "3" gives 3, while "x" also gives 0, which makes a real type 0
     * look the same as a failed parse.
     */
    public int getType() {
        try {
            return Integer.parseInt(type);
        } catch (Exception e) {
            return 0;
        }
    }

    public String getUser_id() {
        return user_id;
    }

    @Override
    public String toString() {
        // type and pic are left out of this text.
        return "MyRewardEntity{" +
                "id='" + id + '\'' +
                ", user_id='" + user_id + '\'' +
                ", nickname='" + nickname + '\'' +
                ", reward_id=" + reward_id +
                ", reward='" + reward + '\'' +
                ", reward_txt='" + reward_txt + '\'' +
                ", create_time='" + create_time + '\'' +
                ", device_id='" + device_id + '\'' +
                '}';
    }
}
