/*
 * Serializable data holder with many String fields, a list of nested livePlayData items and one
 * AnthologyEntity.GoodsBean. Every field is public, and most also have a getter and setter pair
 * that reads or stores the reference unchanged, with no validation, copying or defaults, so a null
 * stays null. No method depends on another being called first. The only logic beyond the accessors
 * is toString, which builds a one-line text dump of most fields.
 */
package com.wellavex.provider.dal.net.http.entity.home;

import com.wellavex.provider.dal.net.http.entity.AnthologyEntity;

import java.io.Serializable;
import java.util.List;

public class PlayViewEntity implements Serializable {
    public String act;
    public String aid;
    /**
     * Holds the nested livePlayData items. getApp and setApp pass the same list reference in and
     * out, so a change a caller makes to the returned list is seen by this object.
     */
    public List<livePlayData> app;
    public String appico;
    public String appsize;
    public String apptitle;
    public String appver;
    public String bannar;
    public String catid;
    public String dburl;
    public String downurl;
    //视频名
    public String name;
    public String id;
    public String lastapp;
    public String packname;
    public String sort;
    public String status;
    public String type;
    public String uptime;
    public String info;
    /**
     * Typed by the nested GoodsBean of AnthologyEntity, so this class depends on that entity's
     * shape; toString prints it through GoodsBean's own toString.
     */
    public AnthologyEntity.GoodsBean goods;

    public String score;
    public String is_vip;
    public String mv;
    public String url;
    /**
     * topicId and topId are distinct fields despite their similar names, each with its own
     * accessor pair.
     */
    public String topicId;
    public String topId;


    /**
     * playUrl and play_url are two independent fields with separate accessors; setting one leaves
     * the other untouched, and only playUrl is printed by toString.
     */
    public String playUrl;
    public String play_url;
    public String drm_info;

    public String prevue;
    public String vip;
    public String vid;

    public String uuid;
    public String sid;


    public String getAppico() {
        return appico;
    }

    public void setAppico(String appico) {
        this.appico = appico;
    }

    public String getAppsize() {
        return appsize;
    }

    public void setAppsize(String appsize) {
        this.appsize = appsize;
    }

    public String getApptitle() {
        return apptitle;
    }

    public void setApptitle(String apptitle) {
        this.apptitle = apptitle;
    }

    public String getAppver() {
        return appver;
    }

    public void setAppver(String appver) {
        this.appver = appver;
    }

    public String getBannar() {
        return bannar;
    }

    public void setBannar(String bannar) {
        this.bannar = bannar;
    }

    /**
     * Writes the same prevue field that getPrevue, declared further down, reads.
     */
    public void setPrevue(String prevue) {
        this.prevue = prevue;
    }

    public String getDownurl() {
        return downurl;
    }

    public void setDownurl(String downurl) {
        this.downurl = downurl;
    }

    public String getDburl() {
        return dburl;
    }

    public void setDburl(String dburl) {
        this.dburl = dburl;
    }

    public String getLastapp() {
        return lastapp;
    }

    public void setLastapp(String lastapp) {
        this.lastapp = lastapp;
    }

    public String getPackname() {
        return packname;
    }

    public void setPackname(String packname) {
        this.packname = packname;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUptime() {
        return uptime;
    }

    public void setUptime(String uptime) {
        this.uptime = uptime;
    }

    /**
     * is_vip and vip are separate fields with separate accessors, and nothing here keeps them in
     * step.
     */
    public String getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    public String getMv() {
        return mv;
    }

    public void setMv(String mv) {
        this.mv = mv;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getTopId() {
        return topId;
    }

    public void setTopId(String topId) {
        this.topId = topId;
    }


    public List<livePlayData> getApp() {
        return app;
    }

    /**
     * Stores the given list as is, including null; no copy is taken.
     */
    public void setApp(List<livePlayData> app) {
        this.app = app;
    }

    /**
     * Nested serializable item type for the app list, holding five String fields with plain
     * accessors. It does not override toString, so when the outer toString prints app, each
     * element appears in Object's default class-name-and-hash form inside the list's brackets.
     */
    public static class livePlayData implements Serializable {
        public String appid;
        public String category_id;
        public String param1;
        public String param2;
        public String product_name;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getCategory_id() {
            return category_id;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public String getParam1() {
            return param1;
        }

        public void setParam1(String param1) {
            this.param1 = param1;
        }

        public String getParam2() {
            return param2;
        }

        public void setParam2(String param2) {
            this.param2 = param2;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }
    }


    public AnthologyEntity.GoodsBean getGoods() {
        return goods;
    }

    public void setGoods(AnthologyEntity.GoodsBean goods) {
        this.goods = goods;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Pairs with setPrevue, which is declared higher up.
     */
    public String getPrevue() {
        return prevue;
    }


    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    /**
     * Returns drm_info exactly as stored; nothing in this class parses or checks it.
     */
    public String getDrm_info() {
        return drm_info;
    }

    public void setDrm_info(String drm_info) {
        this.drm_info = drm_info;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getPlay_url() {
        return play_url;
    }

    public void setPlay_url(String play_url) {
        this.play_url = play_url;
    }

    public String getAct() {
        return act;
    }

    public void setAct(String act) {
        this.act = act;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getCatid() {
        return catid;
    }

    public void setCatid(String catid) {
        this.catid = catid;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    @Override
    public String toString() {
        // Concatenates fields in a fixed order that differs from declaration order. Each String
        // value is wrapped in single quotes, while app and goods are printed bare through their
        // own toString. A null field prints as the text null, for example aid='null'. The fields
        // act, info, score and play_url are not included, so a new field appears here only if it
        // is added by hand.
        return "PlayViewEntity{"
                + "aid='"
                + aid
                + '\''
                + ", vip='"
                + vip
                + '\''
                + ", prevue='"
                + prevue
                + '\''
                + ", drm_info='"
                + drm_info
                + '\''
                + ", mv='"
                + mv
                + '\''
                + ", uuid='"
                + uuid
                + '\''
                + ", is_vip='"
                + is_vip
                + '\''
                + ", playUrl='"
                + playUrl
                + '\''
                + ", url='"
                + url
                + '\''
                + ", topicId='"
                + topicId
                + '\''
                + ", topId='"
                + topId
                + '\''
                + ", app="
                + app
                + ", goods="
                + goods
                + ", downurl='"
                + downurl
                + '\''
                + ", dburl='"
                + dburl
                + '\''
                + ", lastapp='"
                + lastapp
                + '\''
                + ", apptitle='"
                + apptitle
                + '\''
                + ", appico='"
                + appico
                + '\''
                + ", appver='"
                + appver
                + '\''
                + ", appsize='"
                + appsize
                + '\''
                + ", packname='"
                + packname
                + '\''
                + ", id='"
                + id
                + '\''
                + ", type='"
                + type
                + '\''
                + ", name='"
                + name
                + '\''
                + ", bannar='"
                + bannar
                + '\''
                + ", sort='"
                + sort
                + '\''
                + ", status='"
                + status
                + '\''
                + ", uptime='"
                + uptime
                + '\''
                + ", catid='"
                + catid
                + '\''
                + ", vid='"
                + vid
                + '\''
                + ", sid='"
                + sid
                + '\''
                + '}';
    }
}
