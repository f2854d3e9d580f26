/*
 * Fetches a carousel program list and turns it into a SNCarouselProgramListBean for the listener.
 * createUrl fills a URL template from mParams, and anything left empty gets a default. doRequest
 * runs the request on a new thread, and parseJson maps the reply into beans, keeping only the
 * first catalog. Each carousel then gets a WrapperBean list that holds only its programs with a
 * non-zero videoType. Every failure goes to listener.queryFailed with a code, a message and the
 * request URL.
 */
package com.ixraren.dataservice.epg.data.remote;

import com.ixraren.ottplayer.data.remote.RemoteDataReaderListener;
import com.ixraren.ottplayer.data.remote.RemoteReader;

import android.text.TextUtils;

import com.ixraren.dataservice.epg.UrlConfig;
import com.ixraren.protocols.Constants;
import com.ixraren.protocols.databean.epg.bean.SNCarouselProgramListBean;
import com.ixraren.ottplayer.data.bean.SimpleVideoBean;
import com.ixraren.ottplayer.data.bean.WrapperBean;
import com.ixraren.ottplayer.player.error.ApiError;
import com.ixraren.protocols.utils.LogUtils;
import com.ixraren.protocols.utils.cloudytrace.CloudyTraceUtil;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName SNCarouselProgramListReader
 * @Description [获取轮播节目单]
 */

public class SNCarouselProgramListReader extends RemoteReader<SNCarouselProgramListBean> {

    private static final String TAG = SNCarouselProgramListReader.class.getSimpleName();

    /**
     * The five values fill the template's placeholders in the order they are given, so the
     * argument order must match UrlConfig.getSNCarsouslProgramList().
     */
    private String createUrl(String productLineId, String snVersion, String snssgwChannel, String appver, String channelId) {
        final String url = String.format(UrlConfig.getSNCarsouslProgramList(),
                productLineId, snVersion, snssgwChannel, appver, channelId);
        LogUtils.d(TAG, "[createUrl] get carsoul program list url:" + url);
        return url;
    }


    /**
     * The params argument is unused, and all values come from the inherited mParams.
     */
    @Override
    protected String createUrl(final String[] params) {
        String productLineId = null;
        String snVersion = null;
        String snssgwChannel = null;
        String appver = "";
        String channelId = "";

        // appver and channelId fall back to "" only when their key is absent. The other three are
        // read directly and get their defaults below when they are null or empty.
        if (mParams != null){
            productLineId = mParams.get("sn_productLineId");
            snVersion = mParams.get("sn_version");
            snssgwChannel = mParams.get("sn_ssgwChannel");
            if (mParams.containsKey("appver")) {
                appver = mParams.get("appver");
            }
            if (mParams.containsKey("channel_id")){
                channelId = mParams.get("channel_id");
            }
        }

        // The default product line depends on the build's host level: "1" when HOST_LEVEL equals
        // PRD, otherwise "72".
        if (TextUtils.isEmpty(productLineId)){
            if (Constants.ProductDataLevel.PRD == Constants.HOST_LEVEL){
                productLineId = "1";
            }else {
                productLineId = "72";
            }
        }

        if (TextUtils.isEmpty(snVersion)){
            snVersion = "1";
        }

        if (TextUtils.isEmpty(snssgwChannel)){
            snssgwChannel = "ott.carousel";
        }

        String catsoulProgramListUrl = createUrl(productLineId, snVersion, snssgwChannel,appver,channelId);

        return catsoulProgramListUrl;
    }

    @Override
    protected void doRequest() {
        // The URL is computed once and reused, so each failure callback can report exactly the URL
        // that was requested.
        String requestUrl = createUrl(null);

        final Request mRequest = new Request.Builder()
                .get()
                .tag(this)
                .url(requestUrl)
                .build();
        // All network work, parsing and listener callbacks run on this new thread, not on the
        // caller's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String responseString = null;
                try {
                    mResponse = CloudyTraceUtil.getResponse(client, mRequest);
                    if (null == mResponse) {
                        if( listener != null ) {
                            LogUtils.e(TAG, "callback fail because exception:" + "mResponse=null");
                            listener.queryFailed(
                                    88,
                                    "网络连接异常",
                                    null);
                        }
                        return;
                    }

                    // isSuccessful is true only for HTTP 200 to 299. Other statuses go to the else
                    // branch, which reports the raw HTTP code.
                    LogUtils.d(TAG, "[CarsoulProgramListReader][doGetData]issuccess:" + mResponse.isSuccessful());
                    if (mResponse.isSuccessful()) {
                        long startTime = System.currentTimeMillis();
                        responseString = mResponse.body().string();
                        JSONObject jsonObject = new JSONObject(responseString);
                        SNCarouselProgramListBean programListBean = parseJson(jsonObject);

                        // parseJson returns a non-null bean whenever it gets a JSONObject. A null
                        // catalog list therefore means "responseData" or "cataLinkCarousels" was
                        // missing, which is reported as code 14.
                        if (programListBean != null && null != programListBean.getCataLinkCarousels()) {
                            List<SNCarouselProgramListBean.CataLinkCarouselsBean> cataLinkCarouselsBeenList;
                            cataLinkCarouselsBeenList = programListBean.getCataLinkCarousels();
                            int size = cataLinkCarouselsBeenList.size();
                            int size2;
                            List<SNCarouselProgramListBean.CataLinkCarouselsBean.CarouselsBean> carouselsBeenList;
                            List<SimpleVideoBean> datelist;
                            // only the first catalog is used
                            for(int i = 0; i < 1 && i < size; i++) {
                                if(cataLinkCarouselsBeenList.get(i) == null || cataLinkCarouselsBeenList.get(i).getCarousels() == null){
                                    continue;
                                }
                                carouselsBeenList = cataLinkCarouselsBeenList.get(i).getCarousels();
                                size2 = carouselsBeenList.size();
                                // This loop walks every carousel of the first catalog. Carousels
                                // whose program list is null are skipped and get no wrapper list.
                                for (int j = 0; j < size2; j++) {
                                    datelist = carouselsBeenList.get(j).getList();
                                    if(datelist == null){
                                        continue;
                                    }
                                    List<WrapperBean> list = new ArrayList<WrapperBean>();
                                    int count = datelist.size();
                                    for (int k = 0; k < count; k++) {
                                        SimpleVideoBean bean = datelist.get(k);
                                        // Programs whose videoType is 0, including those parseJson
                                        // marked hidden, are left out of the wrappers but stay in
                                        // the full list. For example, types [3, 0, 5] produce two
                                        // wrappers, with indexes 0 and 2.
                                        if (bean.videoType != 0) {
                                            WrapperBean wrapper = new WrapperBean();
                                            // The index is the program's position in the full
                                            // list, so each wrapper can be matched back to its
                                            // SimpleVideoBean.
                                            wrapper.index = k;
                                            wrapper.data = datelist.get(k);
                                            list.add(wrapper);
                                        }
                                    }
                                    carouselsBeenList.get(j).setWrapperList(list);
                                }
                            }

                            LogUtils.d(TAG, "[onResponse] spend time:" + String.valueOf(System.currentTimeMillis() - startTime) + "ms," + "with data count:" + programListBean.getCataLinkCarousels().size());
                            if (listener != null) {
                                // An empty catalog list, such as when "cataLinkCarousels" was an
                                // empty array, counts as failure 4000 even though the HTTP call
                                // succeeded.
                                if (programListBean.getCataLinkCarousels().size() > 0) {
                                    listener.querySucceed(programListBean, responseString);
                                } else {
                                    listener.queryFailed(4000, "轮播节目单数据非法，或者已经下线", requestUrl);
                                }
                            }

                        } else {
                            if (listener != null) {
                                listener.queryFailed(14, "接口返回数据为空或者异常", requestUrl);
                            }
                        }

                    } else {
                        if( listener != null ) {
                            listener.queryFailed(mResponse.code(), "服务器响应异常", requestUrl);
                        }
                    }

                } catch (SocketException e) {
                    if( listener != null ) {
                        LogUtils.e(TAG, "callback fail because exception:" + e.toString());
                        listener.queryFailed(88, "网络连接异常", requestUrl);
                    }
                } catch (SocketTimeoutException e) {
                    if( listener != null ) {
                        LogUtils.e(TAG, "callback fail because exception:" + e.toString());
                        listener.queryFailed(88, "网络连接异常", requestUrl);
                    }
                }catch (UnknownHostException e){
                    if( listener != null ) {
                        LogUtils.e(TAG, "callback fail because exception:" + e.toString());
                        listener.queryFailed(256, "网络环境异常", requestUrl);
                    }
                } catch (IOException e) {
                    // SocketException and UnknownHostException are subclasses of IOException, so
                    // they must be caught before this clause. Anything else from I/O gets its code
                    // from ApiError.getExceptionCode.
                    LogUtils.e(TAG, e.toString());
                    if (listener != null) {
                        listener.queryFailed(ApiError.getExceptionCode(e), "数据解析错误", requestUrl);
                    }
                } catch (JSONException e) {
                    // responseString is still null if the failure happened before the body was
                    // read. Otherwise the raw body is logged to help diagnose the parse error.
                    String result = responseString;
                    LogUtils.e(TAG, "[getDataVideoBean][" + e.toString() + "][with response:");
                    LogUtils.e(TAG, result);
                    if (listener != null) {
                        listener.queryFailed(ApiError.getExceptionCode(e), "JSON解析异常n", requestUrl);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.queryFailed(ApiError.getExceptionCode(e), "数据异常", requestUrl);
                    }
                } finally {
                    // This runs on every path after a response was received, including success, so
                    // the body is released before the thread ends. mResponse is an inherited
                    // field, not a local variable.
                    if (mResponse != null) {
                        mResponse.body().close();
                    }
                }
            }
        }).start();
    }

    /**
     * Missing fields fall back to org.json defaults: 0 for numbers, "" for strings and false for
     * booleans. Missing objects or arrays just skip their section.
     */
    private SNCarouselProgramListBean parseJson(JSONObject jsonObject){
        SNCarouselProgramListBean programListBean = null;
        if (jsonObject != null){
            programListBean = new SNCarouselProgramListBean();

            // Within "responseData", "id" becomes the current version and "server.currentTime"
            // becomes the server time.
            JSONObject responseDataJsonObject = jsonObject.optJSONObject("responseData");
            if (responseDataJsonObject != null){
                programListBean.setCurrentVersion(responseDataJsonObject.optInt("id"));
                JSONObject serverJsonObject = responseDataJsonObject.optJSONObject("server");
                if (serverJsonObject != null) {
                    programListBean.setCurrentTime(serverJsonObject.optLong("currentTime"));
                }
                JSONArray cataLinkCarouselsJsonArray = responseDataJsonObject.optJSONArray("cataLinkCarousels");

                if (cataLinkCarouselsJsonArray != null){
                    List<SNCarouselProgramListBean.CataLinkCarouselsBean> cataLinkCarouselsBeanList = new ArrayList<SNCarouselProgramListBean.CataLinkCarouselsBean>();

                    // only the first catalog is parsed
                    for (int i = 0; i< 1; i++){
                        // optJSONObject returns null for an index past the end, so an empty array
                        // yields an empty catalog list instead of an exception.
                        JSONObject cataLinkCarouselsJsonObject = cataLinkCarouselsJsonArray.optJSONObject(i);
                        if (cataLinkCarouselsJsonObject != null){
                            SNCarouselProgramListBean.CataLinkCarouselsBean cataLinkCarouselsBean = new SNCarouselProgramListBean.CataLinkCarouselsBean();
                            cataLinkCarouselsBean.setId(cataLinkCarouselsJsonObject.optInt("id"));
                            cataLinkCarouselsBean.setTitle(cataLinkCarouselsJsonObject.optString("title"));

                            JSONArray carouselsJsonArray = cataLinkCarouselsJsonObject.optJSONArray("carousels");
                            if (carouselsJsonArray != null){
                                List<SNCarouselProgramListBean.CataLinkCarouselsBean.CarouselsBean> carouselsBeanArrayList = new ArrayList<SNCarouselProgramListBean.CataLinkCarouselsBean.CarouselsBean>();
                                int carouselsJsonArrayLength = carouselsJsonArray.length();

                                for (int j = 0; j < carouselsJsonArrayLength; j++){
                                    JSONObject carouselsJsonObject = carouselsJsonArray.optJSONObject(j);
                                    SNCarouselProgramListBean.CataLinkCarouselsBean.CarouselsBean carouselsBean = new SNCarouselProgramListBean.CataLinkCarouselsBean.CarouselsBean();
                                    carouselsBean.setId(carouselsJsonObject.optInt("id"));
                                    carouselsBean.setTitle(carouselsJsonObject.optString("title"));

                                    JSONArray programsJsonArray = carouselsJsonObject.optJSONArray("programs");

                                    List<SimpleVideoBean> simpleVideoBeanList = new ArrayList<SimpleVideoBean>();

                                    // A carousel with no "programs" array still gets an empty list
                                    // rather than null.
                                    if (programsJsonArray != null){
                                        int programsJsonArrayLength = programsJsonArray.length();
                                        for (int k = 0; k < programsJsonArrayLength; k++){
                                            JSONObject programsJsonObject = programsJsonArray.optJSONObject(k);
                                            if (programsJsonObject != null){
                                                SimpleVideoBean simpleVideoBean = new SimpleVideoBean();
                                                // The numeric contentId is stored as text in url. A
                                                // missing id gives "0", and a missing start or end
                                                // time likewise becomes "0".
                                                simpleVideoBean.url = String.valueOf(programsJsonObject.optInt("contentId"));
                                                simpleVideoBean.title = programsJsonObject.optString("contentDisplayTitle");
                                                simpleVideoBean.beginTime = String.valueOf(programsJsonObject.optLong("startTime"));
                                                simpleVideoBean.endTime = String.valueOf(programsJsonObject.optLong("endTime"));
                                                // Only slots 1 to 3 are filled: slots 1 and 2 both
                                                // hold the duration and slot 3 holds the content
                                                // title. Slots 0, 4 and 5 stay null.
                                                simpleVideoBean.extra = new String[6];
                                                simpleVideoBean.extra[1]= programsJsonObject.optString("duration");
                                                simpleVideoBean.extra[2]= programsJsonObject.optString("duration");
                                                simpleVideoBean.extra[3]= programsJsonObject.optString("contentTitle");
                                                // Setting videoType to 0 is how hidden programs are
                                                // later kept out of the wrapper lists in doRequest.
                                                if (programsJsonObject.optBoolean("hidden")){
                                                    simpleVideoBean.videoType = 0;
                                                }else{
                                                    simpleVideoBean.videoType = programsJsonObject.optInt("contentVt");
                                                }

                                                simpleVideoBeanList.add(simpleVideoBean);
                                            }
                                        }
                                    }
                                    carouselsBean.setList(simpleVideoBeanList);
                                    carouselsBeanArrayList.add(carouselsBean);
                                }
                                cataLinkCarouselsBean.setCarousels(carouselsBeanArrayList);
                            }

                            cataLinkCarouselsBeanList.add(cataLinkCarouselsBean);
                        }
                    }

                    // The catalog list is set only when the "cataLinkCarousels" array exists.
                    // Otherwise it stays unset, which doRequest reports as code 14.
                    programListBean.setCataLinkCarousels(cataLinkCarouselsBeanList);

                }
            }
        }

        return programListBean;
    }


}
