/*
 * Serializable holder that pairs an integer content type with an untyped entity object and a
 * JumpConfig; all three fields are public and are also exposed through plain getters and setters.
 */
package com.wellavex.provider.dal.thirdplay.iqiyi.bean;

import com.wellavex.provider.dal.net.http.entity.jump.JumpConfig;

import java.io.Serializable;

public class PlayInfo implements Serializable {

    /**
     * Codes for the type field; neither the constructor nor setType checks that a value is one of
     * these five.
     */
    public static final int TYPE_NEWS = 4;//新闻
    public static final int TYPE_TV = 2;//电视节目
    public static final int TYPE_PEROID = 3;//期数
    public static final int TYPE_FILE = 1;//影片
    public static final int TYPE_TRIVIA = 5;//资讯

    public int type;
    /**
     * Held as Object, and its concrete class is not checked against type here.
     */
    public Object playInfoEntity;
    public JumpConfig jumpConfig;

    public PlayInfo(int type, Object playInfoEntity, JumpConfig jumpConfig) {
        this.type = type;
        this.playInfoEntity = playInfoEntity;
        this.jumpConfig = jumpConfig;
    }

    public JumpConfig getJumpConfig() {
        return jumpConfig;
    }

    public Object getPlayInfoEntity() {
        return playInfoEntity;
    }

    public int getType() {
        return type;
    }

    public void setJumpConfig(JumpConfig jumpConfig) {
        this.jumpConfig = jumpConfig;
    }

    public void setPlayInfoEntity(Object playInfoEntity) {
        this.playInfoEntity = playInfoEntity;
    }

    public void setType(int type) {
        this.type = type;
    }
}
