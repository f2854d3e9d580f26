/*
 * Turns one play-detail feed into view-model lists for its recommendation cards, episode ranges
 * and single episodes, and tracks which entry is playing. Every list is built lazily through
 * getItemVMList, which stamps the feed's kindId and mediaDetailId onto each item, casts it to the
 * requested class and wraps it with a factory, dropping items that fail. Episode view models come
 * from flattening the range view models with xList. The playing-state methods walk the cached
 * lists directly, so the matching getter must have run before them.
 */
package com.tv.wellavex.ui.video.detail.vm;

import androidx.annotation.NonNull;

import com.wellavex.provider.bll.vm.VM;
import com.wellavex.provider.dal.net.http.entity.play.PlayDetailFeed;
import com.wellavex.provider.dal.net.http.entity.play.PlayDetailFeedItem;
import com.wellavex.provider.dal.net.http.entity.play.PlayDetailItemType;
import com.wellavex.provider.dal.net.http.entity.play.PlayDetailRecommend;
import com.wellavex.provider.dal.net.http.entity.video.detail.EpisodeDetailEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.EpisodePortionEntity;
import com.tv.wellavex.ui.video.detail.adapter.recomme.four.vm.PlayDetailFourItemVM;
import com.tv.wellavex.ui.video.detail.view.episode.vm.EpisodeDetailEntityVM;
import com.tv.wellavex.ui.video.detail.view.episode.vm.EpisodePortionEntityVM;

import app.util.function.ValuePredicate;
import app.device.util.StringUtils2;
import app.zip.collection.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * PlayDetailFeedVM
 */

public class PlayDetailFeedVM extends VM<PlayDetailFeed> {

    //Four model
    private List<PlayDetailFourItemVM> fourItemVMS;

    //portion model
    private List<EpisodePortionEntityVM> portionVMS;

    //stage model
    public List<EpisodeDetailEntityVM> episodeItemVMS;

    //通用元素集合
    public List itemList;
    /**
     * getItemVMList caches this once, whatever class or factory it is given, so after the first
     * call getFourItemVMS, getPortionVMS and getStageVMS all get this same list back.
     */
    public List itemVMList;

    //List<item or VM> 数据转换之匹配策略
    public final ValuePredicate<List<EpisodePortionEntityVM>, List<EpisodeDetailEntityVM>>
            xList = pList -> {
        // Flattens ranges into episodes in range order, copying each range's kindId and
        // mediaDetailId onto its episodes, and also stores the result in episodeItemVMS; ranges
        // 1-30 and 31-60 with 30 episodes each yield 60 entries.
        episodeItemVMS = new ArrayList<>();
        for (EpisodePortionEntityVM pModel : pList) {
            EpisodePortionEntity model = pModel.getModel();
            for (EpisodeDetailEntity item : model.getEpisodeDetails()) {
                item.setKindId(model.getKindId());
                item.setMediaDetailId(model.getMediaDetailId());
                episodeItemVMS.add(new EpisodeDetailEntityVM(item));
            }
        }
        return episodeItemVMS;
    };

    public PlayDetailFeedVM(@NonNull PlayDetailFeed model) {
        super(model);
    }

    /**
     * 获取PlayDetailFourItemVM类型模型集合
     */
    public List<PlayDetailFourItemVM> getFourItemVMS() {
        if (fourItemVMS != null)
            return fourItemVMS;

        //懒加载模式 get的时候才执行
        fourItemVMS = getItemVMList(PlayDetailRecommend.class, PlayDetailFourItemVM::new);
        return fourItemVMS;
    }

    /**
     * 获取非VM类型的集合
     */
    @SuppressWarnings("unchecked")
    public <T> List<T> getItemList(Class<T> clazz) {
        // Cached on the first call whatever clazz is given; an item that is not an instance of
        // clazz makes cast throw ClassCastException, is caught and left out, though it still gets
        // the feed's kindId and mediaDetailId stamped.
        if (itemList != null)
            return itemList;

        List<PlayDetailFeedItem> items = getModel().getItems();
        itemList = new ArrayList();
        if (items != null) {
            for (PlayDetailFeedItem item : items) {
                item.setKindId(getModel().getKindId());
                item.setMediaDetailId(getModel().getMediaDetailId());
                try {
                    T t = clazz.cast(item);
                    itemList.add(t);
                } catch (Throwable e) {
                    //ignore
                }
            }
        }
        return itemList;
    }

    /**
     * 通用VM集合转换
     */
    @SuppressWarnings("unchecked")
    public <T, V> List<V> getItemVMList(Class<T> clazz, @NonNull ValuePredicate<T, V> factory) {
        // A null item list gives an empty list that is still cached; since the catch takes any
        // Throwable, a factory that throws for an item also just drops that item.
        if (itemVMList != null)
            return itemVMList;

        List<PlayDetailFeedItem> items = getModel().getItems();
        itemVMList = new ArrayList();
        if (items != null) {
            for (PlayDetailFeedItem item : items) {
                item.setKindId(getModel().getKindId());
                item.setMediaDetailId(getModel().getMediaDetailId());
                try {
                    T t = clazz.cast(item);//鉴于业务场景，转型错误直接忽略
                    itemVMList.add(factory.test(t));
                } catch (Throwable e) {
                    //ignore
                }
            }
        }
        return itemVMList;
    }

    /**
     * 获取季、集模型合集
     **/
    public List<EpisodePortionEntityVM> getPortionVMS() {
        if (portionVMS != null) {
            return portionVMS;
        }
        portionVMS = getItemVMList(EpisodePortionEntity.class, EpisodePortionEntityVM::new);
        return portionVMS;
    }

    /**
     * 获取集对象集合 转换获取EpisodeDetailEntityVM
     */
    public List<EpisodeDetailEntityVM> getStageVMS() {
        // On the first call this builds ranges, flattens them into episodes, then marks the
        // episode whose stage is "1", so the new list starts with episode 1 playing.
        if (episodeItemVMS != null)
            return episodeItemVMS;
        //portion vm
        portionVMS = getItemVMList(EpisodePortionEntity.class, EpisodePortionEntityVM::new);
        //stage vm
        episodeItemVMS = xList.test(portionVMS);
        //初始标记第1集为播放状态
        setVideoPlaying("1");
        return episodeItemVMS;
    }

    @Override
    public int getViewType() {
        return getModel().getType(PlayDetailItemType.UNKNOWN.getCode());
    }

    /*
     * 设置Four item是否播放的状态，处理重复点击播放的情况下，重复播放
     * */
    public boolean setFourPlaying(String epid) {
        // Needs getFourItemVMS to have filled fourItemVMS. Cards match on their jump config's
        // episode id and a card without one never matches. Example: ids A, B, C with epid "B" and
        // B already playing leaves B on, A and C off, and returns true.
        boolean isPlay = false;
        boolean hasPlaying = false;
        for (PlayDetailFourItemVM fourItemVM : fourItemVMS) {
            if (fourItemVM.getModel().getJumpConfig() == null) {
                fourItemVM.setPlaying(false);
            } else if (StringUtils2.equalsSafe(fourItemVM.getModel().getJumpConfig().getEpisodeId(), epid)) {
                if (fourItemVM.isPlaying()) {
                    isPlay = true;
                }
                fourItemVM.setPlaying(true);
                hasPlaying = true;
            } else {
                fourItemVM.setPlaying(false);
            }
        }
        // With no match, the first card is marked playing, so a non-empty list always ends with
        // one card marked, even if that card has no jump config.
        if (!CollectionUtils.isEmpty(fourItemVMS) && !hasPlaying) {
            fourItemVMS.get(0).setPlaying(true);
        }
        return isPlay;
    }

    public void setNotPlaying() {
        // Clears every card; like the setters around it, this reads fourItemVMS directly and needs
        // getFourItemVMS to have run.
        for (PlayDetailFourItemVM fourItemVM : fourItemVMS) {
            fourItemVM.setPlaying(false);
        }
    }

    /*
     * 设置Four item（自家播放器）是否播放的状态，处理重复点击播放的情况下，重复播放
     * */
    public boolean setSelfPlayerFourPlaying(String epid) {
        // Same selection and fallback rules as setFourPlaying, but epid is compared with the
        // card's episode number instead of its jump config's episode id.
        boolean isPlay = false;
        boolean hasPlaying = false;
        for (PlayDetailFourItemVM fourItemVM : fourItemVMS) {
            if (fourItemVM.getModel().getJumpConfig() == null) {
                fourItemVM.setPlaying(false);
            } else if (StringUtils2.equalsSafe(fourItemVM.getModel().getEpNum(), epid)) {
                if (fourItemVM.isPlaying()) {
                    isPlay = true;
                }
                fourItemVM.setPlaying(true);
                hasPlaying = true;
            } else {
                fourItemVM.setPlaying(false);
            }
        }
        if (!CollectionUtils.isEmpty(fourItemVMS) && !hasPlaying) {
            fourItemVMS.get(0).setPlaying(true);
        }
        return isPlay;
    }

    /*
     * 设置Stage item是否播放的状态，如果已经在播放，返回true
     * */
    public boolean setVideoPlaying(String epnum) {
        // An epnum of "0" changes nothing and returns false. Otherwise only episodes whose stage
        // equals epnum are marked playing, and, unlike the card setters, nothing is marked when
        // none match; episodeItemVMS must already be built, as getStageVMS does before its own
        // call.
        if (epnum.equals("0")) {
            return false;
        }

        boolean isPlaing = false;
        for (EpisodeDetailEntityVM episodeDetailEntityVM : episodeItemVMS) {
            if (episodeDetailEntityVM.getModel().getStage("0").equals(epnum)) {
                if (episodeDetailEntityVM.isPlaying()) {
                    isPlaing = true;
                }
                episodeDetailEntityVM.setPlaying(true);
            } else {
                episodeDetailEntityVM.setPlaying(false);
            }
        }
        return isPlaing;
    }

}
