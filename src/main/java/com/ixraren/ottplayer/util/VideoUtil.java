/*
 * Static helpers for the OTT player that convert server detail JSON into a ListVideoBean, build
 * vid play URLs, and map type codes. They also read and write watch records, through a local
 * database reached by appContext or a content provider reached by OTTPlayerManager.appContext. For
 * play, getQueryResult or getVodWatchTimeAndId picks an entry and its watch record into a
 * QueryResultBean. setBuilderInfo then turns that result into a data builder through PlayDataImp,
 * and initLoadingInfo and getVideoProps derive the loading text and the play statistics.
 * appContext has to be assigned before any of the *DB methods run, since each one passes it to
 * WatchHistroyDataActionImpl.getInstance.
 */
package com.ixraren.ottplayer.util;

import com.ixraren.protocols.utils.LogUtils;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixraren.dataservice.entity.transaction.QueryResultBean;
import com.ixraren.ottplayer.api.contract.PlayDataImp;
import com.ixraren.ottplayer.data.bean.EpgVideoBean;
import com.ixraren.ottplayer.data.bean.EpgVideoBeanUpdate;
import com.ixraren.ottplayer.data.bean.ListVideoBean;
import com.ixraren.ottplayer.data.bean.LoadingVideoInfo;
import com.ixraren.ottplayer.data.bean.SimpleVideoBean;
import com.ixraren.ottplayer.data.bean.VideoBean;
import com.ixraren.ottplayer.data.bean.WatchHistory;
import com.ixraren.ottplayer.data.local.WatchHistroyDataActionImpl;
import com.ixraren.ottplayer.data.remote.RemoteDataReaderListener;
import com.ixraren.ottplayer.external.OTTPlayerManager;
import com.facebook.network.connectionclass.ConnectionClassManager;
import com.ixraren.protocols.databean.StartPos;
import com.ixraren.protocols.databean.VideoProps;
import com.ixraren.protocols.datasource.AbstractDataBuilder;
import com.ixraren.protocols.datasource.impl.EpgDataSourceBuilderImpl;
import com.ixraren.protocols.exception.PlayErrorException;
import com.ixraren.protocols.iplayer.IPlayer;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoUtil {

    /**
     * Context handed to WatchHistroyDataActionImpl by the database methods of this class. The
     * content-provider methods use OTTPlayerManager.appContext instead.
     */
    public static Context appContext;

    /**
     * Categories that getVideoType derives from the string type code of a ListVideoBean.
     */
    public enum VideoType {
        FILM,// 电影
        CARTOON,// 动漫
        DRAMA_SERIES,// 电视剧
        SHOW,// 综艺
        SPORTS,// 体育部分
        NEWS, // 资讯
        EDU, // 教育课堂
        CHILD, //少儿
        UNKNOWN;
    }

    /**
     * A bean counts as a collection whenever it has a list, even an empty one.
     */
    public static boolean isCollection(ListVideoBean data) {
        return data != null && data.list != null;
    }

    /**
     * 根据VID构造Uri
     * @param vid
     * @param params
     * @return
     */
    public static String generateUrlViaVID(String vid, HashMap<String, String> params) {

        StringBuffer url = new StringBuffer("pptv:///vid/");
        url.append(vid);

        StringBuffer prams = new StringBuffer();
        if (params.containsKey("username") && !TextUtils.isEmpty(params.get("username"))) {
            prams.append("username=" + params.get("username") + "&");
        }

        if (params.containsKey("token") && !TextUtils.isEmpty(params.get("token"))) {
            prams.append("token=" + params.get("token") + "&");
        }

        if (params.containsKey("userType") && !TextUtils.isEmpty(params.get("userType"))) {
            prams.append("userType=" + params.get("userType") + "&");
        }

        if (params.containsKey("type") && !TextUtils.isEmpty(params.get("type"))) {
            prams.append("type=" + params.get("type") + "&");
        }

        if (params.containsKey("ppi") && !TextUtils.isEmpty(params.get("ppi"))) {
            prams.append("ppi=" + params.get("ppi") + "&");
        }

        if (params.containsKey("userLevel") && !TextUtils.isEmpty(params.get("userLevel"))) {
            prams.append("userLevel=" + params.get("userLevel") + "&");
        }

        if (params.containsKey("platform") && !TextUtils.isEmpty(params.get("platform"))) {
            prams.append("platform=" + params.get("platform") + "&");
        }

        if (params.containsKey("appver") && !TextUtils.isEmpty(params.get("appver"))) {
            prams.append("appver=" + params.get("appver") + "&");
        }

        if (params.containsKey("appid") && !TextUtils.isEmpty(params.get("appid"))) {
            prams.append("appid=" + params.get("appid") + "&");
        }

        if (params.containsKey("b2b_cid") && !TextUtils.isEmpty(params.get("b2b_cid"))) {
            prams.append("b2b_cid=" + params.get("b2b_cid") + "&");
        }

        // Each appended pair ends in "&", so the last one is dropped before the "?" is added. With
        // no pairs at all, the URL has no query string.
        if (prams.length() > 0 && prams.toString().endsWith("&")) {
            prams.deleteCharAt(prams.lastIndexOf("&"));
        }

        if (prams.length() > 0) {
            url.append("?");
            url.append(prams.toString());
        }

        return url.toString();
    }

    /**
     * get current video type
     *
     * @param videoBean ListVideoBean
     * @return video type
     */
    public static VideoType getVideoType(ListVideoBean videoBean) {
        // The codes "1" to "6" and two larger codes each map to one category. Note that "2" is
        // DRAMA_SERIES and "3" is CARTOON. A null bean, an empty code or any other code gives
        // UNKNOWN.
        VideoType videoType = VideoType.UNKNOWN;
        if (videoBean != null && !TextUtils.isEmpty(videoBean.type)) {
            if (videoBean.type.equals(1 + ""))
                videoType = VideoType.FILM;
            else if (videoBean.type.equals(2 + ""))
                videoType = VideoType.DRAMA_SERIES;
            else if (videoBean.type.equals(3 + ""))
                videoType = VideoType.CARTOON;
            else if (videoBean.type.equals(4 + ""))
                videoType = VideoType.SHOW;
            else if (videoBean.type.equals(5 + ""))
                videoType = VideoType.SPORTS;
            else if (videoBean.type.equals(6 + ""))
                videoType = VideoType.NEWS;
            else if (videoBean.type.equals("75346"))
                videoType = VideoType.EDU;
            else if (videoBean.type.equals("210784"))
                videoType = VideoType.CHILD;
        }
        return videoType;
    }

    /**
     * Sums the first numeric counter of each rmnet/eth/wlan line in /proc/net/dev.
     *
     * @return summed bytes, or -1 if the file can't be read
     */
    @Deprecated
    public static int getNetSpeedBytes() {
        // Lines of /proc/net/dev that start with rmnet, eth or wlan are read, and the first number
        // after the interface's colon is added to the total. The sum is cast to int, and an
        // IOException gives -1.
        String result = "";
        int rxBytes = 0;
        int trafficBytes = 0;
        FileReader fr;
        try {
            fr = new FileReader("/proc/net/dev");
            BufferedReader in = new BufferedReader(fr, 500);
            String line = "";
            while ((line = in.readLine()) != null) {
                line = line.trim();
                if (line.startsWith("rmnet") || line.startsWith("eth")
                        || line.startsWith("wlan")) {
                    result = line.split(":")[1];
                    // Splitting on single spaces yields empty tokens wherever spaces repeat. Those
                    // fail to parse and are skipped, and the loop stops at the first token that
                    // does parse.
                    for (String item : result.split(" ")) {
                        try {
                            rxBytes = (int) Long.parseLong(item);
                        } catch (Exception e) {
                            continue;
                        }
                        trafficBytes += rxBytes;
                        break;
                    }
                }
            }
            in.close();
            return trafficBytes;
        } catch (IOException e) {
            return -1;
        }
    }

    public static int getNetSpeedByte() {
        // Converts the measured download rate from kilobits to kilobytes per second, truncated;
        // for example, 801 kbps gives 100. It returns -1 when no manager instance is available.
        return (ConnectionClassManager.getInstance() != null ? (int) (ConnectionClassManager.getInstance()
                .getDownloadKBitsPerSecond() / 8)
                : -1);
    }


    public static void saveWatchHistroyDB(WatchHistory watchHistory) {
        WatchHistroyDataActionImpl.getInstance(appContext)
                .saveHistory(watchHistory);
    }

    public static WatchHistory queryWatchHistoryFromDB(String id) {
        return WatchHistroyDataActionImpl.getInstance(appContext)
                .queryHistory(id);
    }

    /**
     * Reads a record through the content provider, with the id both in the URI and as the epgid
     * selection argument. The watchrecord blob of the first row is deserialized into a
     * WatchHistory, and null is returned when there is no row.
     */
    public static WatchHistory quaryWatchHistoryViaCP(String id) {
        WatchHistory watchHistory = null;
        Uri uri = Uri
                .parse("content://com.ixraren.ottplayer.data.watchrechrod.cp/watch_history/" + id);
        String[] selectionArgs = {
                id
        };
        Cursor cursor = OTTPlayerManager.appContext.getContentResolver().query(
                uri, null, "epgid=?", selectionArgs,
                null);
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToNext()) {
            byte[] recod = cursor.getBlob(cursor
                    .getColumnIndex("watchrecord"));
            watchHistory = (WatchHistory) Byte_File_Obj.getObjectFromBytes(recod);
            LogUtils.i("DB--", "quary epgid from CP" + " with id:"
                    + id + "with result" + " subepgid" + watchHistory.getSubId());
        }

        // The cursor is closed on both paths, including after a successful read.
        if (null != cursor) {
            cursor.close();
        }
        return watchHistory;
    }

    public static void updateWatchTimeHistroyViaCP(WatchHistory watchHistory) {
        Uri uri = Uri
                .parse("content://com.ixraren.ottplayer.data.watchrechrod.cp/watch_history/"
                        + watchHistory.getEpgId());
        // The modify date is stamped before serializing, so the stored blob carries the time of
        // this update.
        watchHistory.setModifyDate(DateUtil.getString(new Date()));
        ContentValues cv = new ContentValues();
        try {
            cv.put("watchrecord",
                    Byte_File_Obj.getBytesFromObject(watchHistory));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The selection matches rows on the record's epgid, the same id that ends the URI.
        String[] selectionArgs = {
                watchHistory.getEpgId() + ""
        };
        String where = "epgid=?";
        int result = OTTPlayerManager.appContext.getContentResolver().update(uri, cv,
                where, selectionArgs);
        LogUtils.v("DB--", "---update watchTimeHistory with cp"
                + " with result count: " + result + "--id:"
                + watchHistory.getEpgId() + "-------subvid="
                + watchHistory.getSubId() + "---currenttime:"
                + watchHistory.getWatchTime());
    }

    public static void saveWatchHistroyViaCP(WatchHistory watchHistory) {
        Uri uri = Uri
                .parse("content://com.ixraren.ottplayer.data.watchrechrod.cp/watch_history/"
                        + watchHistory.getEpgId());
        ContentValues cv = new ContentValues();
        // Unlike the update, the insert also writes epgid as its own column, so later queries and
        // updates can select on it.
        cv.put("epgid", Long.valueOf(watchHistory.getEpgId()));
        try {
            cv.put("watchrecord",
                    Byte_File_Obj.getBytesFromObject(watchHistory));
        } catch (IOException e) {
            e.printStackTrace();
        }
        OTTPlayerManager.appContext.getContentResolver().insert(uri, cv);
        LogUtils.v("DB--", "---insert watchTimeHistory with cp"
                + " with result urI: " + uri.toString());
    }

    public static boolean updateWatchTimeHistroyDB(WatchHistory watchHistory) {
        // Returns false for a null record. Otherwise it returns the result of updateHistory in the
        // local database.
        if (watchHistory == null) {
            LogUtils.d("DB--", "watch 1 with his!"
                    + (watchHistory == null ? "null" : "not null"));
            return false;
        }
        LogUtils.v("DB--", "---update watchTimeHistory id="
                + watchHistory.getEpgId() + "-------subvid="
                + watchHistory.getSubId() + "---currenttime:"
                + watchHistory.getWatchTime());
        return WatchHistroyDataActionImpl.getInstance(appContext)
                .updateHistory(watchHistory);
    }

    private static void deleteWatchTimeHistroyDB(String id) {
        WatchHistroyDataActionImpl.getInstance(appContext).deleteHistory(id);
    }

    public static SimpleVideoBean queryChildVideoViaChildId(String vid,
                                                            ListVideoBean data) {
        if (data != null && data.list != null) {
            // A linear scan that returns the first entry whose epgid equals vid, or null when none
            // matches or there is no list.
            for (int i = 0; i < data.list.size(); i++) {
                if (vid.equals(data.list.get(i).epgid)) {
                    return data.list.get(i);
                }
            }
        }
        return null;
    }

    public static WatchHistory buildWatchHistroy(ListVideoBean data,
                                                 String childid, int currentTimes, int totalTimes) {
        if (data == null)
            return null;
        WatchHistory watchHistory;
        // For a collection, the record pairs the list's id with childid parsed as a Long. The
        // update flag is true while currentCount is below totalCount; for example, 10 of 20
        // episodes gives true, and 20 of 20 gives false.
        if (isCollection(data)) {
            LogUtils.i("DB--", "build collect save watch record");
            String time = DateUtil.getString(new Date());
            boolean show_isupdate = true;
            if (data.currentCount >= data.totalCount) {
                show_isupdate = false;
            }
            watchHistory = new WatchHistory(data.id, Long.valueOf(childid),
                    data.title, data.description, currentTimes, totalTimes,
                    time, time, show_isupdate);
        } else {
            LogUtils.i("DB--", "build video save watch record");
            // For a single video, childid is parsed as an Integer and used in the id position,
            // with -1 as the sub id and the update flag off. A non-numeric childid throws
            // NumberFormatException in either branch.
            String time = DateUtil.getString(new Date());
            watchHistory = new WatchHistory(Integer.valueOf(childid), -1L,
                    data.title, data.description, currentTimes, totalTimes,
                    time, time, false);
        }

        LogUtils.i("DB--",
                "build video save watch record success,going to insert to db");

        return watchHistory;
    }

    public static LoadingVideoInfo generateLoadingVideoInfo(
            String currentvideoid, VideoBean tBean) {
        LoadingVideoInfo mLoadingVideoInfo = new LoadingVideoInfo();
        mLoadingVideoInfo.vBean = tBean;
        mLoadingVideoInfo.currentVid = currentvideoid;
        SimpleVideoBean cbean = null;
        // A subtitle is set only for a collection in which an entry's epgid equals currentvideoid.
        // Otherwise subTitle is left unset.
        if (mLoadingVideoInfo.vBean != null
                && mLoadingVideoInfo.vBean.getEpgVideoBean() != null && VideoUtil.isCollection(mLoadingVideoInfo.vBean.getEpgVideoBean())) {
            LogUtils.d("PLAYER--", "[VideoUtil][generateLoadingVideoInfo][log>>collection]");
            Iterator<SimpleVideoBean> clist = tBean.getEpgVideoBean().list.iterator();
            while (clist.hasNext()) {
                SimpleVideoBean tcBean = clist.next();
                if (tcBean.epgid.equals(currentvideoid)) {
                    cbean = tcBean;
                    break;
                }
            }
            if (null == cbean || cbean.title == null) {
                LogUtils.d("PLAYER--", "[VideoUtil][generateLoadingVideoInfo][error:tcbean==null||cbean.get_attributes()==null||cbean.get_attributes().getTitle()!=null,won't set subtitle!!! ]");
            } else {
                // A title of one to six digits is shown as an episode number, so "12" becomes "
                // 第12集". Any other title has the series title removed from it and two spaces put
                // in front.
                if (cbean.title.matches("^\\d{1,6}$")) {
                    mLoadingVideoInfo.subTitle = "  第" + cbean.title + "集";
                } else {
                    mLoadingVideoInfo.subTitle = "  " + cbean.title.replace(tBean.getEpgVideoBean().title, "");
                }
            }
        } else {
            LogUtils.d("PLAYER--", "[VideoUtil][generateLoadingVideoInfo][log>>singleVideo,won't set subTitle]");
        }
        return mLoadingVideoInfo;

    }


    /**
     * Despite its name, it reads JSON. When no entity is passed, Gson parses the text; a null
     * entity or one without data gives null.
     */
    public static ListVideoBean parseOttDetailXml(String xml, EpgVideoBeanUpdate entity) {
        // With matches(), this accepts only strings made entirely of digits. Combined with the
        // non-empty check below, "12" sets currentCount to 12, while "12集" leaves it unset.
        Pattern pattern = Pattern.compile("[0-9]*");
        if (entity == null) {
            Type listType = new TypeToken<EpgVideoBeanUpdate>() {
            }.getType();
            Gson gson = new Gson();
            entity = gson.fromJson(xml, listType);
        }
        if (entity == null || entity.getData() == null) {
            return null;
        } else {
            LogUtils.d("VideoUtil", "[VideoUtil][parseOttDetailXml]data resolve success:" + entity);
            LogUtils.d("VideoUtil", "[VideoUtil][parseOttDetailXml]callback success:" + entity);
        }

        ListVideoBean data = new ListVideoBean();
        if (entity.getData() != null && !TextUtils.isEmpty(entity.getData().getThird_id())) {
            // data.id is set only when third_id is non-empty.
            data.id = Integer.valueOf(entity.getData().getThird_id());
        }
        data.title = entity.getData().getTitle();
        int vt = Integer.valueOf(entity.getData().getVt());
        // vt 2 becomes 21 and vt 3 becomes 22; any other value leaves data.vt unset.
        if (vt == 2) {
            data.vt = 21;
        }
        if (vt == 3) {
            data.vt = 22;
        }

        data.type = entity.getData().getProgram_type();
        data.typename = entity.getData().getTags();
        data.setctionid = entity.getData().sectionId;
        data.description = entity.getData().getContent();
        data.totalCount = Integer.valueOf(entity.getData().getEpisode_number()).intValue();
        if (!TextUtils.isEmpty(entity.getData().getVs_title()) && pattern.matcher(entity.getData().getVs_title()).matches()) {
            data.currentCount = Integer.valueOf(entity.getData().getVs_title()).intValue();
        }

        // data.list is assigned only when there are series entries, and isCollection depends on
        // that list being present.
        if (entity.getData().getList_series().size() > 0) {
            data.list = new ArrayList<SimpleVideoBean>();
            for (int i = 0, size = entity.getData().getList_series().size(); i < size; i++) {
                SimpleVideoBean onelist = new SimpleVideoBean();
                onelist.epgid = entity.getData().getList_series().get(i).getThird_id();
                String _title = entity.getData().getList_series().get(i).getEp_title();
                // An episode title of one to six digits is used as the entry title; otherwise the
                // series entry's own title is used. The date field takes the episode title in both
                // cases.
                if (TextUtils.isEmpty(_title) || !_title.matches("^\\d{1,6}$")) {
                    onelist.title = entity.getData().getList_series().get(i).getTitle();
                } else {
                    onelist.title = entity.getData().getList_series().get(i).getEp_title();
                }
                onelist.coverUrl = entity.getData().getList_series().get(i).getImg_v_url();
                // createTime is the value that VarietyUtils.calPhase parses as "yyyy-MM-dd
                // HH:mm:ss" to group entries by month.
                onelist.createTime = entity.getData().getList_series().get(i).getDate();
                onelist.date = entity.getData().getList_series().get(i).getEp_title();
                data.list.add(onelist);
            }
        }
        return data;

    }

    /**
     * Checks the response envelope before mapping it, and reports the outcome through the
     * callback. The callback may be null.
     */
    public static void parseOttDetailXml(String xml, RemoteDataReaderListener callback, String url) {

        EpgVideoBeanUpdate entity;
        try {
            JSONObject obj = new JSONObject(xml);
            // A top-level "false" key reports failure with code 200 and the message from msg, and
            // stops there.
            if (obj.has("false")) {//error
                if (callback != null) {
                    callback.queryFailed(200, obj.optString("msg"), url);
                }
                return;
            }
            // these fields must be present, otherwise a JSONException is thrown
            obj.getBoolean("success");
            obj.get("code").toString();
            obj.get("msg").toString();
        } catch (JSONException e) {
            if (callback != null) {
                callback.queryFailed(24, "创建JSON对象出错", url);
            }
            e.printStackTrace();
            return;
        }
        Type listType = new TypeToken<EpgVideoBeanUpdate>() {
        }.getType();
        Gson gson = new Gson();
        entity = gson.fromJson(xml, listType);
        LogUtils.d("VideoUtil", "[VideoUtil][parseOttDetailXml]data resolve success:" + entity);
        // The parsed entity is passed in, so the other overload does not parse the text a second
        // time. A null result from it is reported as illegal data with code 200.
        ListVideoBean data = parseOttDetailXml(xml, entity);
        if (data == null) {
            if (callback != null) {
                callback.queryFailed(200, "服务器返回数据非法", url);
            }
        } else {
            LogUtils.d("VideoUtil", "[VideoUtil][parseOttDetailXml]callback success:" + entity);
            if (callback != null) {
                callback.querySucceed(data, xml);
            }
        }

    }

    /**
     * Reshapes a ListVideoBean into EpgVideoBean form. The bean's id becomes the vid, and the
     * video list is marked as a list with an empty playlink2. Each child becomes one Playlink2Bean
     * carrying its title, epgid and coverUrl, in list order. videoBean.list must be non-null.
     */
    public static EpgVideoBean buildVirtualEpgVideoBean(ListVideoBean videoBean) {
        EpgVideoBean epgBean = new EpgVideoBean();

        EpgVideoBean.VBean virBean = new EpgVideoBean.VBean();
        virBean.setTitle(videoBean.title);
        virBean.setVid(videoBean.id + "");

        EpgVideoBean.VBean.VideoListBean vListBean = new EpgVideoBean.VBean.VideoListBean();
        vListBean.setplaylink2islist(true);
        vListBean.setPlaylink2("");
        List<EpgVideoBean.VBean.VideoListBean.Playlink2Bean> listplayListBeen = new ArrayList<EpgVideoBean.VBean.VideoListBean.Playlink2Bean>();
        for (int i = 0, size = videoBean.list.size(); i < size; i++) {
            EpgVideoBean.VBean.VideoListBean.Playlink2Bean playlist2bean = new EpgVideoBean.VBean.VideoListBean.Playlink2Bean();
            EpgVideoBean.VBean.VideoListBean.Playlink2Bean.AttributesBean attr = new EpgVideoBean.VBean.VideoListBean.Playlink2Bean.AttributesBean();
            attr.setTitle(videoBean.list.get(i).title);
            attr.setId(videoBean.list.get(i).epgid);
            attr.setImgurl(videoBean.list.get(i).coverUrl);
            playlist2bean.set_attributes(attr);
            listplayListBeen.add(playlist2bean);
        }
        vListBean.setListPlaylink2(listplayListBeen);
        virBean.setVideo_list(vListBean);
        epgBean.setV(virBean);
        return epgBean;
    }

    // ------------------------------------------------ the newer engine's play of EPG entries

    /** What plays for an entry: its id (epgid, else its url) and the watch record of that id. */
    public static QueryResultBean getQueryResultBean(SimpleVideoBean bean) {
        QueryResultBean result = new QueryResultBean();
        result.targetBean = bean;
        if (bean != null) {
            // When epgid is null and url holds a non-String object, the id stays null. In that
            // case no watch record is looked up.
            result.id = bean.epgid != null ? bean.epgid : (bean.url instanceof String ? (String) bean.url : null);
        }
        if (result.id != null) {
            result.watchHistory = queryWatchHistoryFromDB(result.id);
            // A completed record is still attached, but it sets no start time, so play of that
            // entry starts from the beginning.
            if (result.watchHistory != null && !result.watchHistory.isWatchCompleted()) {
                result.startTime = result.watchHistory.getWatchTime();
            }
        }
        return result;
    }

    /**
     * The same for the entry of a play (with none given, the list's entry to play: the first); an
     * ad (view type 3) starts from its beginning.
     */
    public static QueryResultBean getQueryResult(VideoBean videoBean, int viewType, SimpleVideoBean bean) {
        // When no entry is given but there is a VideoBean, the first episode of its EPG list is
        // used. A null bean alongside a null VideoBean gives a result with no id.
        QueryResultBean result = bean == null && videoBean != null
                ? getVodWatchTimeAndId(videoBean.getEpgVideoBean(), null) : getQueryResultBean(bean);
        if (viewType == 3) {
            result.watchHistory = null;
            result.startTime = 0;
        }
        return result;
    }

    /** The episode to play of a list (the given one, else the first) with its watch record. */
    public static QueryResultBean getVodWatchTimeAndId(ListVideoBean list, SimpleVideoBean bean) {
        // An empty or missing list leaves bean null, which gives a result without id or watch
        // record.
        if (bean == null && list != null && list.list != null && !list.list.isEmpty()) {
            bean = list.list.get(0);
        }
        return getQueryResultBean(bean);
    }

    /** The entry of a list whose epgid is the cid ("epgid_" and the id, or the id alone). */
    public static SimpleVideoBean getChildBeanViaId(String cid, ListVideoBean list) {
        if (cid == null || list == null || list.list == null) {
            return null;
        }
        // Strips the six-character prefix, so "epgid_123" and "123" both look for epgid "123".
        String id = cid.startsWith("epgid_") ? cid.substring(6) : cid;
        for (SimpleVideoBean bean : list.list) {
            if (id.equals(bean.epgid)) {
                return bean;
            }
        }
        return null;
    }

    /** What the loading view shows of an entry about to play. */
    public static LoadingVideoInfo initLoadingInfo(VideoBean videoBean, SimpleVideoBean bean, int playType) {
        // The loading info is built from the entry's epgid; a non-null entry title then replaces
        // currentTitle.
        LoadingVideoInfo info = generateLoadingVideoInfo(bean != null ? bean.epgid : null, videoBean);
        if (bean != null && bean.title != null) {
            info.currentTitle = bean.title;
        }
        return info;
    }

    /**
     * An EPG entry's play: the data service (PlayDataImp) asks PPTV's streaming SDK for the entry's
     * play info and addresses, by the entry's id, in the preferred scale; it starts from the entry's
     * watch record.
     */
    public static EpgDataSourceBuilderImpl setBuilderInfo(QueryResultBean query, HashMap<String, String> params, Context context,
                                                          String session, IPlayer.Definition definition, int engIndex, int cacheType) throws PlayErrorException {
        // The start position is passed as -1 here, and the watch record is applied afterwards. It
        // is used only when the builder has no positive start of its own; for example, startTime
        // 120 with a builder start of 0 becomes WATCH_RECORD_START at 120.
        EpgDataSourceBuilderImpl builder = getPlayBuilder(query, params, session, definition,
                SettingPreferenceUtils.getScaleIndexPreference(context), engIndex, -1);
        if (query.startTime > 0 && builder.mInfo.startPos.getValue() <= 0) {
            builder.mInfo.startPos = StartPos.WATCH_RECORD_START.setValue(query.startTime);
        }
        return builder;
    }

    /** The same, again for an entry played before (its vvid, definition, scale, engine and start). */
    public static AbstractDataBuilder setBuilderInfo(QueryResultBean query, HashMap<String, String> params, String vvid,
                                                     int currentFt, int scaleIndex, int engIndex, int startPos) throws PlayErrorException {
        // currentFt is clamped into the range of Definition values: past the end picks the last
        // definition, and below 0 picks the first. startPos is passed straight through, and no
        // watch-record fallback follows here.
        IPlayer.Definition[] definitions = IPlayer.Definition.values();
        return getPlayBuilder(query, params, vvid, definitions[Math.max(0, Math.min(currentFt, definitions.length - 1))],
                scaleIndex, engIndex, startPos);
    }

    private static EpgDataSourceBuilderImpl getPlayBuilder(QueryResultBean query, HashMap<String, String> params, String vvid,
                                                           IPlayer.Definition definition, int scaleIndex, int engIndex, int seekPos) throws PlayErrorException {
        // Throws PlayErrorException when there is no query or no id, before PlayDataImp is asked
        // for a builder.
        if (query == null || TextUtils.isEmpty(query.id)) {
            throw new PlayErrorException("no id to play");
        }
        EpgDataSourceBuilderImpl builder = new PlayDataImp().getPlayBuilder(params, vvid, query.id, definition, scaleIndex, seekPos);
        // The chosen entry replaces the builder's videoBean only when there is one. engIndex is
        // always set.
        if (query.targetBean != null) {
            builder.mInfo.videoBean = query.targetBean;
        }
        builder.mInfo.engIndex = engIndex;
        return builder;
    }

    /** A ready data builder that the app handed in an entry's url: it plays the entry from its watch record. */
    public static void setThirdBuilderInfo(QueryResultBean query, SimpleVideoBean bean, HashMap<String, String> params) {
        // bean.url must hold an AbstractDataBuilder, or the cast throws ClassCastException. Unlike
        // setBuilderInfo, a positive watch-record time here replaces any start position the
        // builder already had.
        AbstractDataBuilder builder = (AbstractDataBuilder) bean.url;
        builder.mInfo.videoBean = bean;
        if (query != null && query.startTime > 0) {
            builder.mInfo.startPos = StartPos.WATCH_RECORD_START.setValue(query.startTime);
        }
    }

    /** The statistics of an EPG entry's play. */
    public static VideoProps getVideoProps(VideoBean videoBean, SimpleVideoBean bean, int playType, String session,
                                           EpgDataSourceBuilderImpl builder) {
        // builder must be non-null, since the source URL and media properties come from its info.
        // The collection flag follows isCollection on the EPG bean.
        VideoProps props = new VideoProps();
        props.setBaseProps(session, builder.mInfo.sourceUrl)
                .setVideoBean(videoBean)
                .setMediaProps(builder.mInfo)
                .setCollection(videoBean != null && isCollection(videoBean.getEpgVideoBean()));
        return props;
    }
}
