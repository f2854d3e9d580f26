/*
 * Models a short-video list response: error code, message, index, page count, item count, an
 * expiry string and a list of top items. The nested ItemsBean describes one video entry that may
 * instead be an ad, which isAd() tells apart.
 */
package com.tv.wellavex.bean;

import android.text.TextUtils;

import com.wellavex.provider.dal.net.http.entity.mainshortvideo.ShortVideoTopItemEntity;
import com.tv.wellavex.ui.series.model.SeriesVideoAd;

import java.util.List;

public class ShortVideoListModel implements BaseBean {

    /**
     * Private with no accessor in this class, unlike the public fields beside it.
     */
    private String error_code;
    public String msg;
    public String index;
    public int totalPage;
    public int num;
    public String exptime;

    /**
     * Typed as ShortVideoTopItemEntity, not as the nested ItemsBean.
     */
    public List<ShortVideoTopItemEntity> items;

    public static class ItemsBean implements BaseBean {

        public String id;
        public String allnum;
        public String score;
        public String uptime;
        public String tag;

        public String title;
        public String video;
        public String pic;

        /**
         * Defaults to false and is not part of toString's ad test.
         */
        public boolean isPlaying;
        public int is_ding;

        public String type;

        public String position;

        public SeriesVideoAd.Param param;
        public SeriesVideoAd.Extra extra;//广告对象

        /**
         * An entry counts as an ad only when type is non-empty and param is non-null. For example,
         * type "x" with a null param is treated as a plain video. extra is not checked.
         */
        public boolean isAd() {
            if (!TextUtils.isEmpty(type) && param != null) {
                return true;
            }
            return false;
        }

        @Override
        public String toString() {
            return "ItemsBean{" +
                    "id='" + id + '\'' +
                    ", title='" + title + '\'' +
                    ", video='" + video + '\'' +
                    ", img='" + pic + '\'' +
                    ", score='" + score + '\'' +
                    ", allnum='" + allnum + '\'' +
                    ", uptime='" + uptime + '\'' +
                    ", tag='" + tag + '\'' +
                    ", isPlaying=" + isPlaying +
                    ", is_ding=" + is_ding +
                    ", type='" + type + '\'' +
                    ", position='" + position + '\'' +
                    ", param=" + param +
                    ", extra=" + extra +
                    '}';
        }
    }
}
