/*
 * Holds the picture string carried in a short video item's param.
 */
package com.wellavex.provider.dal.net.http.entity.mainshortvideo;

import java.io.Serializable;

public class AdParamEntity implements Serializable{
    public String pic;

    public String getPic() {
        return pic;
    }
}
