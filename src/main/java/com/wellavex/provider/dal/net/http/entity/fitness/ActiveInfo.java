/*
 * Holds two picture strings, bgpic and playpic, in a Serializable bean; the fields are public, so
 * callers may skip the accessors.
 */
package com.wellavex.provider.dal.net.http.entity.fitness;

import java.io.Serializable;

public class ActiveInfo implements Serializable {

    public String bgpic;
    public String playpic;

    public String getBgpic() {
        return bgpic;
    }

    public void setBgpic(String bgpic) {
        this.bgpic = bgpic;
    }

    public String getPlaypic() {
        return playpic;
    }

    public void setPlaypic(String playpic) {
        this.playpic = playpic;
    }
}
