/*
 * Builds a FindAppsPageData from a JSON object whose entries are keyed by the strings "1" through
 * "n", each holding one app's fields. Entries are read in numeric key order into FindAppsDataBean
 * objects and attached as a list; a null or empty body returns null.
 */
package com.tv.wellavex.parser;

import android.text.TextUtils;

import com.dalsaria.www.httpapi.parse.SportParser;
import com.tv.wellavex.bean.FindAppsDataBean;
import com.tv.wellavex.bean.FindAppsPageData;
import com.tv.wellavex.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查找应用列表解析器
 */
public class FindAppsPageParser extends SportParser<FindAppsPageData , String> {
    @Override
    public FindAppsPageData parse(String data) throws Exception {
        FindAppsPageData mFindAppsPageBean ;
        if(TextUtils.isEmpty(data)){
            LogUtil.i("dangbeihttp",data);
            mFindAppsPageBean = null;
        }else{
            LogUtil.i("dangbeihttp",data);
            mFindAppsPageBean = new FindAppsPageData();
            List<FindAppsDataBean> listFindAppsDataBean =new ArrayList<FindAppsDataBean>();
            try {
                JSONObject jsonObject = new JSONObject(data);
                // The bound is the total key count, so every top-level key must be one of
                // "1".."n": for {"1":{..},"2":{..}} the length is 2 and i runs 1, 2, while keys
                // "1" and "3" fail when reading "2".
                for (int i = 1; i <=(jsonObject.length()) ; i++) {
                    FindAppsDataBean mFindAppsDataBean = new FindAppsDataBean();
                    JSONObject jsonObject1 = new JSONObject(jsonObject.getString(String.valueOf(i)));
                    // getString requires all five fields, and a missing one raises JSONException.
                    mFindAppsDataBean.setAppid(jsonObject1.getString("appid"));
                    mFindAppsDataBean.setAppico(jsonObject1.getString("appico"));
                    mFindAppsDataBean.setDownurl(jsonObject1.getString("downurl"));
                    mFindAppsDataBean.setApptitle(jsonObject1.getString("apptitle"));
                    mFindAppsDataBean.setPackname(jsonObject1.getString("packname"));
                    listFindAppsDataBean.add(mFindAppsDataBean);
                }
                // Set only after every entry is read. If parsing fails, the exception is passed
                // to the caller.
                mFindAppsPageBean.setListSearchData(listFindAppsDataBean);
            } catch (JSONException e) {
                throw e;
            }
        }
        return mFindAppsPageBean;
    }

}
