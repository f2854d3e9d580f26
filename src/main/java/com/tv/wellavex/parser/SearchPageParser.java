/*
 * Parses a search result response into SearchPageData: a top-level object holding numbered entries
 * plus a total field. Each numbered entry becomes a SearchDataBean with its pic, act, aid, year,
 * title, uuid, topId, pingy and appid values, added in key order, and total is stored as a string.
 * A null or empty body returns null, and JSON errors are logged and rethrown.
 */
package com.tv.wellavex.parser;

import android.text.TextUtils;

import com.dalsaria.www.httpapi.parse.SportParser;
import com.tv.wellavex.bean.SearchDataBean;
import com.tv.wellavex.bean.SearchPageData;
import com.tv.wellavex.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 点量播放结果页面解析器
 */
public class SearchPageParser extends SportParser<SearchPageData , String> {

    @Override
    public SearchPageData parse(String data) throws Exception {
        SearchPageData mSearchPageBean ;
        if(TextUtils.isEmpty(data)){
            LogUtil.i("dangbeihttp",data);

            mSearchPageBean = null;
        }else{
            LogUtil.i("dangbeihttp",data);

            mSearchPageBean = new SearchPageData();
            List<SearchDataBean>  listSearchData =new ArrayList<SearchDataBean>();
            try {
                JSONObject Objects = new JSONObject(data);
                // The bound is one less than the key count, which allows exactly one non-numbered
                // key, total: for keys "1", "2", "3" and "total" the length is 4 and i runs from 1
                // to 3.
                for(int i = 1 ; i <= Objects.length()-1; i++) {
                    JSONObject jsonObject = new JSONObject(Objects.getString(String.valueOf(i)));
                    SearchDataBean mSearchDataBean = new SearchDataBean();

                    // optString returns an empty string for any absent field, so of the fields
                    // read here only appid is required.
                    mSearchDataBean.setPic(jsonObject.optString("pic"));
                    mSearchDataBean.setAct(jsonObject.optString("act"));
                    mSearchDataBean.setAid(jsonObject.optString("aid"));
                    mSearchDataBean.setYear(jsonObject.optString("year"));
                    mSearchDataBean.setTitle(jsonObject.optString("title"));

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

                    // The string form of appid is parsed as a JSON array of ints; for example, [5]
                    // gives appids {5}.
                    JSONArray jsonArray =new JSONArray(jsonObject.getString("appid"));
                    int[] appids =new int[jsonArray.length()] ;
                    for (int j =0; j<jsonArray.length();j++){
                        appids[j] =jsonArray.getInt(j);
                    }
                    mSearchDataBean.setAppids(appids);

                    listSearchData.add(mSearchDataBean);

                }
                // optString leaves total as an empty string when the key is absent.
                mSearchPageBean.setTotal(Objects.optString("total"));
                mSearchPageBean.setListSearchData(listSearchData);
            } catch (JSONException e) {
                // The exception is rethrown after logging, so callers never receive a partial
                // result.
                e.printStackTrace();
                throw e;
            }
        }
        return mSearchPageBean;
    }


}
