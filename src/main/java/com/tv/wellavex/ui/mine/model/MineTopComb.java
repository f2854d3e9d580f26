package com.tv.wellavex.ui.mine.model;

import com.wellavex.provider.bll.interactor.comb.mine.MineMoreComb;
import com.wellavex.provider.dal.net.http.entity.login.UserInfoEntity;

import java.io.Serializable;

/**
 * Written from its callers: what the top row of the mine page shows, the signed-in user (or
 * UserInfoEntity.USER_NOT_LOGIN) and the "more" entries.
 */
public class MineTopComb implements Serializable {
    public UserInfoEntity userInfoEntity;
    public MineMoreComb mineMoreComb;

    public UserInfoEntity getUserInfoEntity() {
        return userInfoEntity;
    }

    public void setUserInfoEntity(UserInfoEntity userInfoEntity) {
        this.userInfoEntity = userInfoEntity;
    }

    public MineMoreComb getMineMoreComb() {
        return mineMoreComb;
    }

    public void setMineMoreComb(MineMoreComb mineMoreComb) {
        this.mineMoreComb = mineMoreComb;
    }
}
