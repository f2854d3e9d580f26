package com.wellavex.provider.dal.net.http.entity.fitness;

import java.io.Serializable;

/**
 * Written from its callers (the server answer that the data layer reads): one entry of a course's
 * "time" file; type is "mp3", "rest", "video" or "end", time is its place on the timeline in ms.
 */
public class TimeLine implements Serializable {

    public String type;
    public Long time;
    public Integer index;
    public String filename;
    public String background;
    public Long restTime;

    public String getType() {
        return type;
    }

    public Long getTime() {
        return time;
    }

    public Integer getIndex() {
        return index;
    }

    public String getFilename() {
        return filename;
    }

    public String getBackground() {
        return background;
    }

    public Long getRestTime() {
        return restTime;
    }
}
