/*
 * Plain data holder for an ad attached to a series video, nested as SeriesVideoAd, then AdDetail,
 * then Param for the picture and Extra leading to App for download details. All fields are public
 * strings, and every getter returns its field unchanged except getContent_length, which parses the
 * size into an int. The nested classes are non-static inner classes, so creating one in code needs
 * an enclosing SeriesVideoAd instance. Each toString prints its nested objects through their own
 * toString, and null parts print as null.
 */
package com.tv.wellavex.ui.shortvideo.series.model;

import com.tv.wellavex.bean.BaseBean;

public class SeriesVideoAd implements BaseBean
{
    /**
     * This can be null; getAd returns it unchanged and toString prints it as null.
     */
    public AdDetail ad;

    public AdDetail getAd()
    {
        return ad;
    }
    
    //广告详情
    public class AdDetail implements BaseBean
    {
        public String id; //广告id
        public String type;
        public String position;
        public String sort;
        public String weight;
        /**
         * Param carries the picture and Extra the app download details; either may be null.
         */
        public Param param;
        public Extra extra;

        public String getId()
        {
            return id;
        }

        public String getType()
        {
            return type;
        }

        public String getPosition()
        {
            return position;
        }

        public String getSort()
        {
            return sort;
        }

        public String getWeight()
        {
            return weight;
        }

        public Param getParam()
        {
            return param;
        }

        public Extra getExtra()
        {
            return extra;
        }

        @Override
        public String toString()
        {
            // The nested param and extra are printed through their own toString, so a single call
            // renders the whole ad tree.
            return "AdDetail{" +
                    "id='" + id + '\'' +
                    ", type='" + type + '\'' +
                    ", position='" + position + '\'' +
                    ", sort='" + sort + '\'' +
                    ", weight='" + weight + '\'' +
                    ", param=" + param +
                    ", extra=" + extra +
                    '}';
        }
    }
    
    //图片详情
    public class Param implements BaseBean
    {
        public String pic;

        public String getPic()
        {
            return pic;
        }

        @Override
        public String toString()
        {
            return "Param{" +
                    "img='" + pic + '\'' +
                    '}';
        }
    }
    
    //APP详情
    public class Extra implements BaseBean
    {
        public App app;

        public App getApp()
        {
            return app;
        }

        @Override
        public String toString()
        {
            return "Extra{" +
                    "app=" + app +
                    '}';
        }
    }
    
    //应用下载详情
    public class App implements BaseBean
    {
        /**
         * Every field, including the size, is kept as a raw string; only getContent_length
         * converts a value.
         */
        public String dburl;
        public String packname;
        public String downurl;
        public String appico; //图标地址
        public String apptitle; //app title
        public String appid; 
        public String reurl;
        public String reurl2;
        public String content_length; //文件大小
        public String md5v; // 文件md5校验值

        public String getDburl()
        {
            return dburl;
        }

        public String getPackname()
        {
            return packname;
        }

        public String getDownurl()
        {
            return downurl;
        }

        public String getAppico()
        {
            return appico;
        }

        public String getApptitle()
        {
            return apptitle;
        }

        public String getAppid()
        {
            return appid;
        }

        public String getReurl()
        {
            return reurl;
        }

        public String getReurl2()
        {
            return reurl2;
        }

        /**
         * The size string is converted with Integer.parseInt, and any exception yields 0: null,
         * text like "12.5", or "3000000000", which is beyond Integer.MAX_VALUE. So 0 means either
         * an empty file or a size that could not be read, while "1048576" returns 1048576.
         */
        public int getContent_length()
        {
            try
            {
                return Integer.parseInt(content_length);
            }
            catch (Exception e)
            {
                return 0;
            }
        }

        public String getMd5v()
        {
            return md5v;
        }

        @Override
        public String toString()
        {
            // content_length is printed as the raw string, not the parsed int, so a size that
            // cannot be parsed still shows here.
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

    @Override
    public String toString()
    {
        // This is the top of the toString chain: ad hands off to AdDetail, which hands off to
        // Param, Extra and App.
        return "SeriesVideoAd{" +
                "ad=" + ad +
                '}';
    }
}
