package com.ixraren.protocols.databean.epg.bean;

import com.ixraren.ottplayer.data.bean.SimpleVideoBean;

import java.util.List;

/** A carousel channel's programs, as the PPTV detail page reads them: the list and the one playing now, and the channel's play address. */
public class OTTCarouselProgramListBean {
    public DataBean data;
    /** The channel these programs are of. */
    public transient String channelId;
    public transient String channelTitle;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public List<SimpleVideoBean> list;
        public SimpleVideoBean currentProgram;
        public String playUrl;
        public int currentProgramPosition;

        public List<SimpleVideoBean> getList() {
            return list;
        }

        public void setList(List<SimpleVideoBean> list) {
            this.list = list;
        }

        public int getCurrentProgramPosition() {
            return currentProgramPosition;
        }

        public void setCurrentProgramPosition(int position) {
            currentProgramPosition = position;
        }

        /** Playing starts again from the first program. */
        public void resetCurrPlayPos() {
            currentProgramPosition = 0;
        }

        /** The program at the current position; the one the gateway marked when there is no list. */
        public SimpleVideoBean getCurrentProgram() {
            return at(currentProgramPosition) != null ? at(currentProgramPosition) : currentProgram;
        }

        /** The position after the current one; after the last program it wraps to 0. */
        public int getNextProgramPosition() {
            return list == null || list.isEmpty() ? 0 : (currentProgramPosition + 1) % list.size();
        }

        public SimpleVideoBean getNextProgram() {
            return at(getNextProgramPosition());
        }

        public SimpleVideoBean getLastProgram() {
            return at(currentProgramPosition - 1);
        }

        /** The next program that is no ad (videoType 1), after the current one. */
        public SimpleVideoBean getAdNextProgram() {
            if (list != null) {
                for (int i = currentProgramPosition + 1; i < list.size(); i++) {
                    if (list.get(i).videoType != 1) {
                        return list.get(i);
                    }
                }
            }
            return null;
        }

        private SimpleVideoBean at(int position) {
            return list != null && position >= 0 && position < list.size() ? list.get(position) : null;
        }
    }
}
