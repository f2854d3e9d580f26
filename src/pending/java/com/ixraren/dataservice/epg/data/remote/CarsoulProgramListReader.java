/*
 * Fetches the carousel program list for a channel and reports the outcome to the listener.
 * createUrl maps mParams onto a formatted URL that carries a fixed token. The GET runs on a new
 * thread, and parseJson hand-maps the body with org.json into CarouselProgramListBean. Each data
 * entry then gets a wrapper list of its non-type-3 programs, with the extra[1] values of type-3
 * entries folded into neighbouring programs. Success needs at least one data entry, and each
 * failure carries its own code.
 */
package com.ixraren.dataservice.epg.data.remote;

import com.ixraren.ottplayer.data.remote.RemoteDataReaderListener;
import com.ixraren.ottplayer.data.remote.RemoteReader;

import com.ixraren.dataservice.epg.UrlConfig;
import com.ixraren.protocols.Constants;
import com.ixraren.protocols.databean.epg.bean.CarouselProgramListBean;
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
import org.json.JSONObject;

public class CarsoulProgramListReader extends RemoteReader<CarouselProgramListBean> {
    private static final String TAG = "CarsoulProgramListReader";
    /**
     * Static, so it is shared by all readers. It is read only when the host level is not PRD,
     * where it keeps the passed-in token instead of the fixed one.
     */
    public static boolean isDebugUseReleaseToken = false;

    /**
     * A null token is replaced with the fixed token and a null type with "". ver and id are
     * formatted as they are, so a null becomes "null". The placeholders are filled in the order
     * token, ver, type, id.
     */
    private String createUrl(String ssgwToken, String ver, String type, String id) {
        if (ssgwToken == null)
            ssgwToken = "VoIhHSkPxY89EkWCthChfQ==";
        if (type == null)
            type = "";
        String mapiUrl = UrlConfig.getCarsouleProgramList();
        // At any host level other than PRD, the fixed token replaces whatever was passed, unless
        // isDebugUseReleaseToken is set.
        if (Constants.ProductDataLevel.PRD != Constants.HOST_LEVEL && !isDebugUseReleaseToken)
            ssgwToken = "VoIhHSkPxY89EkWCthChfQ==";
        LogUtils.d(TAG, "[createUrl] get token with " + isDebugUseReleaseToken);
        String url = String.format(mapiUrl, ssgwToken, ver, type, id);
        LogUtils.d(TAG, "[createUrl] get carsoul program list url:" + url);
        return url;
    }

    /**
     * appid becomes the type, channel_id the id and appvername the version. The token passed on is
     * null, so this path always ends up with the fixed token.
     */
    @Override
    protected String createUrl(String[] params) {
        String id = null;
        String type = null;
        String appver = null;
        if (mParams != null) {
            if (mParams.containsKey("appid"))
                type = mParams.get("appid");
            if (mParams.containsKey("channel_id"))
                id = mParams.get("channel_id");
            if (mParams.containsKey("appvername"))
                appver = mParams.get("appvername");
            LogUtils.d(TAG, "[createUrl] mParams:" + mParams.toString());
        }
        return createUrl(null, appver, type, id);
    }

    /**
     * Returns null only for null input. Missing fields fall back to the opt* defaults of 0 or "".
     * If "data" is not an array, data stays null, which doRequest treats as failure.
     */
    private CarouselProgramListBean parseJson(JSONObject jsonObject) {
        CarouselProgramListBean carouselProgramListBean = null;
        if (jsonObject != null) {
            carouselProgramListBean = new CarouselProgramListBean();
            carouselProgramListBean.setCode(jsonObject.optInt("code"));
            carouselProgramListBean.setMessage(jsonObject.optString("message"));
            carouselProgramListBean.setSysTime(jsonObject.optString("sysTime"));
            JSONArray jsonArray = jsonObject.optJSONArray("data");
            if (jsonArray != null) {
                int size = jsonArray.length();
                List<CarouselProgramListBean.DataBean> dataBeanList = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    JSONObject object = jsonArray.optJSONObject(i);
                    if (object != null) {
                        CarouselProgramListBean.DataBean dataBean = new CarouselProgramListBean.DataBean();
                        dataBean.setId(object.optInt("id"));
                        dataBean.setType(object.optInt("type"));
                        dataBean.setTitle(object.optString("title"));
                        dataBean.setStation_id(object.optInt("station_id"));
                        JSONArray listArray = object.optJSONArray("list");
                        // Entries whose "list" is missing or empty are dropped. Every DataBean
                        // kept therefore has a non-empty list, which the wrapping loop in
                        // doRequest relies on without a null check.
                        if (listArray != null) {
                            int length = listArray.length();
                            if (length > 0) {
                                List<SimpleVideoBean> simpleVideoBeanList = new ArrayList<>(length);
                                for (int n = 0; n < length; n++) {
                                    JSONObject videoObj = listArray.optJSONObject(n);
                                    if (videoObj != null) {
                                        SimpleVideoBean data = new SimpleVideoBean();
                                        // The epg_id value is stored in the url field.
                                        data.url = videoObj.optString("epg_id");
                                        data.title = videoObj.optString("title");
                                        data.videoType = videoObj.optInt("type");
                                        data.vt = videoObj.optInt("vt");
                                        data.coverUrl = videoObj.optString("hthumb");
                                        data.beginTime = videoObj.optString("beginTime");
                                        data.endTime = videoObj.optString("endTime");
                                        // Fixed layout: 0 id, 1 ad_duration, 2 duration, 3
                                        // station_id, 4 traceId, 5 playData. The wrapping step in
                                        // doRequest reads and overwrites slot 1.
                                        data.extra = new String[6];
                                        data.extra[0] = videoObj.optString("id");
                                        data.extra[1] = videoObj.optString("ad_duration");
                                        data.extra[2] = videoObj.optString("duration");
                                        data.extra[3] = videoObj.optString("station_id");
                                        data.extra[4] = videoObj.optString("traceId");
                                        data.extra[5] = videoObj.optString("playData");
                                        simpleVideoBeanList.add(data);
                                    }
                                }
                                dataBean.setList(simpleVideoBeanList);
                                dataBeanList.add(dataBean);
                            }
                        }
                    }
                }
                carouselProgramListBean.setData(dataBeanList);
            }
        }
        return carouselProgramListBean;
    }

    @Override
    protected void doRequest() {
        final String url = createUrl(null);
        // No extra headers are set, unlike the live event request.
        final Request mRequest = new Request.Builder().get().tag(this).url(createUrl(null)).build();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    mResponse = CloudyTraceUtil.getResponse(client, mRequest);
                    if (mResponse == null) {
                        if (listener != null) {
                            LogUtils.e(TAG, "callback fail because exception:mResponse=null");
                            listener.queryFailed(88, "\u7f51\u7edc\u8fde\u63a5\u5f02\u5e38", null);
                        }
                        return;
                    }
                    LogUtils.d(TAG, "[CarsoulProgramListReader][doGetData]issuccess:" + mResponse.isSuccessful());
                    if (mResponse.isSuccessful()) {
                        // Times the parse and wrapping work for the log line below.
                        long startTime = System.currentTimeMillis();
                        String bodyString = mResponse.body().string();
                        // A body that is not a JSON object throws JSONException. That is not an
                        // IOException, so it falls to the last catch and takes a code from
                        // ApiError.
                        JSONObject jsonObject = new JSONObject(bodyString);
                        CarouselProgramListBean carouselProgramListBean = parseJson(jsonObject);
                        // parseJson returned null or found no "data" array, reported as code 14.
                        if (carouselProgramListBean == null || carouselProgramListBean.getData() == null) {
                            if (listener != null) {
                                listener.queryFailed(14, "\u63a5\u53e3\u8fd4\u56de\u6570\u636e\u4e3a\u7a7a\u6216\u8005\u5f02\u5e38", url);
                            }
                            return;
                        }
                        List<CarouselProgramListBean.DataBean> originalDataBeanList = new ArrayList<>();
                        int dataCount = carouselProgramListBean.getData().size();
                        for (int i = 0; i < dataCount; i++) {
                            List<SimpleVideoBean> videoBeanList = carouselProgramListBean.getData().get(i).getList();
                            List<WrapperBean> wrapperBeanList = new ArrayList<>();
                            int videoCount = videoBeanList.size();
                            for (int j = 0; j < videoCount; j++) {
                                // Example: types [1,3,1,3,3] with extra[1] values [a,b,c,d,e].
                                // Program 0 gets b, and program 2 gets d and then e, so e stays.
                                // The result is two wrappers, and index keeps each program's
                                // position in the original list.
                                if (videoBeanList.get(j).videoType != 3) {
                                    WrapperBean wrapperBean = new WrapperBean();
                                    wrapperBean.index = j;
                                    wrapperBean.data = videoBeanList.get(j);
                                    // following type-3 entries hand their extra[1] to this program
                                    int k = j + 1;
                                    while (k < videoCount && videoBeanList.get(k).videoType == 3) {
                                        // wrapperBean.data is the same object as the list entry,
                                        // so this changes the parsed SimpleVideoBean itself.
                                        wrapperBean.data.extra[1] = videoBeanList.get(k).extra[1];
                                        k++;
                                    }
                                    wrapperBeanList.add(wrapperBean);
                                }
                            }
                            // leading type-3 entries hand their extra[1] to the last program
                            int m;
                            // Wraps around. For types [3,3,1,1] with values [a,b,c,d], program 3
                            // has no type-3 entry after it, so it takes a and then b, ending with
                            // b. If every entry is type 3, the wrapper list is empty and nothing
                            // is set.
                            for (m = 0; m < videoCount; m++) {
                                if (videoBeanList.get(m).videoType == 3) {
                                    if (wrapperBeanList.size() > 0) {
                                        wrapperBeanList.get(wrapperBeanList.size() - 1).data.extra[1] = videoBeanList.get(m).extra[1];
                                    }
                                } else {
                                    break;
                                }
                            }
                            // Set for every entry, even when its wrapper list is empty.
                            carouselProgramListBean.getData().get(i).setWrapperData(wrapperBeanList);
                        }
                        LogUtils.d(TAG, "[onResponse] spend time:" +
                                String.valueOf(System.currentTimeMillis() - startTime) + "ms,with data count:" + carouselProgramListBean.getData().size());
                        if (listener != null) {
                            // The check counts data entries, not wrappers, so entries holding only
                            // type-3 items still count. An empty data array is reported as code
                            // 4000.
                            if (carouselProgramListBean.getData().size() > 0)
                                listener.querySucceed(carouselProgramListBean, bodyString);
                            else
                                listener.queryFailed(4000, "\u8f6e\u64ad\u8282\u76ee\u5355\u6570\u636e\u975e\u6cd5\uff0c\u6216\u8005\u5df2\u7ecf\u4e0b\u7ebf", url);
                        }
                    } else {
                        if (listener != null) {
                            // A non-2xx response reports its HTTP status code.
                            listener.queryFailed(mResponse.code(), "\u670d\u52a1\u5668\u54cd\u5e94\u5f02\u5e38", url);
                        }
                    }
                } catch (SocketException se) {
                    if (listener != null) {
                        LogUtils.e(TAG, "callback fail because exception:" + se.toString());
                        listener.queryFailed(88, "\u7f51\u7edc\u8fde\u63a5\u5f02\u5e38", url);
                    }
                } catch (SocketTimeoutException e) {
                    if (listener != null) {
                        LogUtils.e(TAG, "callback fail because exception:" + e.toString());
                        listener.queryFailed(88, "\u7f51\u7edc\u8fde\u63a5\u5f02\u5e38", url);
                    }
                } catch (UnknownHostException e) {
                    if (listener != null) {
                        LogUtils.e(TAG, "callback fail because exception:" + e.toString());
                        listener.queryFailed(256, "\u7f51\u7edc\u73af\u5883\u5f02\u5e38", url);
                    }
                } catch (IOException e) {
                    // Also covers failures while reading the body, with the code taken from
                    // ApiError.
                    LogUtils.e(TAG, e.toString());
                    if (listener != null) {
                        listener.queryFailed(ApiError.getExceptionCode(e), "\u6570\u636e\u89e3\u6790\u9519\u8bef", url);
                    }
                } catch (Exception e) {
                    if (listener != null) {
                        listener.queryFailed(ApiError.getExceptionCode(e), "\u6570\u636e\u5f02\u5e38", url);
                    }
                } finally {
                    // Runs on every path, including the early returns for a null response and for
                    // missing data.
                    if (mResponse != null)
                        mResponse.body().close();
                }
            }
        }).start();
    }
}
