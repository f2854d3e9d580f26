/*
 * Extends BaseHttpResponse with a ShortVideoTopItemEntity list in items, a SmallVideoItemEntity
 * list in xsp, and the scalar fields error_code, exptime, index, num and totalPage. Every field
 * has a getter, but only xsp has a setter, so the others change only by direct assignment to their
 * public fields.
 */
package com.wellavex.provider.dal.net.http.response.mainshortvideo;

import com.wellavex.provider.dal.net.http.entity.mainshortvideo.ShortVideoTopItemEntity;
import com.wellavex.provider.dal.net.http.entity.mainshortvideo.SmallVideoItemEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import java.util.List;

public class MainShortVideoTopResponse extends BaseHttpResponse {
    public String error_code;

    public String exptime;

    public String index;

    public List<ShortVideoTopItemEntity> items;

    /**
     * The int fields num and totalPage read 0 when never assigned, and callers cannot tell that
     * apart from a real zero.
     */
    public int num;

    public int totalPage;

    public List<SmallVideoItemEntity> xsp;

    public String getError_code() {
        return error_code;
    }

    public String getExptime() {
        return exptime;
    }

    public String getIndex() {
        return index;
    }

    public List<ShortVideoTopItemEntity> getItems() {
        return items;
    }

    public int getNum() {
        return num;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<SmallVideoItemEntity> getXsp() {
        return xsp;
    }

    public void setXsp(List<SmallVideoItemEntity> xsp) {
        this.xsp = xsp;
    }
}
