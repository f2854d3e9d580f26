/*
 * Holds a parsed ad for the series screen. SeriesVideoAd holds one AdDetail; its Param carries a
 * picture value and its Extra carries an App with package, download and icon data. Every class
 * here exposes getters only, so fields stay null until something writes them directly. The nested
 * types are non-static inner classes, so an instance of any of them can only be created through an
 * enclosing SeriesVideoAd object.
 */
package com.tv.wellavex.ui.series.model;

import com.tv.wellavex.bean.BaseBean;

public class SeriesVideoAd implements BaseBean {
    private AdDetail ad;

    @Override
    public String toString() {
        // AdDetail does not override toString, so the ad part prints in Object's default
        // class-and-hash form.
        return "SeriesVideoAd{" +
                "ad=" + ad +
                '}';
    }

    public AdDetail getAd() {
        return ad;
    }

    /**
     * sort and weight are kept as raw strings and are not parsed anywhere in this class.
     */
    public class AdDetail implements BaseBean {
        private String id;
        private String type;
        private String position;
        private String sort;
        private String weight;
        private Param param;
        private Extra extra;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getPosition() {
            return position;
        }

        public String getSort() {
            return sort;
        }


        public String getWeight() {
            return weight;
        }


        public Param getParam() {
            return param;
        }

        public Extra getExtra() {
            return extra;
        }
    }

    public class App implements BaseBean {
        private String dburl;

        private String packname;
        private String downurl;
        private String appico;
        private String apptitle;
        private String appid;
        private String reurl;
        private String reurl2;
        private String content_length;
        private String md5v;

        public String getPackname() {
            return packname;
        }


        public String getDownurl() {
            return downurl;
        }

        public String getAppico() {
            return appico;
        }


        public String getApptitle() {
            return apptitle;
        }


        public String getAppid() {
            return appid;
        }


        public String getReurl() {
            return reurl;
        }


        public String getReurl2() {
            return reurl2;
        }

        /**
         * Falls back to 0 whenever parsing fails: "1048576" gives 1048576, while null, "12.5" or
         * "3000000000" (past the int range) all throw inside parseInt and give 0.
         */
        public int getContent_length() {
            int c_length = 0;
            try {
                c_length = Integer.parseInt(content_length);
            } catch (Exception ignored) {
            }
            return c_length;
        }

        public String getMd5v() {
            return md5v;
        }


        public String getDburl() {
            return dburl;
        }

        @Override
        public String toString() {
            return "App{" +
                    "dburl='" + dburl + '\'' +
                    ", packname='" + packname + '\'' +
                    ", downurl='" + downurl + '\'' +
                    ", appico='" + appico + '\'' +
                    ", apptitle='" + apptitle + '\'' +
                    ", appid='" + appid + '\'' +
                    ", reurl='" + reurl + '\'' +
                    ", reurl2='" + reurl2 + '\'' +
                    ", content_length='" + content_length + '\'' +
                    ", md5v='" + md5v + '\'' +
                    '}';
        }
    }

    public class Extra implements BaseBean {

        /**
         * May be null; the ad view's click handling checks for that before reading the package
         * name.
         */
        private App app;


        public App getApp() {
            return app;
        }

        @Override
        public String toString() {
            return "Extra{" +
                    "app=" + app +
                    '}';
        }
    }

    public class Param implements BaseBean {
        private String pic;


        public String getPic() {
            return pic;
        }

        @Override
        public String toString() {
            return "Param{" +
                    "pic='" + pic + '\'' +
                    '}';
        }
    }
}
