/*
 * Carries the two picture strings for a coupon dialog, filled by field name.
 */
package com.wellavex.provider.dal.net.http.entity.welfare;

import java.io.Serializable;

public class CouponDialogEntity implements Serializable {

    /**
     * The field name itself begins with "get", so its accessor pair is getGetPic and setGetPic.
     */
    public String getPic;
    public String succeedPic;

    public String getGetPic() {
        return getPic;
    }

    public String getSucceedPic() {
        return succeedPic;
    }

    public void setGetPic(String getPic) {
        this.getPic = getPic;
    }

    public void setSucceedPic(String succeedPic) {
        this.succeedPic = succeedPic;
    }
}
