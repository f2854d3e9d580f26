/*
 * Static helpers that turn detail-page entities into JumpConfig objects for starting playback, and
 * that format an episode suffix for a title. Each build method creates a fresh JumpConfig with
 * type 5. It fills an IQiyiJumpParam field by field from the source item and always starts
 * playback at 0. The variants differ only in which item fields feed the param. appendEpisodeSuffix
 * later reads the playEpisode and showType those builders set, to label a title.
 */
package app.detail.jump;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.wellavex.provider.dal.net.http.entity.jump.IQiyiJumpParam;
import com.wellavex.provider.dal.net.http.entity.jump.JumpConfig;
import com.wellavex.provider.dal.net.http.entity.play.PlayDetailRecommend;
import com.wellavex.provider.dal.net.http.entity.video.detail.EpisodeDetailEntity;
import com.wellavex.provider.dal.net.http.entity.video.news.NewsItemEntity;

import app.device.util.StringUtils2;
import app.util.DateUtils;

public class JumpConfigBuilder {

    /**
     * Walks down the ContextWrapper chain through getBaseContext until it meets an Activity. It
     * returns null once it reaches a context that is not a wrapper, and a null context also yields
     * null.
     */
    public static Activity getActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * The episode to play comes from getEpNum, and this is the only builder here that copies the
     * play URL. item and its jump config must be non-null.
     */
    public static JumpConfig buildRecommendEpisodeJump(PlayDetailRecommend item, String showType) {
        JumpConfig mJumpConfig = new JumpConfig();
        mJumpConfig.setType(5);
        IQiyiJumpParam param = new IQiyiJumpParam();
        param.setAlbumId(item.getJumpConfig().getVideoId());
        param.setTvId(item.getJumpConfig().getEpisodeId());
        param.setIsVip(item.getVip());
        param.setIsTvod(item.getTvod());
        param.setPlayEpisode(item.getEpNum());
        param.setPlayStartTime(0L);
        param.setPlayUrl(item.getJumpConfig().getPlay_url());
        param.setVideoType(item.getKindId());
        param.setVideoId(item.getMediaDetailId());
        param.setShowType(showType);
        mJumpConfig.setParam(param);
        return mJumpConfig;
    }

    /**
     * Uses the stage as the episode to play and also carries besTvVideoType from the item's jump
     * config.
     */
    public static JumpConfig buildEpisodeJump(EpisodeDetailEntity item, String showType) {
        JumpConfig mJumpConfig = new JumpConfig();
        mJumpConfig.setType(5);
        IQiyiJumpParam param = new IQiyiJumpParam();
        param.setAlbumId(item.getJumpConfig().getVideoId());
        param.setTvId(item.getJumpConfig().getEpisodeId());
        param.setBesTvVideoType(item.getJumpConfig().getBesTvItemType());
        param.setIsVip(item.getVip());
        param.setIsTvod(item.getTvod());
        param.setPlayEpisode(item.getStage());
        param.setPlayStartTime(0L);
        param.setVideoType(item.getKindId());
        param.setVideoId(item.getMediaDetailId());
        param.setShowType(showType);
        mJumpConfig.setParam(param);
        return mJumpConfig;
    }

    /**
     * Same fields as buildRecommendEpisodeJump, except that playEpisode comes from getTime and no
     * play URL is set.
     */
    public static JumpConfig buildRecommendTimeJump(PlayDetailRecommend item, String showType) {
        JumpConfig mJumpConfig = new JumpConfig();
        mJumpConfig.setType(5);
        IQiyiJumpParam param = new IQiyiJumpParam();
        param.setAlbumId(item.getJumpConfig().getVideoId());
        param.setTvId(item.getJumpConfig().getEpisodeId());
        param.setIsVip(item.getVip());
        param.setIsTvod(item.getTvod());
        param.setPlayEpisode(item.getTime());
        param.setPlayStartTime(0L);
        param.setVideoType(item.getKindId());
        param.setVideoId(item.getMediaDetailId());
        param.setShowType(showType);
        mJumpConfig.setParam(param);
        return mJumpConfig;
    }
    /**
     * Null or empty text becomes "". A non-empty playEpisode is appended only for showType "2" or
     * "3". With "2", "Title" and episode "12" give "Title 第12集"; with "3", the episode goes
     * through DateUtils.formatDateWithSuffix. Any other showType, or an empty episode, returns the
     * text unchanged, and config must be non-null.
     */
    public static String appendEpisodeSuffix(String text, IQiyiJumpParam config) {
        String result = StringUtils2.isEmpty(text) ? "" : text;

        if (!StringUtils2.isEmpty(config.getPlayEpisode())) {
            if ("2".equals(config.getShowType())) {
                result +=" 第"+config.getPlayEpisode()+"集";
            } else if ("3".equals(config.getShowType())) {
                result+=" 第"+ DateUtils.INSTANCE.formatDateWithSuffix(config.getPlayEpisode());
            }
        }
        return result;
    }
    /**
     * Follows exactly the same formatting rules as the two-argument form above.
     */
    public static String appendEpisodeSuffix(String text, IQiyiJumpParam config, int playState) {
        String result = StringUtils2.isEmpty(text) ? "" : text;

        if (!StringUtils2.isEmpty(config.getPlayEpisode())) {
            if ("2".equals(config.getShowType())) {
                result +=" 第"+config.getPlayEpisode()+"集";
            } else if ("3".equals(config.getShowType())) {
                result+=" 第"+ DateUtils.INSTANCE.formatDateWithSuffix(config.getPlayEpisode());
            }
        }
        return result;
    }

    /**
     * News items carry no episode or paid flags: vip and tvod are fixed at 0, playEpisode is empty
     * so appendEpisodeSuffix adds nothing, and showType is left unset.
     */
    public static JumpConfig buildNewsJump(NewsItemEntity item) {
        JumpConfig mJumpConfig = new JumpConfig();
        mJumpConfig.setType(5);
        IQiyiJumpParam param = new IQiyiJumpParam();
        param.setAlbumId(item.getIqyid());
        param.setTvId(item.getIqyepid());
        param.setIsVip(0);
        param.setIsTvod(0);
        param.setPlayEpisode("");
        param.setPlayStartTime(0L);
        param.setVideoType(item.getCid());
        param.setVideoId(item.getId());

        mJumpConfig.setParam(param);
        return mJumpConfig;
    }
}
