/*
 * Async task that sends a live keyword request for the given aid and livekey through
 * HttpApi.send_Live_Word_Data, using SearchPageParser to turn the reply into SearchPageData.
 * doInBackground returns the resulting DataHull as received, and onPostExecute does nothing with
 * the result.
 */
package com.tv.wellavex.parser;

import android.content.Context;

import com.dalsaria.www.asynctask.impl.HttpAsyncTask;
import com.dalsaria.www.httpapi.bean.DataHull;
import com.tv.wellavex.api.HttpApi;
import com.tv.wellavex.bean.SearchPageData;

/**
 * 发送直播关键词数据请求
 */
public class RequestSend_Live_Data extends HttpAsyncTask<SearchPageData> {


    private String aid;
    private String livekey;

    public RequestSend_Live_Data(Context context, String aid ,String livekey) {
        super(context);
        this.aid = aid;
        this.livekey = livekey;
    }

    @Override
    public DataHull<SearchPageData> doInBackground() {
        SearchPageParser parser = new SearchPageParser() ;
        DataHull<SearchPageData> dataHull = HttpApi.send_Live_Word_Data(parser,aid,livekey);
        if(dataHull.getDataType()==259){

        }
        return dataHull;
    }

    @Override
    public void onPostExecute(int updateId, SearchPageData result) {
    }


}
