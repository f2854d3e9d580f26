package com.wellavex.provider.dal.net.http.response.musicdetail;

import com.wellavex.provider.dal.net.http.entity.video.detail.JumpConfig;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import java.io.Serializable;
import java.util.List;

/**
 * A music video album: its list of tracks, each with the jump that plays it.
 */
public class MusicDetailResponse extends BaseHttpResponse {

    public musicData data;

    public musicData getData() {
        return data;
    }

    public static class musicData implements Serializable {
        public List<musicListItem> list;

        public List<musicListItem> getList() {
            return list;
        }

        public static class musicListItem implements Serializable {
            public String id;
            public String cid;
            public String title;
            public String img;
            public JumpConfig jumpConfig;

            public String getId() {
                return id;
            }

            public String getCid() {
                return cid;
            }

            public String getTitle() {
                return title;
            }

            public String getImg() {
                return img;
            }

            public JumpConfig getJumpConfig() {
                return jumpConfig;
            }
        }
    }
}
