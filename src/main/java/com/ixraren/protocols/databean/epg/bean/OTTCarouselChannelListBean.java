package com.ixraren.protocols.databean.epg.bean;

import com.ixraren.ottplayer.data.bean.SimpleVideoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The carousel's channel list that the SDK gateway answers (handed to IGetChannelListListener):
 * categories of channels, each channel with its program list once loaded, and the category and
 * channel being watched.
 */
public class OTTCarouselChannelListBean {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    /** A channel list of one category with one channel that plays the given programs. */
    public static OTTCarouselChannelListBean constructOTTCarsouChannelListBean(List<SimpleVideoBean> programs) {
        OTTCarouselProgramListBean programList = new OTTCarouselProgramListBean();
        programList.data = new OTTCarouselProgramListBean.DataBean();
        programList.data.list = programs;
        ChannelBean channel = new ChannelBean();
        channel.carsoulProgramListBean = programList;
        CategoryBean category = new CategoryBean();
        category.list_channel = new ArrayList<>();
        category.list_channel.add(channel);
        OTTCarouselChannelListBean bean = new OTTCarouselChannelListBean();
        bean.data = new DataBean();
        bean.data.list = new ArrayList<>();
        bean.data.list.add(category);
        return bean;
    }

    public static class DataBean {
        public List<CategoryBean> list;
        public int category_id;
        /** Program lists already loaded, by channel id. */
        private final transient HashMap<String, OTTCarouselProgramListBean> programLists = new HashMap<>();

        public List<CategoryBean> getList() {
            return list;
        }

        public void setCategory_id(int category_id) {
            this.category_id = category_id;
        }

        /** The category being watched: the one of category_id, else the first. */
        public CategoryBean getCurrentCategory() {
            if (list == null || list.isEmpty()) {
                return null;
            }
            for (CategoryBean category : list) {
                if (category.category_id == category_id) {
                    return category;
                }
            }
            return list.get(0);
        }

        public void addOTTProgramListBean(String channelId, OTTCarouselProgramListBean programList) {
            programLists.put(channelId, programList);
        }

        public OTTCarouselProgramListBean getOTTProgramListBean(String channelId) {
            return programLists.get(channelId);
        }
    }

    public static class CategoryBean {
        public int category_id;
        public String category_title;
        public List<ChannelBean> list_channel;
        public int channelPos;

        public int getCategory_id() {
            return category_id;
        }

        public List<ChannelBean> getList_channel() {
            return list_channel;
        }

        public int getChannelPos() {
            return channelPos;
        }

        /** The position of the channel with this id; -1 when the category has none. */
        public int getChannelPos(int channelId) {
            for (int i = 0; list_channel != null && i < list_channel.size(); i++) {
                if (list_channel.get(i).channel_id == channelId) {
                    return i;
                }
            }
            return -1;
        }

        public void setCurrentChannelPos(int channelPos) {
            this.channelPos = channelPos;
        }

        public ChannelBean getCurrentChannel() {
            return list_channel != null && channelPos >= 0 && channelPos < list_channel.size() ? list_channel.get(channelPos) : null;
        }
    }

    public static class ChannelBean {
        public int channel_id;
        public String channel_title;
        public OTTCarouselProgramListBean carsoulProgramListBean;

        public int getChannel_id() {
            return channel_id;
        }

        public String getChannel_title() {
            return channel_title;
        }

        public OTTCarouselProgramListBean getCarsoulProgramListBean() {
            return carsoulProgramListBean;
        }

        public void setCarsoulProgramListBean(OTTCarouselProgramListBean carsoulProgramListBean) {
            this.carsoulProgramListBean = carsoulProgramListBean;
        }

        public SimpleVideoBean getCurrentProgram() {
            return carsoulProgramListBean != null && carsoulProgramListBean.data != null ? carsoulProgramListBean.data.getCurrentProgram() : null;
        }

        public SimpleVideoBean getNextProgram() {
            return carsoulProgramListBean != null && carsoulProgramListBean.data != null ? carsoulProgramListBean.data.getNextProgram() : null;
        }
    }
}
