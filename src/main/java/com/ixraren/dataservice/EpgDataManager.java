/*
 * Receives request messages through update, turns each one into network, database or builder work,
 * and reports results back to its own observers as Msg objects such as DATA_BUILDER_SUCCESS,
 * DATA_VIDEOBAEN_SUCCESS and DATA_LOAD_FAIL. The flow has two stages. First, getDetail uses
 * PLAY_TYPE and the DataConfig flags to load either a detail or one of three carousel lists: SN,
 * EPG or OTT. Then channel switches and program selections lead to getEpgBuilderByPlayId or
 * playCarouseProgram, which build a data source builder plus VideoProps on a worker thread. State
 * shared across calls is the SN channel override, the in-flight SN request, the per-station OTT
 * program list cache, the last VideoProps and whether the last playback completed. Results reach
 * observers either on the calling thread or, through sendMsg, on a fresh thread, and most failures
 * copy PLAY_TYPE, appid and userType from the params map into the message.
 */
package com.ixraren.dataservice;

import android.content.Context;
import android.text.TextUtils;

import com.ixraren.dataservice.api.auth.ThirdProofUtils;
import com.ixraren.dataservice.api.c.a.VideoDetailCallback;
import com.ixraren.dataservice.api.carousel.CarouselDataImp;
import com.ixraren.dataservice.api.carousel.EpgLooplInfoCallback;
import com.ixraren.dataservice.api.carousel.OTTCarouselChannelDataImp;
import com.ixraren.dataservice.api.carousel.OTTCarouselProgramDataImp;
import com.ixraren.dataservice.api.carousel.SNCarouselDataImp;
import com.ixraren.dataservice.api.carousel.SNEpgLooplInfoCallback;
import com.ixraren.dataservice.api.carousel.contract.OTTCarouselInfoCallback;
import com.ixraren.dataservice.entity.transaction.QueryResultBean;
import com.ixraren.dataservice.epg.data.loader.IVideoLoader;
import com.ixraren.dataservice.epg.data.loader.impl.VideoLoaderImpl;
import com.ixraren.ottplayer.data.remote.RemoteDataReaderListener;
import com.ixraren.protocols.DataConfig;
import com.ixraren.protocols.Msg;
import com.ixraren.protocols.MsgCode;
import com.ixraren.protocols.databean.EndPos;
import com.ixraren.protocols.databean.MediaPlayInfo;
import com.ixraren.protocols.databean.VideoProps;
import com.ixraren.ottplayer.data.bean.CarsoulProgramListBean;
import com.ixraren.ottplayer.data.bean.ListVideoBean;
import com.ixraren.protocols.databean.epg.bean.LiveIdDataBean;
import com.ixraren.ottplayer.data.bean.LoadingVideoInfo;
import com.ixraren.protocols.databean.epg.bean.OTTCarouselChannelListBean;
import com.ixraren.protocols.databean.epg.bean.OTTCarouselProgramListBean;
import com.ixraren.protocols.databean.epg.bean.SNCarouselProgramListBean;
import com.ixraren.ottplayer.data.bean.SimpleVideoBean;
import com.ixraren.ottplayer.data.bean.VideoBean;
import com.ixraren.ottplayer.data.bean.WatchHistory;
import com.ixraren.protocols.datasource.AbstractDataBuilder;
import com.ixraren.protocols.datasource.impl.EpgDataSourceBuilderImpl;
import com.ixraren.protocols.datasource.impl.StandardUrlBuilderImpl;
import com.ixraren.ottplayer.player.error.ApiError;
import com.ixraren.ottplayer.player.error.NetError;
import com.ixraren.ottplayer.player.error.Type;
import com.ixraren.protocols.exception.BaseCodeException;
import com.ixraren.ottplayer.player.exception.PlayParameterErrorException;
import com.ixraren.protocols.iplayer.IPlayer;
import com.ixraren.protocols.logger.Logger;
import com.ixraren.protocols.msgmodle.IObserver;
import com.ixraren.protocols.msgmodle.Observable;
import com.ixraren.protocols.utils.LogUtils;
import com.ixraren.ottplayer.util.SettingPreferenceUtils;
import com.ixraren.ottplayer.util.VideoUtil;

import java.util.HashMap;
import java.util.UUID;

/**
 * <p>Description: the class is mainly for epg.</p>
 */

public class EpgDataManager extends Observable implements IObserver<Msg> {

    public static final String TAG = "EpgDataManager";

    /**
     * Records whether the last PLAYER_FSM_COMPLETED ended playback for real; it is false when the
     * end position is PROBATION. The watch-record thread in update copies it into the saved
     * history, so a record saved after a probation stop is marked incomplete.
     */
    private boolean onCompletion = false;

    /**
     * VideoProps produced by the most recent confirmBuilderByBean. It is written and read only
     * inside videoPropsLock, so each builder is paired with the props made for it even when two
     * builder threads overlap.
     */
    private VideoProps videoProps;

    /**
     * Guards videoProps. getEpgBuilderByPlayId holds it across building and reading, so another
     * thread cannot replace the props between those two steps.
     */
    private final Object videoPropsLock = new Object();

    /**
     * Cache of OTT SDK program lists keyed by station id. It is filled on the first successful
     * network fetch in ottSelectCarouseChannelWithStationId. Later requests for the same station
     * reuse the cached list and only rewind its play position. Entries are never removed in this
     * class.
     */
    private HashMap<String, OTTCarouselProgramListBean> carouseProgramListMap = new HashMap<String, OTTCarouselProgramListBean>();

    /**
     * Channel id chosen ahead of an SN list load through PRE_SELECT_CAROUSE_CHANNEL; zero means no
     * override. getDetail clears it before each SN load, and the SN success callback prefers it
     * over the requested or stored id.
     */
    private int preSelectedChannel = 0;

    // snlive
    private SNCarouselDataImp snCarousel;

    /**
     * Builds a standard URL builder for a plain video id and posts it as DATA_BUILDER_SUCCESS on a
     * new thread. When the id carries the ad prefix, the builder info is marked viewType 3 and
     * receives the engine and scale indexes directly. In every case init gets the id with the
     * prefix removed plus both indexes as strings; engIndex 2 and scale 1 become "2" and "1". A
     * null id skips the prefix branch.
     */
    public void getStandardBuilder(String videoId, int engIndex, int currentScaleIndex) {
        AbstractDataBuilder  builder = new StandardUrlBuilderImpl();
        if (videoId != null && videoId.startsWith("pptv&ad:")) {
                builder.mInfo.viewType = 3 ;
                builder.mInfo.engIndex = engIndex;
                builder.mInfo.currentScaleIndex=currentScaleIndex;

        }
        // filterUrl must run after the prefix test above, because the stripped id no longer shows
        // whether the request was an ad.
        builder.init(new Object[] { filterUrl(videoId),engIndex+"",currentScaleIndex+"" });
        Msg msg = new Msg();
        msg.msgCode = MsgCode.DATA_BUILDER_SUCCESS;
        msg.obj = builder;
        sendMsg(msg);
    }

    /**
     * for sn carousel 切换频道后，播放response返回的第一个视频
     */
    public synchronized void snepgSelectCarouseChannel(HashMap params, VideoBean videoBeans, int index,
                                                       IPlayer.Definition definition, int engIndex, Context context) {

        LogUtils.v(TAG,"[EpgDataManager][snepgSelectCarouseChannel  getchannel size is "+ videoBeans.getSnCarouselProgramListBean().getCurrentCategory().getCarousels().size()+", with pos "+index+".]");

        // Switches the SN carousel to the channel at index in the current category and plays that
        // channel's current program. An out-of-range index, or a channel with an empty program
        // list, still passes the index to setCurrentChannelPosition. It then posts DATA_LOAD_FAIL
        // with real code 4000, tagged downlinechannel, instead of playing. With 5 channels, index
        // 5 or -1 fails, and so does index 2 if its list is empty.
        int channelSize = videoBeans.getSnCarouselProgramListBean().getCurrentCategory().getCarousels().size();

        // The range tests come first, and || short-circuits, so get(index) is reached only for an
        // index inside the list.
        if(index >= channelSize || index < 0 || videoBeans.getSnCarouselProgramListBean().getCurrentCategory().getCarousels().get(index).getList().size() < 1) {
            // 切换的频道节目单为空，请切换其它频道看~
            videoBeans.getSnCarouselProgramListBean().getCurrentCategory().setCurrentChannelPosition(index);
            NetError error = new NetError();
            error.code_type = Type.TYPE_CONN;
            error.urlEnum = "L1";
            error.code_real = 4000;
            error.msg = "\u8282\u76ee\u5355\u4e3a\u7a7a\uff0c\u8bf7\u5207\u6362\u5176\u5b83\u9891\u9053\u89c2\u770b~";
            Msg msg = new Msg();
            msg.msgCode = MsgCode.DATA_LOAD_FAIL;
            msg.arg1 = 4000;
            msg.obj = error;
            msg.str1 = (String) params.get("PLAY_TYPE");
            msg.obj2 = params.get("userType");
            msg.obj3 = params.get("appid");
            msg.obj4 = "downlinechannel";
            setChanged();
            notifyObservers(msg);
            return;
        }

        // resetCurrPlayPos is called before getCurrentProgram, so the program chosen reflects the
        // reset position rather than wherever this channel was left earlier.
        videoBeans.getSnCarouselProgramListBean().getCurrentCategory().setCurrentChannelPosition(index);
        int channelId = videoBeans.getSnCarouselProgramListBean().getCurrentCategory().getCurrentChannel().getId();

        videoBeans.getSnCarouselProgramListBean().getCurrentCategory().getCurrentChannel().resetCurrPlayPos();

        // The channel id is saved before the builder thread starts, so the selection is stored
        // even if building later fails.
        SettingPreferenceUtils.saveOttepgChannelId(String.valueOf(channelId));
        // cacheType -1 is passed on every channel-switch path in this class; only
        // DATA_GET_EPGBUILDER_BY_ID forwards a caller-supplied cache type.
        getEpgBuilderByPlayId(params, videoBeans, videoBeans.getSnCarouselProgramListBean().getCurrentCategory().getCurrentChannel().getCurrentProgram(), definition, engIndex, -1, context);
    }


    /**
     * for ott carousel 切换频道后，再播放返回的第一个位置的视频
     */
    public synchronized void ottepgSelectCarouseChannel(HashMap params, VideoBean videoBeans, int index,
                                                        IPlayer.Definition definition, int engIndex, Context context) {
        // Switches the OTT carousel to channel index in the current category. A negative index
        // fails at once with code 4000, tagged downlinechannel. An index past the end only logs
        // and returns, so observers get no message at all. For a valid index the program list is
        // taken from the channel, then from the per-channel cache in the list data, and is fetched
        // over the network only when both are missing.
        LogUtils.v(TAG,"ottepgSelectCarouseChannel setCurrentChannel index is "+ index);
        if(index < 0) {
            // 轮播节目单数据非法，或者已经下线
            NetError error = new NetError();
            error.code_type = Type.TYPE_CONN;
            error.urlEnum = "L1";
            error.code_real = 4000;
            error.msg = "\u8f6e\u64ad\u8282\u76ee\u5355\u6570\u636e\u975e\u6cd5\uff0c\u6216\u8005\u5df2\u7ecf\u4e0b\u7ebf";
            Msg msg = new Msg();
            msg.msgCode = MsgCode.DATA_LOAD_FAIL;
            msg.obj = error;
            msg.str1 = (String) params.get("PLAY_TYPE");
            msg.obj2 = params.get("userType");
            msg.obj3 = params.get("appid");
            msg.obj4 = "downlinechannel";
            setChanged();
            notifyObservers(msg);
            return;
        }

        int channelSize = videoBeans.getOTTCarsouChannelListBean().getData().getCurrentCategory().getList_channel().size();
        int channelId;
        if(index < channelSize) {
            // 节目单正常
            // 切换之前判断是不是已经拿到播放单
            videoBeans.getOTTCarsouChannelListBean().getData().getCurrentCategory().setCurrentChannelPos(index);
            channelId = videoBeans.getOTTCarsouChannelListBean().getData().getCurrentCategory().getCurrentChannel().getChannel_id();
            OTTCarouselProgramListBean carosuelProgramListBean = videoBeans.getOTTCarsouChannelListBean().getData().getCurrentCategory().getCurrentChannel().getCarsoulProgramListBean();
            // The fallback lookup uses the channel id as a string key, the same key
            // addOTTProgramListBean receives in the network callback below. The result is attached
            // to the channel, so the next switch finds it directly.
            if(carosuelProgramListBean == null) {
                carosuelProgramListBean = videoBeans.getOTTCarsouChannelListBean().getData().getOTTProgramListBean(String.valueOf(channelId));
                videoBeans.getOTTCarsouChannelListBean().getData().getCurrentCategory().getCurrentChannel().setCarsoulProgramListBean(carosuelProgramListBean);
            }
            if(carosuelProgramListBean != null) {
                // 已经拿到节目单数据  直接播放选中的台网联动的视频
                SettingPreferenceUtils.saveOttepgChannelId(String.valueOf(videoBeans.getOTTCarsouChannelListBean().getData().getCurrentCategory().getCurrentChannel().getChannel_id()));
                SettingPreferenceUtils.saveOttepgCategoryId(String.valueOf(videoBeans.getOTTCarsouChannelListBean().getData().getCurrentCategory().getCategory_id()));
                // This resets the list attached to the channel, which at this point is the same
                // object as carosuelProgramListBean because a missing one was just attached.
                videoBeans.getOTTCarsouChannelListBean().getData().getCurrentCategory().getCurrentChannel().getCarsoulProgramListBean().getData().resetCurrPlayPos();
                SimpleVideoBean simpleVideoBean = videoBeans.getOTTCarsouChannelListBean().getData().getCurrentCategory().getCurrentChannel().getCurrentProgram();
                // OTT lists mark an ad with videoType 1. An ad is not built here;
                // DATA_PREPARE_CAROUSE_AD is posted instead, while the EPG carousel path makes the
                // same decision on videoType 3.
                if(simpleVideoBean.videoType == 1) {
                    // 是广告
                    Msg msg = new Msg();
                    msg.msgCode = MsgCode.DATA_PREPARE_CAROUSE_AD;
                    setChanged();
                    notifyObservers(msg);
                } else {
                    getEpgBuilderByPlayId(params, videoBeans, simpleVideoBean,
                            definition, engIndex, -1, context);
                }
                return;
            } else {
                // 没有拿到节目单数据， 请求数据
                new OTTCarouselProgramDataImp().getOTTCarouselProgramListInfo(channelId, new OTTCarouselInfoCallback() {
                    @Override
                    public void onSuccess(Object responsedata) {
                        // The fetched list is stored both on the channel and in the list data's
                        // per-channel cache under the channel id, so the next switch to this
                        // channel takes the cached branch above.
                        videoBeans.getOTTCarsouChannelListBean().getData().getCurrentCategory().getCurrentChannel().setCarsoulProgramListBean((OTTCarouselProgramListBean)responsedata);
                        videoBeans.getOTTCarsouChannelListBean().getData().addOTTProgramListBean(videoBeans.getOTTCarsouChannelListBean().getData().getCurrentCategory().getCurrentChannel().getChannel_id()+"", (OTTCarouselProgramListBean)responsedata);
                        SettingPreferenceUtils.saveOttepgChannelId(String.valueOf(videoBeans.getOTTCarsouChannelListBean().getData().getCurrentCategory().getCurrentChannel().getChannel_id()));
                        SettingPreferenceUtils.saveOttepgCategoryId(String.valueOf(videoBeans.getOTTCarsouChannelListBean().getData().getCurrentCategory().getCategory_id()));
                        videoBeans.getOTTCarsouChannelListBean().getData().getCurrentCategory().getCurrentChannel().getCarsoulProgramListBean().getData().resetCurrPlayPos();
                        SimpleVideoBean simpleVideoBean = videoBeans.getOTTCarsouChannelListBean().getData().getCurrentCategory().getCurrentChannel().getCurrentProgram();
                        if(simpleVideoBean.videoType == 1) {
                            // 是广告
                            Msg msg = new Msg();
                            msg.msgCode = MsgCode.DATA_PREPARE_CAROUSE_AD;
                            setChanged();
                            notifyObservers(msg);
                        } else {
                            getEpgBuilderByPlayId(params, videoBeans, simpleVideoBean,
                                    definition, engIndex, -1, context);
                        }
                    }

                    @Override
                    public void onFailed(NetError netError) {
                        // Network failures keep the loader's NetError and are tagged
                        // switchchannel, which sets them apart from the downlinechannel failures
                        // above.
                        Msg msg = new Msg();
                        msg.msgCode = MsgCode.DATA_LOAD_FAIL;
                        msg.obj = netError;
                        msg.str1 = (String) params.get("PLAY_TYPE");
                        msg.obj2 = params.get("userType");
                        msg.obj3 = params.get("appid");
                        msg.obj4 = "switchchannel";
                        setChanged();
                        notifyObservers(msg);
                    }
                });
            }
        } else {
            LogUtils.v(TAG,"ottepgSelectCarouseChannel ottepgSelectCarouseChannel getList_channel size is "+ channelSize);
            return;
        }

    }

    /**
     * 切换频道后，再播放返回的第一个位置的视频
     */
    public synchronized void epgSelectCarouseChannel(HashMap params, VideoBean videoBeans, int index,
                                                     IPlayer.Definition definition, int engIndex, Context context) {
        // Switches the EPG carousel to the channel at index and plays its current program, or
        // posts DATA_PREPARE_CAROUSE_AD when that program has videoType 3. Unlike the SN and OTT
        // variants there is no range check, so index must be a valid position in getData(). The
        // station id read from that position is saved with saveChannelId.
        LogUtils.v(TAG,"[EpgDataManager][epgSelectCarouseChannel]");
        videoBeans.getCarsouProgramListBean().setCurrentChannelPos(index);
        int channelId = videoBeans.getCarsouProgramListBean().getData().get(index).getStation_id();
        // The channel bean is looked up again by the station id just read, so the reset targets
        // the bean registered under that id.
        videoBeans.getCarsouProgramListBean().getChannelBeanWithId(channelId).resetCurrPlayPos();
        SettingPreferenceUtils.saveChannelId("" + channelId);
        if(videoBeans.getCarsouProgramListBean().getCurrentChannel().getCurrentProgram().videoType == 3) {
            Msg msg = new Msg();
            msg.msgCode = MsgCode.DATA_PREPARE_CAROUSE_AD;
            setChanged();
            notifyObservers(msg);
        } else {
            getEpgBuilderByPlayId(params, videoBeans, videoBeans.getCarsouProgramListBean().getCurrentChannel().getCurrentProgram()
                    , definition, engIndex, -1, context);
        }
    }

    /**
     * for ott carousel sdk callback
     */
    public synchronized void ottSelectCarouseChannelWithStationId(final boolean direct, final HashMap params,
                                                                  String sourceId, String channelKey,
                                                                  final String version,
                                                                  String stationId, final String channelTitle,
                                                                  IPlayer.Definition definition, int engIndex, Context context, final Object userdata) {
        // get program list, call back, and then get epgbuilder
        LogUtils.i("PLAYER--", "[EpgDataManager][ottSelectCarouseChannelWithStationId] stationId = " + stationId);

        // Serves an OTT SDK request for one station's program list and, when direct is true, also
        // plays the list's current program. An empty station id returns with no message. Each
        // successful path first posts DATA_OTT_CAROUSE_PROGRAM_CALLBACK and then plays. A failed
        // fetch posts DATA_LOAD_FAIL when direct is true, and a callback with a null list when it
        // is false.
        if (TextUtils.isEmpty(stationId)) { return; }

        final OTTCarouselProgramListBean programListBean = carouseProgramListMap.get(stationId);
        if (programListBean == null) {
            // 走网络
            LogUtils.i("PLAYER--", "[EpgDataManager][ottSelectCarouseChannelWithStationId] to request with net");
            // The two gateway values are optional and default to empty strings when params lacks
            // them or is null.
            String ssgwChannel = "";
            String ssgwSign = "";
            if (params != null) {
                if (params.containsKey("ssgw-channel")) {
                    ssgwChannel = (String) params.get("ssgw-channel");
                }
                if (params.containsKey("ssgw-sign")) {
                    ssgwSign = (String) params.get("ssgw-sign");
                }
            }
            final String finalStationId = stationId;
            new OTTCarouselProgramDataImp().getOttSDkCarouseProgramListInfo(sourceId, channelKey, finalStationId, version, ssgwChannel, ssgwSign, new OTTCarouselInfoCallback() {
                @Override
                public void onSuccess(Object obj) {
                    LogUtils.i("PLAYER--", "[EpgDataManager][ottSelectCarouseChannelWithStationId] to request with net success");
                    OTTCarouselProgramListBean listbean = (OTTCarouselProgramListBean)obj;
                    listbean.getData().resetCurrPlayPos();
                    listbean.channelTitle = channelTitle;
                    // The caller's title and the station id are stamped onto the list before
                    // caching, so cached entries carry them into later callbacks.
                    listbean.channelId = finalStationId;
                    carouseProgramListMap.put(finalStationId, listbean);
                    listbean.getData().resetCurrPlayPos(); // 每次重新开始都从第一个开始播放
                    // direct is mapped to arg1 0 and non-direct to 1, the same convention update
                    // uses for the arg1 of DATA_PLAY_CAROUSE_CHANNEL.
                    callBackCarouseProgram(listbean, direct ? 0 : 1, userdata);
                    if (direct) {
                        // 播放
                        SimpleVideoBean currentProgram = listbean.getData().getCurrentProgram();
                        LogUtils.i("PLAYER--", "[EpgDataManager][ottSelectCarouseChannelWithStationId] to play program with currentProgram=" + currentProgram.toString());
                        playCarouseProgram(currentProgram, params, context, definition, engIndex, finalStationId, channelTitle);
                    }
                }

                @Override
                public void onFailed(NetError netError) {
                    LogUtils.i("PLAYER--", "[EpgDataManager][ottSelectCarouseChannelWithStationId] to request with net failed");
                    if (direct) {
                        Msg msg = new Msg();
                        msg.msgCode = MsgCode.DATA_LOAD_FAIL;
                        msg.obj = netError;
                        msg.str1 = (String) params.get("PLAY_TYPE");
                        msg.obj3 = params.get("appid");
                        msg.obj2 = params.get("userType");
                        setChanged();
                        notifyObservers(msg);
                    } else {
                        callBackCarouseProgram(null, 1, userdata);
                    }
                }
            });
        } else {
            // 走缓存
            LogUtils.i("PLAYER--", "[EpgDataManager][ottSelectCarouseChannelWithStationId] to request with cache");
            // A cached list is rewound each time it is reused, so repeated selections of one
            // station start from the same point as a fresh fetch.
            programListBean.getData().resetCurrPlayPos();
            callBackCarouseProgram(programListBean, direct ? 0 : 1, userdata);
            if (direct) {
                // 播放
                playCarouseProgram(programListBean.getData().getCurrentProgram(), params, context, definition, engIndex, stationId, channelTitle);
            }
        }
    }


    /**
     * Posts DATA_GET_LOGO_COVER for a program, carrying the program's url field passed through
     * desToStr from ThirdProofUtils. If that conversion throws, the message is still posted with a
     * null obj, so observers must accept a missing cover. A null program posts nothing.
     */
    public void ottSdkGetLogoCoverMsg(SimpleVideoBean currentProgram) {
        if (currentProgram == null) { return; }
        LogUtils.i("PLAYER--","[EpgDataManager][ottSdkGetLogoCoverMsg][currentProgram :" + currentProgram.toString() + "]");
        Msg msg = new Msg();
        msg.msgCode = MsgCode.DATA_GET_LOGO_COVER;
        String cover = (String)currentProgram.url;
        try {
            msg.obj = ThirdProofUtils.getThirdProof().desToStr(cover);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setChanged();
        notifyObservers(msg);
    }

    /**
     * Posts DATA_VOD_LOGO_COVER with no payload; playCarouseProgram sends it for programs with
     * videoType 0.
     */
    public void ottSdkVodLogoCoverMsg() {
        LogUtils.i("PLAYER--","[EpgDataManager][ottSdkVodLogoCoverMsg]");
        Msg msg = new Msg();
        msg.msgCode = MsgCode.DATA_VOD_LOGO_COVER;
        setChanged();
        notifyObservers(msg);
    }

    /**
     * for ott carousel sdk callback
     */
    public synchronized void ottSdkGetChannelWithCategoryId(HashMap params, String version,
                                                            String sourceId, String channle_key) {
        // Requests the OTT SDK channel list. The source id, channel key and version are first
        // written into the caller's params map under ottepg_ keys, so the caller's map is changed
        // and any earlier values under those keys are overwritten. Success posts
        // DATA_OTT_CAROUSE_CHANNEL_CALLBACK with the list, and failure posts DATA_LOAD_FAIL.
        OTTCarouselChannelDataImp dataImp = new OTTCarouselChannelDataImp();
        params.put("ottepg_source_id", sourceId);
        params.put("ottepg_channel_key", channle_key);
        params.put("ottepg_version", version);
        dataImp.getOTTSDKCarouselChannelListInfo(params, new OTTCarouselInfoCallback() {

            @Override
            public void onSuccess(Object obj) {
                OTTCarouselChannelListBean channelListBean = (OTTCarouselChannelListBean)obj;
                callbackSdkCarouseChannel(channelListBean);
            }

            @Override
            public void onFailed(NetError netError) {
                Msg msg = new Msg();
                msg.msgCode = MsgCode.DATA_LOAD_FAIL;
                msg.obj = netError;
                msg.str1 = (String) params.get("PLAY_TYPE");
                msg.obj3 = params.get("appid");
                msg.obj2 = params.get("userType");
                setChanged();
                notifyObservers(msg);
            }
        });
    }

    /**
     * Wraps a channel list in DATA_OTT_CAROUSE_CHANNEL_CALLBACK and posts it on the current
     * thread.
     */
    private void callbackSdkCarouseChannel(OTTCarouselChannelListBean channelListBean) {
        Msg msg = new Msg();
        msg.msgCode = MsgCode.DATA_OTT_CAROUSE_CHANNEL_CALLBACK;
        msg.obj = channelListBean;
        setChanged();
        notifyObservers(msg);
    }


    /**
     * Plays one carousel program from the OTT SDK flow. Logo cover messages go out first on the
     * calling thread: videoType 2 sends DATA_GET_LOGO_COVER, videoType 0 sends
     * DATA_VOD_LOGO_COVER, and other types send neither. The query, id conversion and builder
     * setup then run on a new thread. An ad (videoType 1) posts DATA_PREPARE_CAROUSE_AD with arg1
     * 1, while the other ad messages in this class set no arg1. Any other program posts
     * DATA_BUILDER_SUCCESS with the builder and its VideoProps.
     */
    private void playCarouseProgram(final SimpleVideoBean program, final HashMap<String, String> params, final Context context, final IPlayer.Definition definition, final int engIndex,
                                    final String channelId, final String channelTitle) {
        LogUtils.i("PLAYER--", "[EpgDataManager][playCarouseProgram]");
        if (program == null) { return; }
        LogUtils.i("PLAYER--", "[EpgDataManager][playCarouseProgram][videoType] = " + program.videoType);

        // 如果是直播  走logo cover
        if(program.videoType == 2) {
            ottSdkGetLogoCoverMsg(program);
        } else if(program.videoType == 0) {
            ottSdkVodLogoCoverMsg();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // One new session id per play is given to both setBuilderInfo and setBaseProps,
                // tying the builder and its props together.
                final String videoSession = UUID.randomUUID().toString();
                try {
                    // getQueryResultBean runs before the ad test, so if it throws, even an ad
                    // program ends in DATA_LOAD_FAIL.
                    QueryResultBean queryResult = VideoUtil.getQueryResultBean(program);
                    VideoProps props = new VideoProps();
                    // 是广告
                    if(program.videoType == 1) {
                        Msg msg = new Msg();
                        msg.msgCode = MsgCode.DATA_PREPARE_CAROUSE_AD;
                        msg.arg1 = 1;
                        setChanged();
                        notifyObservers(msg);
                    } else {
                    // 是普通台网联动的视频
                        String encoderChannelId = ThirdProofUtils.getThirdProof().desToStr(queryResult.id);
                        queryResult.id = encoderChannelId;
                        EpgDataSourceBuilderImpl builder = VideoUtil.setBuilderInfo(queryResult, params, context, videoSession, definition, engIndex, -1);

                        // The props record the session and source URL, the carousel channel id and
                        // title, the ad fields from the builder's playObj, and EPG fields that
                        // include program.extra[4]. If extra has fewer than five entries, the
                        // exception falls into the catch below and becomes a DATA_LOAD_FAIL.
                        props.setBaseProps(videoSession, builder.mInfo.sourceUrl)
                                .setCarouselProps(channelId, channelTitle)
                                .setAdProps(builder.mInfo.playObj.clid, builder.mInfo.playObj.sectionId, "", builder.mInfo.playObj.sectionTitle)
                                .setEpgProps(builder.mInfo.sourceUrl, program.videoType + "", program.title, "", 5, builder.mInfo.playObj.duration,
                                        builder.mInfo.playObj.videoType, program.extra[4])
                                .setCollection(false);
                        Msg msg = new Msg();
                        msg.msgCode = MsgCode.DATA_BUILDER_SUCCESS;
                        msg.obj = builder;
                        msg.obj4 = props;
                        setChanged();
                        notifyObservers(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Each exception becomes a TYPE_API NetError tagged P1 with the code ApiError
                    // derives from it; a BaseCodeException also supplies its server code. Unlike
                    // getEpgBuilderByPlayId, the message keeps e.toString(), including the
                    // exception class name, and is posted on this worker thread rather than
                    // through sendMsg.
                    NetError error = new NetError();
                    error.code_type = Type.TYPE_API;
                    error.urlEnum = "P1";
                    int code_real = ApiError.getExceptionCode(e);
                    error.code_real = code_real;
                    if (e instanceof BaseCodeException) {
                        BaseCodeException codeException = (BaseCodeException) e;
                        error.serverCode = codeException.code;
                    }
                    error.msg = e.toString();
                    Msg msg = new Msg();
                    msg.msgCode = MsgCode.DATA_LOAD_FAIL;
                    msg.obj = error;
                    msg.str1 = params.get("PLAY_TYPE");
                    msg.obj3 = params.get("appid");
                    msg.obj2 = params.get("userType");
                    setChanged();
                    notifyObservers(msg);
                }
            }
        }).start();
    }

    /**
     * Posts DATA_OTT_CAROUSE_PROGRAM_CALLBACK with the list (null after a failed non-direct fetch)
     * and the direct flag as arg1, and returns the caller's data in obj8 unchanged.
     */
    private void callBackCarouseProgram(OTTCarouselProgramListBean listbean, int direct, Object useData) {
        Msg msg = new Msg();
        msg.msgCode = MsgCode.DATA_OTT_CAROUSE_PROGRAM_CALLBACK;
        msg.arg1 = direct;
        msg.obj = listbean;
        msg.obj8 = useData;
        setChanged();
        notifyObservers(msg);
    }

    /**
     * Removes the ad prefix from an id. replaceAll treats the prefix as a regular expression, but
     * it holds no special characters, so it matches literally and every occurrence is removed, not
     * only the leading one. Ids without the prefix, and null, are returned unchanged.
     */
    private String filterUrl(String url) {
        String result = url;
        if (url != null && url.startsWith("pptv&ad:")) {
            result = url.replaceAll("pptv&ad:", "");
        }
        LogUtils.d(TAG, "[filterUrl] url: " + url + " to " + result);
        return result;
    }

    /**
     * Builds the EPG data source for one program on a new thread. It first posts
     * VIEW_PROGRESS_WORK_START with arg1 0 and arg2 set to the numeric PLAY_TYPE. It then calls
     * confirmBuilderByBean under videoPropsLock and posts the builder with its VideoProps as
     * DATA_BUILDER_SUCCESS. A null builder means confirmBuilderByBean already posted its ad
     * messages, so nothing more is sent. A null videoBeans or a non-numeric PLAY_TYPE throws
     * inside the try and is reported as DATA_LOAD_FAIL.
     */
    private void getEpgBuilderByPlayId(final HashMap<String, String> map, final VideoBean videoBeans, final SimpleVideoBean program,
                                      final IPlayer.Definition definition, final int engIndex, final int cacheType, final Context context) {
        LogUtils.e(TAG, "[EpgDataManager][getEpgBuilderByPlayId]");
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    if (videoBeans == null) {
                        throw new PlayParameterErrorException("videoBean  data is invalid");
                    }
                    // 代表来自播控界面 进度条的控制以播控界面为准
                    Msg progressmsg = new Msg();
                    progressmsg.msgCode = MsgCode.VIEW_PROGRESS_WORK_START;
                    progressmsg.arg1 = 0;
                    progressmsg.arg2 = Integer.parseInt(map.get("PLAY_TYPE"));
                    // The progress message goes through sendMsg and runs on its own thread, so it
                    // is not guaranteed to reach observers before the DATA_VID_CONFIRMED that
                    // confirmBuilderByBean posts directly.
                    sendMsg(progressmsg);
                    final EpgDataSourceBuilderImpl builder;
                    final VideoProps props;
                    // The lock spans both the build and the read, because confirmBuilderByBean
                    // stores its props in the shared field. Without it, a build on another thread
                    // could overwrite the field, and this builder would be sent with another
                    // program's props.
                    synchronized (videoPropsLock) {
                        builder = confirmBuilderByBean(videoBeans, program, map, definition, engIndex, cacheType, context);
                        props = videoProps;
                    }

                    if (builder == null) {
                        LogUtils.e(TAG, "[EpgDataManager][confirmBuilderByBean is null][maybe is carousel Ad].");
                        return;
                    } else {
                        Msg msg = new Msg();
                        msg.msgCode = MsgCode.DATA_BUILDER_SUCCESS;
                        msg.obj = builder;
                        // props was read under videoPropsLock right after confirmBuilderByBean
                        // set videoProps.
                        msg.obj4 = props;
                        setChanged();
                        notifyObservers(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.e("PLAYER--", "Exception:" + e.toString());
                    NetError error = new NetError();
                    error.code_type = Type.TYPE_API;
                    error.urlEnum = "P1";
                    int code_real = ApiError.getExceptionCode(e);
                    error.code_real = code_real;
                    if (e instanceof BaseCodeException) {
                        BaseCodeException codeException = (BaseCodeException) e;
                        error.serverCode = codeException.code;
                    }
                    // The message defaults to the exception's own text and is replaced by a fixed
                    // string when ApiError classifies the real code as a network connection error.
                    error.msg = e.getMessage();
                    if (ApiError.isNetWorkConnectError(code_real)) {
                        error.msg = "\u7f51\u7edc\u73af\u5883\u5f02\u5e38";
                    }
                    Msg msg = new Msg();
                    msg.msgCode = MsgCode.DATA_LOAD_FAIL;
                    msg.obj = error;
                    msg.str1 = map.get("PLAY_TYPE");
                    msg.obj3 = map.get("appid");
                    msg.obj2 = map.get("userType");
                    // Failures here go through sendMsg and arrive on a separate thread, unlike the
                    // directly posted failures in playCarouseProgram.
                    sendMsg(msg);
                }
            }
        }).start();

    }

    /**
     * Resolves a program to a query result, then either signals an ad or returns a configured
     * builder. Once the query resolves, DATA_VID_CONFIRMED is posted before any ad check. With the
     * SN flag off and PLAY_TYPE 1, an ad target posts a progress message (arg1 2, a new
     * LoadingVideoInfo) and then DATA_PREPARE_CAROUSE_AD, and returns null. An ad target is
     * videoType 3 when the EPG carousel flag is on and videoType 1 when it is off. Callers must
     * hold videoPropsLock.
     */
    private EpgDataSourceBuilderImpl confirmBuilderByBean(VideoBean videoBeans, SimpleVideoBean simpleVideoBean, HashMap<String, String> map,
                                                          IPlayer.Definition definition, int engIndex, int cacheType, Context context) throws Exception {
        LogUtils.d(TAG, "[EpgDataManager][confirmBuilderByBean()]");
        // This session id goes to both setBuilderInfo and getVideoProps, so the returned builder
        // and the stored props form a matching pair.
        String currentSession = UUID.randomUUID().toString();
        int playType = Integer.parseInt(map.get("PLAY_TYPE"));

        QueryResultBean queryResultBean = VideoUtil.getQueryResult(videoBeans, playType, simpleVideoBean);
        //notify error code success or video not support and so on
        Msg msg = new Msg();
        msg.msgCode = MsgCode.DATA_VID_CONFIRMED;
        msg.obj = queryResultBean;
        msg.obj1 = videoBeans;
        setChanged();
        notifyObservers(msg);
        // With the SN flag on, the ad checks are skipped and every program is built.
        if (!DataConfig.sn_carousel_api) {
            // 普通直播  处理广告
            if (playType == 1 && DataConfig.epg_carousel_api && queryResultBean.targetBean.videoType == 3) {
                // 代表来自播控界面 进度条的控制以播控界面为准
                Msg progressmsg = new Msg();
                progressmsg.msgCode = MsgCode.VIEW_PROGRESS_WORK_START;
                progressmsg.arg1 = 2;
                progressmsg.obj = new LoadingVideoInfo();
                progressmsg.obj1 = videoBeans;
                setChanged();
                notifyObservers(progressmsg);
                Msg imsg = new Msg();
                imsg.msgCode = MsgCode.DATA_PREPARE_CAROUSE_AD;
                setChanged();
                notifyObservers(imsg);// 通知播控界面去调用首个广告
                return null;
            } else if (playType == 1 && !DataConfig.epg_carousel_api && queryResultBean.targetBean.videoType == 1) {
                // ott直播  处理广告
                // 代表来自播控界面 进度条的控制以播控界面为准
                Msg progressmsg = new Msg();
                progressmsg.msgCode = MsgCode.VIEW_PROGRESS_WORK_START;
                progressmsg.arg1 = 2;
                progressmsg.obj = new LoadingVideoInfo();
                progressmsg.obj1 = videoBeans;
                setChanged();
                notifyObservers(progressmsg);
                Msg imsg = new Msg();
                imsg.msgCode = MsgCode.DATA_PREPARE_CAROUSE_AD;
                setChanged();
                notifyObservers(imsg);// 通知播控界面去调用首个广告
                return null;
            }
        }

        // videoProps is assigned only after setBuilderInfo returns, so an exception leaves the
        // previous props in the field, and getEpgBuilderByPlayId reports the failure without
        // reading them.
        EpgDataSourceBuilderImpl builder = VideoUtil.setBuilderInfo(queryResultBean, map, context, currentSession, definition, engIndex, cacheType);
        videoProps = VideoUtil.getVideoProps(videoBeans, simpleVideoBean, playType, currentSession, builder);
        return builder;
    }

    /**
     * Loads detail on a new thread. It posts VIEW_PROGRESS_WORK_START with arg2 set to playType,
     * then hands the parameters to VideoDetailRequest with a callback. One overload of a posts
     * DATA_VIDEOBAEN_SUCCESS with the list bean; the other posts DATA_LOAD_FAIL with the error.
     * That failure copies playType as a string and appid but, unlike the other failures here,
     * carries no userType.
     */
    private void getEpgDetail(final int playType, final String param, final String appid,
                              final String appVer, final String ppi, final String appPlt, final String appVerName) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Msg msg = new Msg();
                msg.msgCode = MsgCode.VIEW_PROGRESS_WORK_START;
                msg.arg1 = 0;
                msg.arg2 = playType;
                setChanged();
                notifyObservers(msg);
                new com.ixraren.dataservice.api.a.VideoDetailRequest().a(param, appid, appVer, ppi, appPlt, appVerName, new VideoDetailCallback() {
                    @Override
                    public void a(ListVideoBean listVideoBean) {
                        Msg msg = new Msg();
                        msg.msgCode = MsgCode.DATA_VIDEOBAEN_SUCCESS;
                        msg.obj = listVideoBean;
                        msg.arg1 = 0;
                        setChanged();
                        notifyObservers(msg);
                    }

                    @Override
                    public void a(NetError error) {
                        Msg msg = new Msg();
                        msg.msgCode = MsgCode.DATA_LOAD_FAIL;
                        msg.obj = error;
                        msg.str1 = "" + playType;
                        msg.obj3 = appid;
                        setChanged();
                        notifyObservers(msg);
                    }
                });
            }
        }).start();

    }


    /**
     * Loads the EPG carousel list and picks its starting channel before posting
     * DATA_VIDEOBAEN_SUCCESS through sendMsg. With cache true, the requested video_id wins and the
     * saved channel is only a fallback; with cache false, the saved channel is always used. An
     * empty choice selects position 0. Otherwise the id is parsed and mapped to a position, so a
     * saved id of 12 selects whichever position holds station 12.
     */
    public synchronized void getCarouselBean(final HashMap<String, String> params, final boolean cache) {
        new CarouselDataImp().getCarouselListInfo(params, new EpgLooplInfoCallback() {
            @Override
            public void onSuccess(CarsoulProgramListBean data) {
                String channelId = params.get("video_id");
                if (cache) {
                    if (TextUtils.isEmpty(channelId)) {
                        channelId = SettingPreferenceUtils.getChannelReference();
                    }
                } else {
                    channelId = SettingPreferenceUtils.getChannelReference();
                }
                data.setCurrentChannelPos(TextUtils.isEmpty(channelId) ? 0 : data.getChannelPosWithId(Integer.parseInt(channelId)));
                Msg msg = new Msg();
                msg.msgCode = MsgCode.DATA_VIDEOBAEN_SUCCESS;
                msg.obj = data;
                sendMsg(msg);
            }

            @Override
            public void onFailed(NetError error) {
                Msg msg = new Msg();
                msg.msgCode = MsgCode.DATA_LOAD_FAIL;
                msg.obj = error;
                msg.str1 = params.get("PLAY_TYPE");
                msg.obj3 = params.get("appid");
                msg.obj2 = params.get("userType");
                sendMsg(msg);
            }
        });
    }

    /**
     * 获取sn live 数据
     */
    public synchronized void getSNCarouselBean(final HashMap<String, String> params, final boolean cache) {
        // setCancel is called on the previous SN request before it is replaced. Both callbacks
        // below also call it and clear the field once a response is handled.
        if(snCarousel != null) {
            snCarousel.setCancel();
        }
        snCarousel = new SNCarouselDataImp();
        snCarousel.getSNCarouselListInfo(params, new SNEpgLooplInfoCallback() {
            @Override
            public void onSuccess(SNCarouselProgramListBean data) {
                // Channel choice order: a pending preSelectedChannel first, then, with cache true,
                // the requested video_id, then the saved OTT EPG channel. With cache false, the
                // saved channel takes the place of video_id.
                String channelId = params.get("video_id");
                if(preSelectedChannel != 0) {
                    channelId = preSelectedChannel + "";
                } else {
                    if (cache) {
                        if (TextUtils.isEmpty(channelId)) {
                            channelId = SettingPreferenceUtils.getOttepgChannelReference();
                        }
                    } else {
                        channelId = SettingPreferenceUtils.getOttepgChannelReference();
                    }
                }

                // defaultChannelId holds a position within the current category, found from the
                // chosen id; an empty id means position 0.
                int defaultChannelId = TextUtils.isEmpty(channelId) ? 0 : data.getCurrentCategory().getCurrentChannelPositionWithId(Integer.parseInt(channelId));
                int channelSize = data.getCurrentCategory().getCarousels().get(defaultChannelId).getList().size();
                // If the chosen channel has no programs, the scan looks for a non-empty list
                // starting at position 1, whatever position was chosen; list sizes 0, 0, 4 select
                // position 2. If none is found, the callback reports its own failure with real
                // code 14 and posts no success.
                if(channelSize < 1) {
                    // 选中第一个有节目单的频道
                    channelSize = data.getCurrentCategory().getCarousels().size();
                    int startSetCurrentChannelPos = 1;
                    while (startSetCurrentChannelPos < channelSize && data.getCurrentCategory().getCarousels().get(startSetCurrentChannelPos).getList().size() <= 0 ) {
                        startSetCurrentChannelPos ++;
                    }
                    if(startSetCurrentChannelPos == channelSize) {
                        // 返回的channels是空的
                        NetError error = new NetError();
                        error.code_type = Type.TYPE_CONN;
                        error.urlEnum = "L1";
                        error.code_real = 14;
                        error.msg = "\u63a5\u53e3\u8fd4\u56de\u6570\u636e\u4e3a\u7a7a\u6216\u8005\u5f02\u5e38";
                        // Calling onFailed reuses the failure path, which clears snCarousel and
                        // posts DATA_LOAD_FAIL through sendMsg.
                        onFailed(error);
                        return;
                    }
                    data.getCurrentCategory().setCurrentChannelPosition(startSetCurrentChannelPos);
                } else {
                    // 正常  设置当前channel
                    data.getCurrentCategory().setCurrentChannelPosition(defaultChannelId);
                }

                Msg msg = new Msg();
                msg.msgCode = MsgCode.DATA_VIDEOBAEN_SUCCESS;
                msg.obj = data;
                sendMsg(msg);
                if(snCarousel != null) {
                    snCarousel.setCancel();
                    snCarousel = null;
                }
            }

            @Override
            public void onFailed(NetError error) {
                if(snCarousel != null) {
                    snCarousel.setCancel();
                    snCarousel = null;
                }
                Msg msg = new Msg();
                msg.msgCode = MsgCode.DATA_LOAD_FAIL;
                msg.obj = error;
                msg.str1 = params.get("PLAY_TYPE");
                msg.obj3 = params.get("appid");
                msg.obj2 = params.get("userType");
                sendMsg(msg);
            }
        });
    }

    /**
     * Loads the OTT carousel channel list and posts whatever the loader returns as
     * DATA_VIDEOBAEN_SUCCESS. The cache flag is passed through to the loader, and no channel is
     * selected here.
     */
    public synchronized void getOTTCarouselBean(final HashMap<String, String> params, final boolean cache) {
        new OTTCarouselChannelDataImp().getOTTCarouselChannelListInfo(params, cache, new OTTCarouselInfoCallback() {
            @Override
            public void onSuccess(Object data) {
                Msg msg = new Msg();
                msg.msgCode = MsgCode.DATA_VIDEOBAEN_SUCCESS;
                msg.obj = data;
                sendMsg(msg);
            }

            @Override
            public void onFailed(NetError error) {
                Msg msg = new Msg();
                msg.msgCode = MsgCode.DATA_LOAD_FAIL;
                msg.obj = error;
                msg.str1 = params.get("PLAY_TYPE");
                msg.obj3 = params.get("appid");
                msg.obj2 = params.get("userType");
                sendMsg(msg);
            }
        });
    }

    /**
     * Get live_shelter info from Server
     */
    private void getLiveShelterInfo(final HashMap<String, String> params, final Context context) {
        // Posts DATA_LIVE_SHELTER_SUCCESS when the callback's what equals 1 and
        // DATA_LIVE_SHELTER_FAIL for any other value, with the callback's object as payload.
        new com.ixraren.dataservice.api.b.LiveShelterRequest().a(params, new com.ixraren.dataservice.api.b.a.LiveShelterCallback() {
            @Override
            public void a(int what, String url, Object obj) {
                Msg msg = new Msg();
                if (what == 1) {
                    msg.msgCode = MsgCode.DATA_LIVE_SHELTER_SUCCESS;
                } else {
                    msg.msgCode = MsgCode.DATA_LIVE_SHELTER_FAIL;
                }
                msg.obj = obj;
                setChanged();
                notifyObservers(msg);
            }
        });
    }

    /**
     * Dispatches a DATA_VIDEO_BEAN_GET request on PLAY_TYPE. Type 0 loads detail. Type 1 loads a
     * carousel list chosen by the DataConfig flags, with the SN flag taking precedence over the
     * EPG flag. Type 2 requests live shelter info and detail together, and any other value does
     * nothing. PLAY_TYPE is parsed outside any try, so a missing or non-numeric value throws out
     * of update.
     */
    private void getDetail(final HashMap<String, String> map, final Context context, final boolean cache) {
        int playType = Integer.parseInt(map.get("PLAY_TYPE"));
        LogUtils.i(TAG, "playType: " + playType);
        switch (playType) {
            case 0:
                getEpgDetail(0, map.get("video_id"), map.get("appid"), map.get("appver"), map.get("ppi"),
                        map.get("appplt"), map.get("appvername"));
                break;
            case 1:
                if (DataConfig.sn_carousel_api) {
                    // Clearing the override before the request discards one left from an earlier
                    // load. A PRE_SELECT_CAROUSE_CHANNEL that arrives before the SN success
                    // callback runs still applies.
                    preSelectedChannel = 0;
                    getSNCarouselBean(map, cache);
                } else if (DataConfig.epg_carousel_api) {
                    getCarouselBean(map, cache);
                } else {
                    getOTTCarouselBean(map, cache);
                }
                break;
            case 2:
                getLiveShelterInfo(map, context);
                getEpgDetail(2, map.get("video_id"), map.get("appid"), map.get("appver"), map.get("ppi"),
                        map.get("appplt"), map.get("appvername"));
                break;
            default :
                break;
        }
    }

    /**
     * Requests an OTT live id using the version, source id, channel key and live program id from
     * params. Success posts DATA_LIVE_ID_NOTIFY with the LiveIdDataBean. Failure posts
     * DATA_LOAD_FAIL with a TYPE_CONN error tagged D1 that keeps the loader's code, text and
     * source URL, but no PLAY_TYPE, appid or userType.
     */
    private void getLiveId(HashMap<String, String> params) {
        IVideoLoader videoLoader = new VideoLoaderImpl();
        String version = params.get("ottepg_version");
        String sourceId = params.get("ottepg_source_id");
        String channelKey = params.get("ottepg_channel_key");
        String programId = params.get("ottepg_live_program_id");
        videoLoader.getOTTliveIdData(sourceId, channelKey, programId, version, new RemoteDataReaderListener() {
            @Override
            public void querySucceed(Object obj, String url) {
                LiveIdDataBean liveIdDataBean = (LiveIdDataBean) obj;
                Msg msg = new Msg();
                msg.msgCode = MsgCode.DATA_LIVE_ID_NOTIFY;
                msg.obj = liveIdDataBean;
                setChanged();
                notifyObservers(msg);
            }

            @Override
            public void queryFailed(int errorCode, String msg, String resourceUrl) {
                NetError error = new NetError();
                error.code_type = Type.TYPE_CONN;
                error.urlEnum = "D1";
                error.code_real = errorCode;
                error.msg = msg;
                error.sourceUrl = resourceUrl;
                Msg message = new Msg();
                message.msgCode = MsgCode.DATA_LOAD_FAIL;
                message.obj = error;
                setChanged();
                notifyObservers(message);
            }
        });
    }

    /**
     * Entry point for requests from other components. Each block tests one message code and reads
     * its payload from Msg fields in a layout that differs per code, so senders must fill the
     * fields that block reads. The casts are unchecked, so a wrong type in a field throws
     * ClassCastException on the notifying thread.
     */
    @Override
    public void update(Observable observable, Msg msg) {
        if (msg.msgCode == MsgCode.DATA_GET_LIVE_ID) {
            HashMap<String, String> params = (HashMap<String, String>) msg.obj;
            Logger.t(TAG).d(params);
            getLiveId(params);
        }

        if (msg.msgCode == MsgCode.DATA_VIDEO_BEAN_GET) {
            HashMap<String, String> params = (HashMap<String, String>) msg.obj;
            Logger.t(TAG).d(params);
            getDetail(params, (Context) msg.obj1, (Boolean) msg.obj2);
        }

        if (msg.msgCode == MsgCode.DATA_GET_EPGBUILDER_BY_ID) {
            HashMap<String, String> params = (HashMap<String, String>) msg.obj;
            Context context = (Context) msg.obj1;
            SimpleVideoBean bean = null;
            if(msg.obj2 != null) {
                bean = (SimpleVideoBean)msg.obj2;
            }
            VideoBean beans = (VideoBean) msg.obj3;
            // the controller sends the preferred definition as its ft number (the highest definition for a higher one)
            IPlayer.Definition[] definitions = IPlayer.Definition.values();
            // obj4 may be an IPlayer.Definition or an Integer index into Definition.values(). An
            // integer is clamped into range: a negative value picks the first definition, and with
            // five values an index of 9 picks index 4.
            IPlayer.Definition difinition = msg.obj4 instanceof Integer
                    ? definitions[Math.max(0, Math.min((Integer) msg.obj4, definitions.length - 1))] : (IPlayer.Definition) msg.obj4;
            int engIndex = msg.arg1;
            int cacheType = msg.arg2;
            getEpgBuilderByPlayId(params, beans, bean, difinition,
                    engIndex, cacheType, context);
        }

        if (msg.msgCode == MsgCode.DATA_GET_STANDARD_BUILDER) {
            String str = (String) msg.obj;
            getStandardBuilder(str,msg.arg1,msg.arg2);
        }

        // 播放轮播节目
        if (msg.msgCode == MsgCode.DATA_PLAY_CAROUSE_PROGRAM) {
            HashMap<String, String> params = (HashMap<String, String>) msg.obj;
            Context context = (Context) msg.obj1;
            // A null program is accepted here and makes playCarouseProgram return without posting
            // anything.
            SimpleVideoBean program = msg.obj2 == null ? null : (SimpleVideoBean) msg.obj2;
            String channelId = (String)msg.obj3;
            String channelTitle = (String)msg.obj5;
            IPlayer.Definition difinition = (IPlayer.Definition) msg.obj4;
            int engIndex = msg.arg1;
            playCarouseProgram(program, params, context, difinition,
                    engIndex, channelId, channelTitle);
        }


        // 播放轮播频道
        if (msg.msgCode == MsgCode.DATA_PLAY_CAROUSE_CHANNEL) {
            Context ctx = (Context) msg.obj;
            String sourceId = (String) msg.obj1;
            String channelKey = (String) msg.obj2;
            String stationId = (String) msg.obj3;
            String channelTitle = (String) msg.obj4;
            HashMap<String, String> params = (HashMap<String, String>) msg.obj5;
            int engIndex = msg.arg2;
            IPlayer.Definition difinition = (IPlayer.Definition) msg.obj7;
            // arg1 0 plays at once, and any other value only fetches and calls back. The SDK
            // version is fixed at 1.0 here and for DATA_GET_CAROUSE_CHANNEL.
            if(msg.arg1 == 0) {
                ottSelectCarouseChannelWithStationId(true, params, sourceId, channelKey, "1.0", stationId, channelTitle, difinition,
                        engIndex, ctx, msg.obj8);
            } else {
                ottSelectCarouseChannelWithStationId(false, params, sourceId, channelKey, "1.0", stationId, channelTitle, difinition,
                        engIndex, ctx, msg.obj8);
            }
        }

        // 拉取轮播频道数据
        if (msg.msgCode == MsgCode.DATA_GET_CAROUSE_CHANNEL) {
            HashMap<String, String> params = (HashMap<String, String>) msg.obj1;
            String sourceId = (String) msg.obj2;
            String channelKey = (String) msg.obj3;
            ottSdkGetChannelWithCategoryId(params, "1.0", sourceId, channelKey);
        }

        // 切换轮播频道
        if (msg.msgCode == MsgCode.DATA_SELECT_CAROUSE_CHANNEL) {
            Context context = (Context) msg.obj1;
            int index = msg.arg1;
            HashMap<String, String> params = (HashMap<String, String>) msg.obj2;
            VideoBean beans = (VideoBean) msg.obj;
            int engIndex = msg.arg2;
            IPlayer.Definition difinition = (IPlayer.Definition) msg.obj4;
            // The same DataConfig precedence as in getDetail chooses the switch routine. A list
            // loaded by one carousel API is therefore switched by the matching routine, as long as
            // the flags do not change in between.
            if(DataConfig.sn_carousel_api) {
                // sn live
                snepgSelectCarouseChannel(params, beans, index, difinition, engIndex, context);
            } else if(DataConfig.epg_carousel_api) {
                // 普通live
                epgSelectCarouseChannel(params, beans, index, difinition, engIndex, context);
            }
            else {
                // ott-live
                ottepgSelectCarouseChannel(params, beans, index, difinition, engIndex, context);
            }
        }

        if (msg.msgCode == MsgCode.PLAYER_FSM_COMPLETED) {
            MediaPlayInfo playInfo = (MediaPlayInfo) msg.obj;

            // Only a PROBATION end counts as not completed; a null play info or any other end
            // position sets the flag to true.
            if (playInfo != null && playInfo.endPos == EndPos.PROBATION) {
                onCompletion = false;
            } else {
                onCompletion = true;
            }
        }

        if (msg.msgCode == MsgCode.EVENT_SAVE_WATCH_RECORD) {
            final MediaPlayInfo playInfo = (MediaPlayInfo) msg.obj;
            // Watch history is written only for viewType 0, and only when the play info holds a
            // video bean and obj2 holds a ListVideoBean. The database work runs on a new thread,
            // so update returns at once. A new record takes the source URL, position and duration
            // from the play info. An existing record is updated with sourceUrl parsed as a long,
            // so a non-numeric sourceUrl throws on that thread.
            if (playInfo != null && playInfo.viewType == 0) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (playInfo.videoBean == null) { return; }
                        ListVideoBean listVideoBean = (ListVideoBean) msg.obj2;
                        if (listVideoBean == null) { return; }
                        WatchHistory watchTimeHistory = VideoUtil.queryWatchHistoryFromDB(listVideoBean.id + "");
                        if (watchTimeHistory == null) {
                            watchTimeHistory = VideoUtil.buildWatchHistroy(listVideoBean, playInfo.sourceUrl + "",playInfo.currentPos, playInfo.duration);
                            // onCompletion is read when the thread runs, so it reflects the last
                            // PLAYER_FSM_COMPLETED handled by then.
                            watchTimeHistory.setWatchCompleted(onCompletion);
                            VideoUtil.saveWatchHistroyDB(watchTimeHistory);
                        } else {
                            LogUtils.i("DB--", "[Listener][DB][LOG:watch record is not null ,update now!" + playInfo.sourceUrl + ",url:" + playInfo.url + "]");
                            watchTimeHistory.setSubEpgId(Long.parseLong(playInfo.sourceUrl));
                            watchTimeHistory.setWatchCompleted(onCompletion);
                            watchTimeHistory.setWatchTime(playInfo.currentPos);
                            watchTimeHistory.setTotalTime(playInfo.duration);
                            boolean updateDbResult = VideoUtil.updateWatchTimeHistroyDB(watchTimeHistory);
                            LogUtils.i("DB--", "[Listener][STATUS:STOP][DB][UPDATE][pos: " + playInfo.currentPos + ",isCompleted:][Result:" + updateDbResult + "]");
                        }
                    }
                }).start();
            }
        }

        if (msg.msgCode == MsgCode.PRE_SELECT_CAROUSE_CHANNEL) {
            preSelectedChannel = msg.arg1;
        }
        
        // EVENT_SELF_DESTROY drops every observer of this manager, so later posts reach no one.
        if (msg.msgCode == MsgCode.EVENT_SELF_DESTROY) {
            clearObserver();
        }
    }


    /**
     * Posts a message on a new thread, so the caller never blocks on observers. Two messages sent
     * this way have no guaranteed order relative to each other or to messages posted directly.
     */
    private void sendMsg(final Msg msg) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                setChanged();
                notifyObservers(msg);
            }
        }).start();
    }

    /**
     * Observer registration synchronizes on this manager, the same monitor held by the public
     * synchronized request methods, so registration waits while one of them is running.
     */
    @Override
    public synchronized void addObserver(IObserver observer) {
        super.addObserver(observer);
    }

    @Override
    public synchronized void deleteObserver(IObserver observer) {
        super.deleteObserver(observer);
    }

    /**
     * This override adds no locking of its own, so posts from worker threads and callbacks are not
     * serialized here.
     */
    @Override
    public void notifyObservers(Object object) {
        super.notifyObservers(object);
    }
}
