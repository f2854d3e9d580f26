package com.ixraren.ottplayer.data.bean;

import java.util.List;

/** The EPG's answer for a video: its title and id, and its play links (each with title, id and images). */
public class EpgVideoBean {
    private VBean v;

    public VBean getV() {
        return v;
    }

    public void setV(VBean v) {
        this.v = v;
    }

    public static class VBean {
        private String title;
        private String vid;
        private VideoListBean video_list;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setVid(String vid) {
            this.vid = vid;
        }

        public void setVideo_list(VideoListBean videoList) {
            this.video_list = videoList;
        }

        public static class VideoListBean {
            /** Whether the play links come as the list below rather than as the playlink2 text. */
            private boolean playlink2islist;
            private String playlink2;
            private List<Playlink2Bean> listPlaylink2;

            public void setplaylink2islist(boolean isList) {
                this.playlink2islist = isList;
            }

            public void setPlaylink2(String playlink2) {
                this.playlink2 = playlink2;
            }

            public void setListPlaylink2(List<Playlink2Bean> list) {
                this.listPlaylink2 = list;
            }

            public static class Playlink2Bean {
                private AttributesBean _attributes;

                public AttributesBean get_attributes() {
                    return _attributes;
                }

                public void set_attributes(AttributesBean attributes) {
                    this._attributes = attributes;
                }

                public static class AttributesBean {
                    private String title;
                    private String id;
                    private String imgurl;
                    private String sloturl;

                    public String getTitle() {
                        return title;
                    }

                    public void setTitle(String title) {
                        this.title = title;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }

                    public void setImgurl(String imgurl) {
                        this.imgurl = imgurl;
                    }

                    public String getSloturl() {
                        return sloturl;
                    }
                }
            }
        }
    }
}
