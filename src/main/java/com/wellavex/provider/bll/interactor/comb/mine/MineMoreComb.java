/*
 * Copies the three values of a MineMoreResponse into a serializable holder whose fields can be
 * replaced afterwards through setters.
 */
package com.wellavex.provider.bll.interactor.comb.mine;

import com.wellavex.provider.dal.net.http.entity.mine.MineInfoEntity;
import com.wellavex.provider.dal.net.http.response.mine.MineMoreResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Holds a count, a single entry in wellavex and a list of entries from a "more" response.
 */
public class MineMoreComb implements Serializable {

    /**
     * Kept as a primitive, so it defaults to 0 and can never be null here.
     */
    public int allnum;
    public MineInfoEntity wellavex;
    public List<MineInfoEntity> list;

    /**
     * The response must not be null. The single entry and the list are stored as returned, with no
     * check that allnum matches the list size.
     */
    public MineMoreComb(MineMoreResponse mineMoreResponse) {
        allnum = mineMoreResponse.getAllnum();
        wellavex = mineMoreResponse.getWellavex();
        list = mineMoreResponse.getList();
    }

    public int getAllnum() {
        return allnum;
    }

    public MineInfoEntity getWellavex() {
        return wellavex;
    }

    public List<MineInfoEntity> getList() {
        return list;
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
}
