package com.ixraren.protocols.databean.epg.bean;

import com.ixraren.ottplayer.data.bean.SimpleVideoBean;
import com.ixraren.ottplayer.data.bean.WrapperBean;

import java.util.List;

/**
 * The SN carousel's program lists (SNCarouselProgramListReader): catalogs of carousels (channels),
 * each with its programs; the first catalog is the one watched, with a current channel and, in
 * each channel, a current program.
 */
public class SNCarouselProgramListBean {
    private int currentVersion;
    private long currentTime;
    private List<CataLinkCarouselsBean> cataLinkCarousels;

    public int getCurrentVersion() {
        return currentVersion;
    }

    public void setCurrentVersion(int currentVersion) {
        this.currentVersion = currentVersion;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public List<CataLinkCarouselsBean> getCataLinkCarousels() {
        return cataLinkCarousels;
    }

    public void setCataLinkCarousels(List<CataLinkCarouselsBean> cataLinkCarousels) {
        this.cataLinkCarousels = cataLinkCarousels;
    }

    /** The catalog watched (the reader keeps the first one); null when there is none. */
    public CataLinkCarouselsBean getCurrentCategory() {
        return cataLinkCarousels != null && !cataLinkCarousels.isEmpty() ? cataLinkCarousels.get(0) : null;
    }

    public static class CataLinkCarouselsBean {
        private int id;
        private String title;
        private List<CarouselsBean> carousels;
        private int currentChannelPosition;

        public void setId(int id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<CarouselsBean> getCarousels() {
            return carousels;
        }

        public void setCarousels(List<CarouselsBean> carousels) {
            this.carousels = carousels;
        }

        public void setCurrentChannelPosition(int position) {
            currentChannelPosition = position;
        }

        public CarouselsBean getCurrentChannel() {
            return carousels != null && currentChannelPosition >= 0 && currentChannelPosition < carousels.size() ? carousels.get(currentChannelPosition) : null;
        }

        /** The position of the channel with this id; 0 when the catalog has none. */
        public int getCurrentChannelPositionWithId(int channelId) {
            for (int i = 0; carousels != null && i < carousels.size(); i++) {
                if (carousels.get(i).getId() == channelId) {
                    return i;
                }
            }
            return 0;
        }

        /** A carousel channel and its programs. */
        public static class CarouselsBean {
            private int id;
            private String title;
            private List<SimpleVideoBean> list;
            private List<WrapperBean> wrapperList;
            private int currentProgramPosition;
            /** 1 while the channel plays its backup (timed) program. */
            private int backupStatus;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public List<SimpleVideoBean> getList() {
                return list;
            }

            public void setList(List<SimpleVideoBean> list) {
                this.list = list;
            }

            public void setWrapperList(List<WrapperBean> wrapperList) {
                this.wrapperList = wrapperList;
            }

            public int getBackupStatus() {
                return backupStatus;
            }

            public void setBackupStatus(int backupStatus) {
                this.backupStatus = backupStatus;
            }

            public void setCurrentProgramPosition(int position) {
                currentProgramPosition = position;
            }

            /** Moves to the program that plays now by its window (ms), else to the first one. */
            public void resetCurrPlayPos() {
                long now = System.currentTimeMillis();
                currentProgramPosition = 0;
                for (int i = 0; list != null && i < list.size(); i++) {
                    SimpleVideoBean program = list.get(i);
                    if (program.beginTime != null && program.endTime != null
                            && Long.parseLong(program.beginTime) <= now && now < Long.parseLong(program.endTime)) {
                        currentProgramPosition = i;
                        return;
                    }
                }
            }

            public SimpleVideoBean getCurrentProgram() {
                return at(currentProgramPosition);
            }

            /** The position after the current one; after the last program it wraps to 0. */
            public int getNextProgramPosition() {
                return list == null || list.isEmpty() ? 0 : (currentProgramPosition + 1) % list.size();
            }

            public SimpleVideoBean getNextProgram() {
                return at(getNextProgramPosition());
            }

            private SimpleVideoBean at(int position) {
                return list != null && position >= 0 && position < list.size() ? list.get(position) : null;
            }
        }
    }
}
