/*
 * Extends TrickFeedItem with packName and recomPic and adds only accessors for them; the inherited
 * toString prints neither of the two new fields.
 */
package com.wellavex.provider.dal.net.http.entity.trickfeed;

import java.io.Serializable;

public class TrickFeedAppHorizontalFixed extends TrickFeedItem implements Serializable {
    public String packName;
    public String recomPic;// 推荐语图片

    public String getPackName() {
        return packName;
    }

    public String getRecomPic() {
        return recomPic;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public void setRecomPic(String recomPic) {
        this.recomPic = recomPic;
    }

}
