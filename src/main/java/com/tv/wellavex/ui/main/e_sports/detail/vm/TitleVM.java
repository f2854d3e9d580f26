/*
 * Holds the live rooms for the title area. In the constructor, each of the first five rooms gets a
 * playable URL taken from its first room URL entry. The first room's first flag is cleared at
 * construction and can be set later through setFirstPlay. recommendList is null after construction
 * until initRecommendList or setRecommendList fills it, with up to three rooms chosen by list
 * length.
 */
package com.tv.wellavex.ui.main.e_sports.detail.vm;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.wellavex.provider.bll.vm.VM;
import com.wellavex.provider.dal.net.http.entity.e_sports.LiveRoomEntity;
import com.wellavex.provider.dal.net.http.entity.e_sports.LiveUrlEntity;

import app.zip.collection.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Function: Title ViewModel
 */
public class TitleVM extends VM<List<LiveRoomEntity>> {

    public static final int E_SPORTS_TITLE = 1;

    public List<LiveRoomEntity> recommendList; //三个推荐数据

    public TitleVM(@NonNull List<LiveRoomEntity> entities) {
        super(entities);
        initUrl();
    }

    /**
     * Only up to five rooms are processed, so a list of 8 leaves rooms six to eight without a URL
     * set here. Rooms with no URL entries keep their existing URL.
     */
    private void initUrl() {
        List<LiveRoomEntity> liveRoomEntities = getModel();
        int n = liveRoomEntities.size() >= 5 ? 5 : liveRoomEntities.size();
        for (int i = 0; i < n; i++) {
            LiveRoomEntity model = liveRoomEntities.get(i);
            if (i == 0) {
                model.setFirst(false);
            }
            if (null != model) {
                List<LiveUrlEntity> entities = model.getRoom_urls();
                if (!CollectionUtils.isEmpty(entities)) {
                    LiveUrlEntity liveUrlEntity = entities.get(0);
                    String url = getLiveUrl(liveUrlEntity);
                    model.setUrl(url);
                }
            }
        }
    }

    /**
     * Prefers the SHD URL, then the SD URL, and returns an empty string when both are empty or the
     * entry is null.
     */
    private String getLiveUrl(LiveUrlEntity liveUrlEntity) {
            if (null != liveUrlEntity) {
                String shdPlayUrl = liveUrlEntity.getShdPlayUrl();
                String sdPlayUrl = liveUrlEntity.getSdPlayUrl();
                if (!TextUtils.isEmpty(shdPlayUrl)) {
                    return shdPlayUrl;
                }
                if (!TextUtils.isEmpty(sdPlayUrl)) {
                    return sdPlayUrl;
                }
            }
        return "";
    }

    private void initRecommendList() {
        List<LiveRoomEntity> list = getModel();
        int n = list.size();
        recommendList = new ArrayList<>();
        // With 5 to 7 rooms, the rooms after the fourth are taken first and the list is topped up
        // from the start. For example, 6 rooms give items 4, 5 and then 0.
        if (n > 4 && n <= 7) {
            for (int i = 0; i < n - 4; i++) {
                recommendList.add(list.get(i + 4));
                if (recommendList.size() == 3) {
                    break;
                }
            }
            if (recommendList.size() < 3) {
                int i = 3 - recommendList.size();
                for (int k = 0; k < i; k++) {
                    recommendList.add(list.get(k));
                }
            }
        } else if (n <= 4) {
            for (int i = 0; i < n; i++) {
                recommendList.add(list.get(n - i - 1));
                if (recommendList.size() == 3) {
                    break;
                }
            }
        } else {
            for (int i = 0; i < n; i++) {
                recommendList.add(list.get(i + 4));
                if (recommendList.size() == 3) {
                    break;
                }
            }
        }
    }

    @Override
    public int getViewType() {
        return E_SPORTS_TITLE;
    }

    public List<LiveRoomEntity> getRecommendList() {
        return recommendList;
    }

    /**
     * An empty or null list is a no-op; otherwise only the first room's flag changes.
     */
    public void setFirstPlay(boolean isPlay) {
        List<LiveRoomEntity> list = getModel();
        if (!CollectionUtils.isEmpty(list)) {
            list.get(0).setFirst(isPlay);
        }
    }

    public void setRecommendList(List<LiveRoomEntity> recommendList) {
        this.recommendList = recommendList;
    }
}
