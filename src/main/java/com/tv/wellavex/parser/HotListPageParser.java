/*
 * Parses a ranking response holding a "hottop" object and a "hotlive" array into one HotListData.
 * The hottop entries are keyed "1" through "n" and become SearchDataBean items; each hotlive item
 * becomes a HotliveEntity with a title and an integer topId. A null or empty body returns null,
 * and JSON errors are logged rather than rethrown.
 */
package com.tv.wellavex.parser;

import android.text.TextUtils;

import com.dalsaria.www.httpapi.parse.SportParser;
import com.tv.wellavex.bean.HotListData;
import com.tv.wellavex.bean.SearchDataBean;
import com.tv.wellavex.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 排行页面解析器
 */
public class HotListPageParser extends SportParser<HotListData , String> {

    @Override
    public HotListData parse(String data) throws Exception {
        HotListData mHotListData ;
        if(TextUtils.isEmpty(data)){
            LogUtil.i("dangbeihttp",data);

            mHotListData = null;
        }else{
            LogUtil.i("dangbeihttp",data);

            mHotListData = new HotListData();
            List<SearchDataBean>  listSearchData =new ArrayList<SearchDataBean>();
            List<HotListData.HotliveEntity>  hotliveData =new ArrayList<HotListData.HotliveEntity>();
            try {
                JSONObject Objects = new JSONObject(data);
                JSONObject listSearchObjects = Objects.getJSONObject("hottop");

                // Every key of hottop must be a consecutive number starting at "1": with three
                // keys, i takes 1, 2, 3 and reads "1", "2", "3".
                for(int i = 1 ; i <= listSearchObjects.length(); i++) {
                    JSONObject jsonObject = new JSONObject(listSearchObjects.getString(String.valueOf(i)));
                    SearchDataBean mSearchDataBean = new SearchDataBean();

                    // optString fills absent fields with an empty string, so of the fields read
                    // here only appid is required.
                    mSearchDataBean.setPic(jsonObject.optString("pic"));
                    mSearchDataBean.setAct(jsonObject.optString("act"));
                    mSearchDataBean.setAid(jsonObject.optString("aid"));
                    mSearchDataBean.setYear(jsonObject.optString("year"));
                    mSearchDataBean.setTitle(jsonObject.optString("title"));

                    // The uuid1 key is stored through setUuid, not through a numbered setter.
                    mSearchDataBean.setUuid(jsonObject.optString("uuid1"));
                    mSearchDataBean.setUuid2(jsonObject.optString("uuid2"));
                    mSearchDataBean.setUuid3(jsonObject.optString("uuid3"));
                    mSearchDataBean.setUuid4(jsonObject.optString("uuid4"));
                    mSearchDataBean.setUuid5(jsonObject.optString("uuid5"));
                    mSearchDataBean.setUuid6(jsonObject.optString("uuid6"));
                    mSearchDataBean.setUuid7(jsonObject.optString("uuid7"));
                    mSearchDataBean.setUuid8(jsonObject.optString("uuid8"));
                    mSearchDataBean.setUuid9(jsonObject.optString("uuid9"));

                    mSearchDataBean.setTopId(jsonObject.optString("topId"));
                    mSearchDataBean.setPingy(jsonObject.optString("pingy"));
                    // The string form of the appid value is parsed again as a JSON array and
                    // copied into an int array; for example, [3,7] gives appids {3, 7}, and a
                    // non-numeric element makes getInt throw.
                    JSONArray jsonArray =new JSONArray(jsonObject.getString("appid"));
                    int[] appids =new int[jsonArray.length()] ;
                    for (int j =0; j<jsonArray.length();j++){
                        appids[j] =jsonArray.getInt(j);
                    }
                    mSearchDataBean.setAppids(appids);
                    listSearchData.add(mSearchDataBean);

                }
                mHotListData.setHottop(listSearchData);

                // 电台列表的数据解析
                JSONArray hotliveObjects = Objects.getJSONArray("hotlive");
                for (int i = 0; i <= hotliveObjects.length() - 1; i++) {
                    JSONObject jsonObject = hotliveObjects.getJSONObject(i);
                    HotListData.HotliveEntity mHotlive = new HotListData.HotliveEntity();
                    mHotlive.setTitle(jsonObject.optString("title"));
                    // A missing or non-numeric topId makes Integer.valueOf throw
                    // NumberFormatException, which the JSONException handler does not catch, so
                    // the exception passes out of parse.
                    mHotlive.setTopId(Integer.valueOf(jsonObject.optString("topId")));
                    hotliveData.add(mHotlive);
                }
                mHotListData.setHottop(listSearchData);
                mHotListData.setHotlive(hotliveData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return mHotListData;
    }

}
