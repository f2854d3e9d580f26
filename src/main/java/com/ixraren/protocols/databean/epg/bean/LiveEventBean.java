package com.ixraren.protocols.databean.epg.bean;

import java.util.List;

/** A match's live events (goals, cards ...), as the live event service answers them. */
public class LiveEventBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
        }
    }
}
