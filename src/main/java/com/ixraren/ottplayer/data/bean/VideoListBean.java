/*
 * Holds one page of video listing results as a tree of mutable objects. VideoListBean wraps a
 * single VideoList, which carries the paging values, the list of SingleVideoBean items and a
 * VideoReq whose Attributes hold request parameters. Every leaf value, including counts, page
 * numbers, durations and prices, is stored as a String, so nothing is parsed or validated here and
 * callers must convert and null-check values themselves. The nested classes are non-static inner
 * classes, so creating one with new needs an enclosing instance, for example bean.new VideoList().
 * No method does more than read or replace one field.
 */
package com.ixraren.ottplayer.data.bean;

import java.util.List;

/**
 * Top-level holder for the listing; a fresh instance has vlist null until setVlist is called, so
 * callers of getVlist must handle null.
 */
public class VideoListBean {

    /**
     * The only state of the outer class; replacing it with setVlist swaps the whole page at once
     * rather than merging into the old one.
     */
    private VideoList vlist;

    public VideoList getVlist() {
        return vlist;
    }

    public void setVlist(VideoList vlist) {
        this.vlist = vlist;
    }

    /**
     * One page of results. Because the class is not static, building one outside this file takes
     * the form outerBean.new VideoList().
     */
    public class VideoList {

        /**
         * count, page, countInPage and page_count are kept as raw text. A caller comparing page
         * with page_count must parse both first, since as strings "10" sorts before "9".
         */
        private String count;
        private String page;
        private String countInPage;
        private String page_count;
        /**
         * Items of this page; null until setV is called, and getV returns this same list object,
         * so adding or removing through it changes this bean.
         */
        private List<SingleVideoBean> v;
        /**
         * Holds the VideoReq for this page; it is null until setRequest is called, and setRequest
         * stores the object it is given without copying it.
         */
        private VideoReq request;

        /**
         * Returns the stored reference itself, not a copy; it can be null on a fresh instance.
         */
        public List<SingleVideoBean> getV() {
            return v;
        }

        public void setV(List<SingleVideoBean> v) {
            this.v = v;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getPage() {
            return page;
        }

        public void setPage(String page) {
            this.page = page;
        }

        public String getCountInPage() {
            return countInPage;
        }

        public void setCountInPage(String countInPage) {
            this.countInPage = countInPage;
        }

        /**
         * The accessor names keep the underscore of the field, so getPage_count and setPage_count
         * pair with page_count.
         */
        public String getPage_count() {
            return page_count;
        }

        public void setPage_count(String page_count) {
            this.page_count = page_count;
        }

        public VideoReq getRequest() {
            return request;
        }

        public void setRequest(VideoReq request) {
            this.request = request;
        }

        /**
         * One video entry. It is an inner class of VideoList, so it is created as videoList.new
         * SingleVideoBean(); all fields start null and change only through their setters, with no
         * checks on content.
         */
        public class SingleVideoBean {

            private String cataId;/*栏目id*/
            private String type; /*内容类型*/
            private String subTitle;/*子标题*/
            private String vip;	/*是否预告片*/
            private String title;/*视频名称*/
            private String area;/*视频地域*/
            private String pay;/*计费信息*/
            private String contype;/*内容形态*/
            private String year;/*年代*/
            private String vid; /*唯一编码*/
            private String note; /*视频描述*/
            /**
             * Kept as a single unparsed string; any structure inside it is left to the caller to
             * read.
             */
            private String ftAll;/*所有格式视频下载的json格式*/
            private String imgurl; /*视频海报*/
            private String tags;/*视频标签*/
            private String onlinepeople;/*在线人数*/
            private String status; /*直播状态*/
            private String catalog;/*栏目名称*/
            private String recType;/*推荐*/
            private String vsTitle;/*副标题*/
            private String mark;   /*Tag标识符*/
            private String director; /*导演*/
            private String sloturl; /*视频海报链接*/
            private String vsValue; /*直播开始时间结束时间*/
            private String playlink; /*视频播放链接*/
            /**
             * Seconds arrive as text, so a value such as "125" must be parsed before showing it as
             * 2:05; Integer.parseInt throws on null or empty text.
             */
            private String duration; /*时长，秒*/
            /**
             * Since the value is a String that may be null, test it with "1".equals(flag) rather
             * than ==.
             */
            private String flag;/*0 未点赞  1 点赞*/
            private String durationSecond; /*动漫时长*/
            private String price; /*价格*/
            /**
             * Free text rather than a number, so it can be shown as is but not counted.
             */
            private String total_state; /*集状态 全?集 更新至?集*/
            private String hot;/*热度*/
            private String bitrate;/*码率*/
            private String state;/*系列版权信息*/
            /**
             * pv, pv1, pv7 and pv30 are counters held as text; sorting them as strings would put
             * "900" after "1000", so parse them before ranking.
             */
            private String pv1; /*点播一天访问量*/
            private String pv; /*点击量*/
            private String onlinetime;/*更新时间*/
            private String act; /*活动标识*/
            private String vt;/*视频类型*/
            private String vr; /*垂直类型*/
            private String resolution; /*垂直播放码率*/
            /**
             * upHotAbsolute and upHot are separate values, each with its own getter and setter;
             * neither is derived from the other here.
             */
            private String upHotAbsolute;/*多维度排行榜，综合热度*/
            private String pv7; /*周播放排行榜*/
            private String pv30; /*月播放排行榜*/
            private String upHot;/*多维度排行榜,单集的热度，已排除加权热度*/
            /**
             * Last field of the entry; like the others, it holds whatever string the setter was
             * given, including null.
             */
            private String virtualStatus;/*虚拟号完整视频标识*/

            /**
             * The accessors below follow no field order; each one only returns or replaces its
             * field, so null passes through unchanged.
             */
            public String getCataId() {
                return cataId;
            }

            public void setCataId(String cataId) {
                this.cataId = cataId;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getVt() {
                return vt;
            }

            public void setVt(String vt) {
                this.vt = vt;
            }

            public String getVr() {
                return vr;
            }

            public void setVr(String vr) {
                this.vr = vr;
            }

            public String getResolution() {
                return resolution;
            }

            public void setResolution(String resolution) {
                this.resolution = resolution;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getUpHotAbsolute() {
                return upHotAbsolute;
            }

            public void setUpHotAbsolute(String upHotAbsolute) {
                this.upHotAbsolute = upHotAbsolute;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public void setSubTitle(String subTitle) {
                this.subTitle = subTitle;
            }

            public String getVip() {
                return vip;
            }

            public void setVip(String vip) {
                this.vip = vip;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public String getPay() {
                return pay;
            }

            public void setPay(String pay) {
                this.pay = pay;
            }

            public String getContype() {
                return contype;
            }

            public void setContype(String contype) {
                this.contype = contype;
            }

            public String getYear() {
                return year;
            }

            public void setYear(String year) {
                this.year = year;
            }

            public String getVid() {
                return vid;
            }

            public void setVid(String vid) {
                this.vid = vid;
            }

            public String getUpHot() {
                return upHot;
            }

            public void setUpHot(String upHot) {
                this.upHot = upHot;
            }

            public String getNote() {
                return note;
            }

            public void setNote(String note) {
                this.note = note;
            }

            public String getFtAll() {
                return ftAll;
            }

            public void setFtAll(String ftAll) {
                this.ftAll = ftAll;
            }

            public String getImgurl() {
                return imgurl;
            }

            public void setImgurl(String imgurl) {
                this.imgurl = imgurl;
            }

            public String getTags() {
                return tags;
            }

            public void setTags(String tags) {
                this.tags = tags;
            }

            public String getOnlinepeople() {
                return onlinepeople;
            }

            public void setOnlinepeople(String onlinepeople) {
                this.onlinepeople = onlinepeople;
            }

            public String getPv7() {
                return pv7;
            }

            public void setPv7(String pv7) {
                this.pv7 = pv7;
            }

            public String getPv30() {
                return pv30;
            }

            public void setPv30(String pv30) {
                this.pv30 = pv30;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getCatalog() {
                return catalog;
            }

            public void setCatalog(String catalog) {
                this.catalog = catalog;
            }

            public String getRecType() {
                return recType;
            }

            public void setRecType(String recType) {
                this.recType = recType;
            }

            public String getVsTitle() {
                return vsTitle;
            }

            public void setVsTitle(String vsTitle) {
                this.vsTitle = vsTitle;
            }

            public String getMark() {
                return mark;
            }

            public void setMark(String mark) {
                this.mark = mark;
            }

            public String getDirector() {
                return director;
            }

            public void setDirector(String director) {
                this.director = director;
            }

            public String getSloturl() {
                return sloturl;
            }

            public void setSloturl(String sloturl) {
                this.sloturl = sloturl;
            }

            public String getVsValue() {
                return vsValue;
            }

            public void setVsValue(String vsValue) {
                this.vsValue = vsValue;
            }

            public String getPlaylink() {
                return playlink;
            }

            public void setPlaylink(String playlink) {
                this.playlink = playlink;
            }

            public String getVirtualStatus() {
                return virtualStatus;
            }

            public void setVirtualStatus(String virtualStatus) {
                this.virtualStatus = virtualStatus;
            }

            public String getDuration() {
                return duration;
            }

            public void setDuration(String duration) {
                this.duration = duration;
            }

            public String getFlag() {
                return flag;
            }

            public void setFlag(String flag) {
                this.flag = flag;
            }

            public String getDurationSecond() {
                return durationSecond;
            }

            public void setDurationSecond(String durationSecond) {
                this.durationSecond = durationSecond;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getTotal_state() {
                return total_state;
            }

            public void setTotal_state(String total_state) {
                this.total_state = total_state;
            }

            public String getHot() {
                return hot;
            }

            public void setHot(String hot) {
                this.hot = hot;
            }

            public String getBitrate() {
                return bitrate;
            }

            public void setBitrate(String bitrate) {
                this.bitrate = bitrate;
            }

            public String getPv1() {
                return pv1;
            }

            public void setPv1(String pv1) {
                this.pv1 = pv1;
            }

            public String getPv() {
                return pv;
            }

            public void setPv(String pv) {
                this.pv = pv;
            }

            public String getOnlinetime() {
                return onlinetime;
            }

            public void setOnlinetime(String onlinetime) {
                this.onlinetime = onlinetime;
            }

            public String getAct() {
                return act;
            }

            public void setAct(String act) {
                this.act = act;
            }
        }

        /**
         * Wraps an Attributes instance in _attributes; as another inner class it is created as
         * videoList.new VideoReq().
         */
        public class VideoReq {

            /**
             * Starts null; Attributes, being an inner class of VideoReq, needs an existing
             * VideoReq to be created, for example req.new Attributes().
             */
            private Attributes _attributes;

            /**
             * Ten request parameters kept under their short names as raw strings; none is
             * converted or checked here.
             */
            public class Attributes {

                private String virtual;
                private String platform;
                private String ts;
                private String sip;
                private String pre;
                private String uh;
                private String userLevel;
                private String ac;
                private String ver;
                private String mobile;

                /**
                 * Plain accessors: each returns or replaces one string field, and null is accepted
                 * and returned as is.
                 */
                public String getVirtual() {
                    return virtual;
                }

                public void setVirtual(String virtual) {
                    this.virtual = virtual;
                }

                public String getPlatform() {
                    return platform;
                }

                public void setPlatform(String platform) {
                    this.platform = platform;
                }

                public String getTs() {
                    return ts;
                }

                public void setTs(String ts) {
                    this.ts = ts;
                }

                public String getSip() {
                    return sip;
                }

                public void setSip(String sip) {
                    this.sip = sip;
                }

                public String getPre() {
                    return pre;
                }

                public void setPre(String pre) {
                    this.pre = pre;
                }

                public String getUh() {
                    return uh;
                }

                public void setUh(String uh) {
                    this.uh = uh;
                }

                public String getUserLevel() {
                    return userLevel;
                }

                public void setUserLevel(String userLevel) {
                    this.userLevel = userLevel;
                }

                public String getAc() {
                    return ac;
                }

                public void setAc(String ac) {
                    this.ac = ac;
                }

                public String getVer() {
                    return ver;
                }

                public void setVer(String ver) {
                    this.ver = ver;
                }

                public String getMobile() {
                    return mobile;
                }

                public void setMobile(String mobile) {
                    this.mobile = mobile;
                }

            }
        }
    }

}
