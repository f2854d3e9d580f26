/*
 * Holds one live-section top block: an id, a title, a single left item, a list of right items, and
 * a list of app groups derived from those right items. setAppEntityList does not store its
 * argument. It rebuilds appEntityList from the given items, making one LiveTopRightAppEntity per
 * item, each filled with AppEntity copies of that item's live play data. setRightList and
 * setAppEntityList are independent, so the two lists match only when both are given the same
 * items.
 */
package com.wellavex.provider.bll.interactor.comb.live;

import com.wellavex.provider.dal.net.http.entity.AppEntity;
import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;
import com.wellavex.provider.dal.net.http.entity.home.PlayViewEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LiveTopComb implements Serializable {

    private String id;
    private String title;
    private HomeItemEntity leftData;
    private List<HomeItemEntity> rightList;
    private List<LiveTopRightAppEntity> appEntityList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public HomeItemEntity getLeftData() {
        return leftData;
    }

    public void setLeftData(HomeItemEntity leftData) {
        this.leftData = leftData;
    }

    public List<HomeItemEntity> getRightList() {
        return rightList;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing LiveTopComb; in this file
     * instances are created only by initAppEntityList.
     */
    public class LiveTopRightAppEntity implements Serializable {

        private List<AppEntity> view;

        public List<AppEntity> getView() {
            return view;
        }

        public void setView(List<AppEntity> view) {
            this.view = view;
        }
    }

    public List<LiveTopRightAppEntity> getAppEntityList() {
        return appEntityList;
    }

    /**
     * Takes the source HomeItemEntity list, not ready-made app groups, and replaces any earlier
     * appEntityList with a fresh one.
     */
    public void setAppEntityList(List<HomeItemEntity> rightList) {
        this.initAppEntityList(rightList);
    }

    /**
     * The result keeps the input's order, one group per item: two items holding 3 and 0 apps give
     * two groups whose views hold 3 and 0 AppEntity objects. A null list, a null getView() or a
     * null app list throws NullPointerException.
     */
    private void initAppEntityList(List<HomeItemEntity> rightList) {
        appEntityList = new ArrayList<>();
        for (int i = 0; i < rightList.size(); i++) {

            HomeItemEntity homeItemEntity = rightList.get(i);
            List<PlayViewEntity.livePlayData> livePlayDatas = homeItemEntity.getView().getApp();

            LiveTopRightAppEntity liveTopRightAppEntity = new LiveTopRightAppEntity();
            ArrayList<AppEntity> appEntities = new ArrayList<>();
            for (PlayViewEntity.livePlayData livePlayData : livePlayDatas) {
                // Only appid, param1, param2 and product_name are copied from each live play
                // entry.
                AppEntity appEntity = new AppEntity();
                appEntity.setAppid(livePlayData.getAppid());
                appEntity.setParam1(livePlayData.getParam1());
                appEntity.setParam2(livePlayData.getParam2());
                appEntity.setProduct_name(livePlayData.getProduct_name());

                appEntities.add(appEntity);
            }
            liveTopRightAppEntity.setView(appEntities);
            appEntityList.add(liveTopRightAppEntity);
        }

    }

    /**
     * Stores the list as given; appEntityList is not rebuilt here.
     */
    public void setRightList(List<HomeItemEntity> rightList) {
        this.rightList = rightList;
    }
}
