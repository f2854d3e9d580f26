/*
 * Serializable model of a channel play-info response, filled field by field by the SAX handler.
 * Lists are created empty at construction, so readers can iterate them without null checks. Single
 * objects such as channel, image and logo stay null unless their element appeared. getDataItem
 * picks a data entry by type and falls back to the first entry.
 */
package com.zalnera.qos.parser;

import android.content.Context;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PlayInfo2 implements Serializable {
    public String errorCode;
    public String payFlag;
    public ChannelInfo channel;
    public ArrayList<DataItem> dataItems = new ArrayList<>();
    /**
     * Holds file-type codes gathered from file and stream items when those elements end, and may
     * contain repeats.
     */
    public ArrayList<Integer> bitrates = new ArrayList<>();
    public ArrayList<DragInfo> dragList = new ArrayList<>();
    public ImageInfo image;
    public LogoInfo logo;

    /**
     * Holds the raw XML text that the parser stored at document end.
     */
    public String source;
    /**
     * Set by the parser's constructor from the elapsed-since-boot clock, not from wall time.
     */
    public long timestamp;
    public String uhValue;
    public String barrageDisplay;
    public String langStart;
    public String langEnd;
    public List<LiveItem> liveItems = new ArrayList<>();
    public List<LangItem> languages = new ArrayList<>();

    /**
     * transient, so it is left out of Java serialization and a deserialized copy has a null
     * context.
     */
    public transient Context context;

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Returns the first entry whose type equals the argument, else the first entry, else null when
     * the list is empty. Example: with types [1, 3], asking for 2 returns the type-1 entry. A dt
     * element without ft counts as type 0.
     */
    public DataItem getDataItem(int type) {
        if (!dataItems.isEmpty()) {
            for (DataItem item : dataItems) {
                if (type == item.type) {
                    return item;
                }
            }
            return dataItems.get(0);
        }
        return null;
    }

    public static class LangItem implements Serializable {
        public String title;
        public String channelId;
    }

    public static class LiveItem implements Serializable {
        public String sectionId;
        public String liveEndTime;
    }

    public static class DragInfo implements Serializable {
        public int type;
        public ArrayList<Segment> segments = new ArrayList<>();

        public static class Segment implements Serializable {
            public String index;
            public String highlight;
            public String duration;
            public String fileSize;
        }
    }

    public static class DataItem implements Serializable {
        public int type;
        public String key;
        public String backupHost;
        public String showHost;
        public String streamPath;
        public String bandwidth;
        public String port;

        public ArrayList<ChannelInfo.BitrateItem> bitrates = new ArrayList<>();
    }


    public static class ImageInfo implements Serializable {
        public int width;
        public int height;
        public int ratio;
        public int index;
    }

    public static class LogoInfo implements Serializable {
        /**
         * Maps a logo url's ext attribute to that url's trimmed text.
         */
        public HashMap<String, String> urls = new HashMap<>();

        public String align;
        public double offsetX;
        public double offsetY;
        public double width;
    }

    public static class ChannelInfo implements Serializable {
        public String channelId;
        public int duration;
        public String videoType;
        public String name;
        public String mv;
        /**
         * Holds the ts attribute times 1000 when set by the parser.
         */
        public long timestamp = 0;

        public int payType;
        public String shareSlogan;
        public String programNo;

        public PointInfo point;
        public FileInfo file;
        public StreamInfo stream;

        public static class StreamInfo implements Serializable {
            public int clientFileType;
            /**
             * Filled from item children of the stream element, in document order.
             */
            public ArrayList<BitrateItem> bitrates = new ArrayList<>();
            public String delay;
            public String interval;
        }

        public static class FileInfo implements Serializable {
            public int current;
            /**
             * Filled from item children of the file element, in document order.
             */
            public ArrayList<BitrateItem> bitrates = new ArrayList<>();
        }

        public static class BitrateItem implements Serializable {
            public int vip;
            public String bitrate;
            public int fileType;
            public String resourceId;
            public int width;
            public int height;
        }

        public static class PointInfo implements Serializable {
            /**
             * Filled from item children of the point element, in document order.
             */
            public ArrayList<PointItem> items = new ArrayList<>();

            public static class PointItem implements Serializable {
                public String type;
                public int time;
                public String title;
            }
        }
    }
}
