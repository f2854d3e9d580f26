/*
 * Plain data holder for one identified product: title, name, price, discount, picture, URL, a list
 * of detail pictures and a position list. Its accessors keep the m prefix in their names, as in
 * getmName, unlike the AIRecognize holders before it.
 */
package com.norlelor.sdk.player;

import java.util.List;

public class AIRecognizeIdentifyProduct {
    /**
     * Lists are stored and returned as given, without copying.
     */
    public List<String> mDetailPic;
    public String mDiscount;
    public String mName;
    public String mPic;
    /**
     * Price and discount are strings, so no numeric parsing or rounding happens here.
     */
    public String mPrice;
    public List<Double> mProductPosition;
    public String mProductQipuId;
    public String mTitle;
    public String mUrl;

    public List<String> getmDetailPic() {
        return this.mDetailPic;
    }

    public String getmDiscount() {
        return this.mDiscount;
    }

    public String getmName() {
        return this.mName;
    }

    public String getmPic() {
        return this.mPic;
    }

    public String getmPrice() {
        return this.mPrice;
    }

    public List<Double> getmProductPosition() {
        return this.mProductPosition;
    }

    public String getmProductQipuId() {
        return this.mProductQipuId;
    }

    public String getmTitle() {
        return this.mTitle;
    }

    public String getmUrl() {
        return this.mUrl;
    }

    public void setmDetailPic(List<String> list) {
        this.mDetailPic = list;
    }

    public void setmDiscount(String str) {
        this.mDiscount = str;
    }

    public void setmName(String str) {
        this.mName = str;
    }

    public void setmPic(String str) {
        this.mPic = str;
    }

    public void setmPrice(String str) {
        this.mPrice = str;
    }

    public void setmProductPosition(List<Double> list) {
        this.mProductPosition = list;
    }

    public void setmProductQipuId(String str) {
        this.mProductQipuId = str;
    }

    public void setmTitle(String str) {
        this.mTitle = str;
    }

    public void setmUrl(String str) {
        this.mUrl = str;
    }
}
