package com.wellavex.provider.dal.net.http.entity.home;

import com.wellavex.provider.dal.net.http.entity.jump.JumpConfig;
import com.wellavex.provider.support.router.RouterInfo;

import java.io.Serializable;

/**
 * One item (a video or an app) in a home row.
 */
public class HomeItemEntity implements Serializable {
    public String id;
    public String aid;
    public String cid;
    public String title;
    public String subtitle;
    public String catename;
    public String pic;
    public String video;
    public String desc;
    public PlayViewEntity view;
    public String play_source;
    public String position;
    public int width;
    public int height;
    public String is_aqyplayer;
    public String param1;
    public String ixId;
    public String type;
    public String tag;
    public String customizeTag;
    public String briefIntroduction;
    public String algorithmId;
    public String topid;
    public String row;
    public String pic2;
    public String pic3;
    public String pic_type;
    public String release_time;
    public String fullscreen;
    public String pimg;
    public String bgimg;
    public String is_double;
    public String is_gif;
    public Long countDownStartTime;
    public Long countDownEndTime;
    public String countDownImg;
    public String channel_id;
    public HomeAppEntity app;
    public JumpConfig extra;
    public RouterInfo jumpConfig;

    public HomeItemEntity() {
    }

    /**
     * A fixed entry of the mine page (its option id, shown title).
     */
    public HomeItemEntity(String id, String ixId, String title) {
        this.id = id;
        this.ixId = ixId;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public String getAid() {
        return aid;
    }

    public String getCid() {
        return cid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic_type(String defaultType) {
        return pic_type == null || pic_type.isEmpty() ? defaultType : pic_type;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getDesc() {
        return desc;
    }

    public PlayViewEntity getView() {
        return view;
    }

    public String getPlay_source() {
        return play_source;
    }

    public String getPosition() {
        return position;
    }

    public String getIs_aqyplayer() {
        return is_aqyplayer;
    }

    public String getParam1() {
        return param1;
    }

    public String getIxId() {
        return ixId;
    }

    public String getType() {
        return type;
    }

    public String getTag() {
        return tag;
    }

    public String getCustomizeTag() {
        return customizeTag;
    }

    public String getBriefIntroduction() {
        return briefIntroduction;
    }

    public String getAlgorithmId() {
        return algorithmId;
    }

    public String getTopid() {
        return topid;
    }

    public String getRow() {
        return row;
    }

    public String getPic2() {
        return pic2;
    }

    public String getPimg() {
        return pimg;
    }

    public String getBgimg() {
        return bgimg;
    }

    public String getIs_double() {
        return is_double;
    }

    public String getIs_gif() {
        return is_gif;
    }

    public Long getCountDownStartTime() {
        return countDownStartTime;
    }

    public Long getCountDownEndTime() {
        return countDownEndTime;
    }

    public String getCountDownImg() {
        return countDownImg;
    }

    public HomeAppEntity getApp() {
        return app;
    }

    public JumpConfig getExtra() {
        return extra;
    }

    public RouterInfo getJumpConfig() {
        return jumpConfig;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setJumpConfig(RouterInfo jumpConfig) {
        this.jumpConfig = jumpConfig;
    }

    // The icon of a title in the live tab's top row (TopTextItemView).
    public String icon;

    public String getIcon() {
        return icon;
    }
}
