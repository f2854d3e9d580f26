package com.ixraren.ottplayer.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The carousel: its channels (DataBean), each with its program list (ListBean), and the channel
 * that plays now. A channel's current program is the one whose time span holds the present.
 */
public class CarsoulProgramListBean implements Parcelable {
    private List<DataBean> data;
    private int currentChannelPos;

    public CarsoulProgramListBean() {
    }

    protected CarsoulProgramListBean(Parcel in) {
        data = in.createTypedArrayList(DataBean.CREATOR);
        currentChannelPos = in.readInt();
    }

    public List<DataBean> getData() {
        return data;
    }

    public int getCurrentChannelPos() {
        return currentChannelPos;
    }

    public void setCurrentChannelPos(int currentChannelPos) {
        this.currentChannelPos = currentChannelPos;
    }

    /** The channel at the current position; null when there is none. */
    public DataBean getCurrentChannel() {
        return data != null && currentChannelPos >= 0 && currentChannelPos < data.size() ? data.get(currentChannelPos) : null;
    }

    /** The position of this station's channel; 0 when the carousel has none. */
    public int getChannelPosWithId(int stationId) {
        for (int i = 0; data != null && i < data.size(); i++) {
            if (data.get(i).getStation_id() == stationId) {
                return i;
            }
        }
        return 0;
    }

    /** The channel of this station; null when the carousel has none. */
    public DataBean getChannelBeanWithId(int stationId) {
        if (data != null) {
            for (DataBean channel : data) {
                if (channel.getStation_id() == stationId) {
                    return channel;
                }
            }
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(data);
        dest.writeInt(currentChannelPos);
    }

    public static final Creator<CarsoulProgramListBean> CREATOR = new Creator<CarsoulProgramListBean>() {
        @Override
        public CarsoulProgramListBean createFromParcel(Parcel in) {
            return new CarsoulProgramListBean(in);
        }

        @Override
        public CarsoulProgramListBean[] newArray(int size) {
            return new CarsoulProgramListBean[size];
        }
    };

    /** A carousel channel and its programs. */
    public static class DataBean implements Parcelable {
        private String title;
        private int station_id;
        private List<ListBean> list;
        private int currentProgramPosition;

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            title = in.readString();
            station_id = in.readInt();
            list = in.createTypedArrayList(ListBean.CREATOR);
            currentProgramPosition = in.readInt();
        }

        public String getTitle() {
            return title;
        }

        public int getStation_id() {
            return station_id;
        }

        public List<ListBean> getList() {
            return list;
        }

        public int getCurrentProgramPosition() {
            return currentProgramPosition;
        }

        /** Moves the current position to the program that plays now (the first one if none does). */
        public void resetCurrPlayPos() {
            long now = System.currentTimeMillis();
            currentProgramPosition = 0;
            for (int i = 0; list != null && i < list.size(); i++) {
                long begin = ListBean.time(list.get(i).getBeginTime());
                long end = ListBean.time(list.get(i).getEndTime());
                if (begin <= now && now < end) {
                    currentProgramPosition = i;
                    return;
                }
            }
        }

        public ListBean getCurrentProgram() {
            return at(currentProgramPosition);
        }

        public ListBean getNextProgram() {
            return at(currentProgramPosition + 1);
        }

        public ListBean getLastProgram() {
            return at(currentProgramPosition - 1);
        }

        /** The next program that is no ad entry, after the current one. */
        public ListBean getAdNextProgram() {
            for (int i = currentProgramPosition + 1; list != null && i < list.size(); i++) {
                if (!list.get(i).isAd()) {
                    return list.get(i);
                }
            }
            return null;
        }

        public void setCurrentProgramPosition(int position) {
            currentProgramPosition = position;
        }

        /** The position after the current one; after the last program it wraps to 0. */
        public int getNextProgramPosition() {
            return list == null || list.isEmpty() ? 0 : (currentProgramPosition + 1) % list.size();
        }

        /** The program at position, skipping ad entries forward; null past the end. */
        public ListBean getCurrentShowProgram(int position) {
            for (int i = position; list != null && i < list.size(); i++) {
                if (!list.get(i).isAd()) {
                    return list.get(i);
                }
            }
            return null;
        }

        /** The first program after the one shown at position, ad entries skipped. */
        public ListBean getNextShowProgram(int position) {
            ListBean current = getCurrentShowProgram(position);
            return current == null ? null : getCurrentShowProgram(list.indexOf(current) + 1);
        }

        /** The programs with their positions, for the program list. */
        public List<WrapperBean> getWrapperData() {
            List<WrapperBean> wrappers = new java.util.ArrayList<>();
            for (int i = 0; list != null && i < list.size(); i++) {
                WrapperBean wrapper = new WrapperBean();
                wrapper.index = i;
                wrapper.data = list.get(i);
                wrappers.add(wrapper);
            }
            return wrappers;
        }

        /** Position of the program shown now (ad entries skipped); -1 when there is none. */
        public int getCurrentShowProgramPosition() {
            ListBean shown = getCurrentShowProgram(currentProgramPosition);
            return shown == null ? -1 : list.indexOf(shown);
        }

        private ListBean at(int position) {
            return list != null && position >= 0 && position < list.size() ? list.get(position) : null;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeInt(station_id);
            dest.writeTypedList(list);
            dest.writeInt(currentProgramPosition);
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        /** A program of a carousel channel; type "3" marks an ad entry. */
        public static class ListBean extends SimpleVideoBean implements Parcelable {
            private String epg_id;
            private String type;
            private String adEndTime;
            private String traceId;
            private int station_id;

            public ListBean() {
            }

            protected ListBean(Parcel in) {
                epg_id = in.readString();
                title = in.readString();
                type = in.readString();
                beginTime = in.readString();
                endTime = in.readString();
                adEndTime = in.readString();
                traceId = in.readString();
                station_id = in.readInt();
            }

            /** Milliseconds of a "yyyy-MM-dd HH:mm:ss" time; 0 when it is missing or malformed. */
            static long time(String text) {
                if (text == null || text.isEmpty()) {
                    return 0;
                }
                try {
                    return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(text).getTime();
                } catch (ParseException e) {
                    return 0;
                }
            }

            boolean isAd() {
                return "3".equals(type);
            }

            public String getEpg_id() {
                return epg_id;
            }

            public String getTitle() {
                return title;
            }

            public String getType() {
                return type;
            }

            public String getBeginTime() {
                return beginTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getAdEndTime() {
                return adEndTime;
            }

            public String getTraceId() {
                return traceId;
            }

            /** The channel (station) the program plays on. */
            public int getStation_id() {
                return station_id;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(epg_id);
                dest.writeString(title);
                dest.writeString(type);
                dest.writeString(beginTime);
                dest.writeString(endTime);
                dest.writeString(adEndTime);
                dest.writeString(traceId);
                dest.writeInt(station_id);
            }

            public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(Parcel in) {
                    return new ListBean(in);
                }

                @Override
                public ListBean[] newArray(int size) {
                    return new ListBean[size];
                }
            };
        }
    }
}
