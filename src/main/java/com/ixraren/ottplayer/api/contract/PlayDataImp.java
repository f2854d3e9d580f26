/*
 * Builds a player data-source builder for one video by turning an asynchronous play-API request
 * into a blocking call. getPlayBuilder fills vid or carousel_sid into the request map and waits on
 * a latch for the XML result. It then parses the XML, maps error codes to specific exceptions, and
 * chooses a definition, DRM flag and start and end positions. The result is handed to
 * EpgDataSourceBuilderImpl as a MediaPlayInfo. The calling thread blocks until onGetUrls or
 * onException counts the latch down.
 */
package com.ixraren.ottplayer.api.contract;

import android.text.TextUtils;

import com.ixraren.ottplayer.entity.play.PlayHandleObj;
import com.ixraren.xplayer.DataServiceMgr;
import com.ixraren.xplayer.utils.PlayUrlUtils;
import com.ixraren.protocols.DataConfig;
import com.ixraren.protocols.databean.EndPos;
import com.ixraren.protocols.databean.MediaPlayInfo;
import com.ixraren.protocols.databean.StartPos;
import com.ixraren.dataservice.entity.play.UpperPlayObj;
import com.ixraren.protocols.datasource.DataCallback;
import com.ixraren.protocols.datasource.IEpgPlayData;
import com.ixraren.protocols.datasource.impl.EpgDataSourceBuilderImpl;
import com.ixraren.protocols.exception.DataServiceException;
import com.ixraren.ottplayer.player.exception.PlayXmlInvalidException;
import com.ixraren.protocols.exception.PlayXmlNullException;
import com.ixraren.protocols.exception.UserPaymentException;
import com.ixraren.ottplayer.player.exception.XmlParseException;
import com.ixraren.protocols.iplayer.IPlayer;
import com.ixraren.protocols.iplayer.MediaType;
import com.ixraren.protocols.utils.LogUtils;
import com.ixraren.protocols.utils.RightsUtil;
import com.ixraren.ottplayer.util.SettingPreferenceUtils;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

import lombok.SneakyThrows;

public class PlayDataImp implements IEpgPlayData {
    /**
     * When true, an admin user gets trial videos without the trial end position; see the probation
     * branch.
     */
    public static boolean disableProbation;
    public static String PKG_NAME;

    @SneakyThrows
    @Override
    public EpgDataSourceBuilderImpl getPlayBuilder(final HashMap<String, String> requestMap, final String vvid, final String sourceUrl, IPlayer.Definition definition, int currentScaleIndex, int seekPos) {
        LogUtils.d("PlayDataImp", "[PlayDataImp][setThirdBuilderInfo()]");
        final CountDownLatch latch = new CountDownLatch(1);
        // 将异步回调转换为同步
        final PlayHandleObj playHandle = new PlayHandleObj();
        // 轮播接口下直播传carousel_sid，否则传vid
        if (DataConfig.sn_carousel_api && Integer.parseInt(requestMap.get("PLAY_TYPE")) == 1) {
            if (!TextUtils.isEmpty(requestMap.get("isLive")) && "true".equals(requestMap.get("isLive"))){
                requestMap.put("carousel_sid", sourceUrl);
                requestMap.put("vid","");
            }else{
                requestMap.put("carousel_sid", "");
                requestMap.put("vid", sourceUrl);
            }
        } else {
            requestMap.put("carousel_sid", "");
            requestMap.put("vid", sourceUrl);
        }
        // Slot 0 flags an exception, slot 1 holds its message, slot 2 the result code; an array
        // lets the anonymous callback write values the outer method reads after the latch.
        final Object[] results = {false, "", 0};// 是否异常|异常信息|结果码
        // 获取xml数据
        DataServiceMgr.getPlayApiInThread(vvid, requestMap, new DataCallback() {
            @Override
            public void onGetUrls(long param, long handle, String xml, String url) {
                playHandle.playXml = xml;
                playHandle.originUrl = url;
                playHandle.handle = handle;
                results[2] = param;
                latch.countDown();
            }

            @Override
            public void onException(String errorMsg) {
                results[0] = true;
                results[1] = errorMsg;
                latch.countDown();

            }
        }, definition.ordinal(), seekPos);

        // On interruption the interrupt flag is restored and the InterruptedException is rethrown,
        // undeclared thanks to @SneakyThrows.
        try {
            latch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw e;
        }
        // An exception with a null message falls through to the empty-XML check below, which then
        // throws PlayXmlNullException.
        if ((Boolean) results[0] && results[1] != null) {
            throw new DataServiceException((String) results[1]);
        } else if (TextUtils.isEmpty(playHandle.playXml)) {
            throw new PlayXmlNullException("" + results[2], "api获取play接口返回的xml数据为null，程序异常");
        }
        // 解析xml数据
        UpperPlayObj playObj = PlayUrlUtils.parsePlayInfoXml(playHandle.handle, playHandle.playXml, playHandle.originUrl, requestMap);

        if (playObj == null) {
            throw new NullPointerException("getplayBuilder method exception because playObj is null");
        }

        playObj.result_code = (long) results[2];

        // Code -1 is a parse error and any code other than 3 is invalid XML. Code 3 goes on,
        // except when the video is not type 3, pt and fdn are both 1 and canTrail is 2 or 3; that
        // case throws UserPaymentException.
        if (playObj.error != null) {
            if (playObj.error.code == -1) {
                throw new XmlParseException("" + playObj.error.code, playObj.error.msg);
            } else if (playObj.error.code != 3) {
                throw new PlayXmlInvalidException("" + playObj.error.code, playObj.error.msg);
            } else if (!playObj.videoType.equals("3") && playObj.pt == 1 && playObj.fdn == 1 && ((playObj.canTrail == 2) || (playObj.canTrail == 3))) {
                throw new UserPaymentException("" + playObj.error.code, "该节目为付费节目,暂无观看权益");
            }
        }

        playObj.vvid = vvid;

        //封装数据
        EpgDataSourceBuilderImpl epgDataSourceBuilder = new EpgDataSourceBuilderImpl();
        epgDataSourceBuilder.requestMap = requestMap;

        MediaPlayInfo mediaPlayInfo = new MediaPlayInfo();
        mediaPlayInfo.playObj = playObj;
        mediaPlayInfo.sourceUrl = sourceUrl;

        // Non-empty URL lists are reshaped by dressFtlist against the number of Definition values;
        // an empty list passes through and trips the check below.
        if (playObj.urls != null && playObj.urls.size() != 0) {
            LogUtils.d("PlayDataImp", "playObj.urls:" + playObj.urls.toString());
            mediaPlayInfo.urls = SettingPreferenceUtils.dressFtlist(playObj.urls, IPlayer.Definition.values().length);
            mediaPlayInfo.url = playHandle.originUrl;

        } else {

            mediaPlayInfo.urls = playObj.urls;

        }

        if (mediaPlayInfo.urls == null || mediaPlayInfo.urls.size() == 0) {
            throw new PlayXmlNullException("" + results[2], "api获取play接口返回的xml数据异常，urls为空");
        }
        // get ft and mode by preferred setting
        if (DataConfig.ftPriorityMode == DataConfig.FtPriorityMode.PREFERENCE_FIRST) {
            mediaPlayInfo.currentFt = SettingPreferenceUtils.rectifyFt(definition, mediaPlayInfo.urls);
        }
        if (DataConfig.ftPriorityMode == DataConfig.FtPriorityMode.FIT_TOP) {
            mediaPlayInfo.currentFt = mediaPlayInfo.urls.lastKey();

        }
        if (DataConfig.ftPriorityMode == DataConfig.FtPriorityMode.FIT_LOW) {
            mediaPlayInfo.currentFt = mediaPlayInfo.urls.firstKey();

        }
        if (DataConfig.ftPriorityMode == DataConfig.FtPriorityMode.SPECIFY) {
            mediaPlayInfo.currentFt = SettingPreferenceUtils.rectifyFt(DataConfig.defaultFt, mediaPlayInfo.urls);

        }
        // Runs after the mode choice and overrides it with the default definition whenever
        // isFtIdentification rejects the requested one.
        if (!RightsUtil.isFtIdentification(definition, mediaPlayInfo.urls)) {
            //DRM非【鉴权标清】和非【鉴权高清】当前设置的清晰度强制转为清晰度
            mediaPlayInfo.currentFt = SettingPreferenceUtils.rectifyFt(DataConfig.defaultFt, mediaPlayInfo.urls);
        }

        mediaPlayInfo.currentScaleIndex = currentScaleIndex;
        // videoType 3 marks VOD and anything else is live; isDrm reads the drm field of the URL
        // entry for the chosen definition.
        mediaPlayInfo.mediaType = playObj.videoType.equals("3") ? MediaType.VOD : MediaType.LIVE;
        mediaPlayInfo.isDrm = "1".equals(mediaPlayInfo.urls.get(mediaPlayInfo.currentFt).drm);
        // A seekPos of 0 or more on a live stream means time-shift playback from that position; a
        // negative value starts with no position.
        if (mediaPlayInfo.mediaType == MediaType.LIVE && seekPos >= 0) {
            //直播回看
            mediaPlayInfo.startPos = StartPos.LIVE_SHIFT_SEEK.setValue(seekPos);
        } else {
            mediaPlayInfo.startPos = StartPos.NULL;
        }

        if (playObj.isProtationVideo()) {
            // 试看节目从头播放
            mediaPlayInfo.startPos = StartPos.NULL.setValue(0);
            // 仅在禁用试看且为管理员时不限制试看时长
            if (!disableProbation || !RightsUtil.isAdmin()) {
                mediaPlayInfo.endPos = EndPos.PROBATION.setValue((int) playObj.fd);
            }
        } else {

            if (mediaPlayInfo.mediaType == MediaType.VOD && (playObj.startTime > 0 || playObj.endTime > 0)) {
                mediaPlayInfo.hasHeadOrTail = true;
            }

            // Head skipping needs a VOD with startTime above 0, the skip preference on and no
            // start position above 0; for example startTime 90 and endTime 1300 give seekType 3,
            // start 90 and end 1300.
            if (playObj.startTime > 0 && SettingPreferenceUtils.getSkipReference() && mediaPlayInfo.startPos.getValue() <= 0 && mediaPlayInfo.mediaType == MediaType.VOD) {
                mediaPlayInfo.seekType = 3;
                mediaPlayInfo.startPos = StartPos.HEAD_START.setValue((int) playObj.startTime);
                mediaPlayInfo.endPos = EndPos.TAIL.setValue((int) playObj.endTime);
            }

        }
        // The builder is initialised with the play info and the original source URL, in that
        // order.
        epgDataSourceBuilder.init(new Object[]{mediaPlayInfo, sourceUrl});
        return epgDataSourceBuilder;
    }
}
