/*
 * Adds a count in allnum, three single MineInfoEntity fields (wellavex, market, zhushou) and a
 * MineInfoEntity list to BaseHttpResponse. Each field has a matching getter and setter that touch
 * only that field.
 */
package com.wellavex.provider.dal.net.http.response.mine;

import com.wellavex.provider.dal.net.http.entity.mine.MineInfoEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import java.util.List;

public class MineMoreResponse extends BaseHttpResponse {

    /**
     * Defaults to 0 when never assigned; the class never compares it with list.size(), so the two
     * can disagree.
     */
    public int allnum;
    public MineInfoEntity wellavex;
    public List<MineInfoEntity> list;
    public MineInfoEntity market;
    public MineInfoEntity zhushou;

    public int getAllnum() {
        return allnum;
    }

    public MineInfoEntity getWellavex() {
        return wellavex;
    }

    public List<MineInfoEntity> getList() {
        return list;
    }

    public MineInfoEntity getMarket() {
        return market;
    }

    public MineInfoEntity getZhushou() {
        return zhushou;
    }

    public void setAllnum(int allnum) {
        this.allnum = allnum;
    }

    public void setWellavex(MineInfoEntity wellavex) {
        this.wellavex = wellavex;
    }

    public void setList(List<MineInfoEntity> list) {
        this.list = list;
    }

    public void setMarket(MineInfoEntity market) {
        this.market = market;
    }

    public void setZhushou(MineInfoEntity zhushou) {
        this.zhushou = zhushou;
    }
}
