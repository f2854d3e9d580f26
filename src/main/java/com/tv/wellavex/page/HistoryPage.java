package com.tv.wellavex.page;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalsaria.net.callback.HttpCallback;
import com.dalsaria.net.http.HttpClient;
import com.dalsaria.net.parser.ResponseParser;
import com.google.gson.Gson;
import com.tv.wellavex.R;
import com.tv.wellavex.api.URLs;
import com.tv.wellavex.bean.HistoryListData;
import com.tv.wellavex.bean.SearchDataBean;
import com.tv.wellavex.utils.dataUtil.SpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import base.page.PageView;

/**
 * The user's history page: the titles the server keeps for this user (first page), or a note
 * when there are none. refresh() asks again; release() drops a request still running.
 */
public class HistoryPage extends PageView {
    private static final String TAG = "HistoryPage";
    private final ArrayAdapter<String> adapter;
    private final TextView emptyView;

    public HistoryPage(Context context) {
        super(context);
        inflate(context, R.layout.page_history, this);
        ListView list = (ListView) findViewById(R.id.history_list);
        emptyView = (TextView) findViewById(R.id.history_empty);
        adapter = new ArrayAdapter<String>(context, R.layout.item_history, R.id.history_title);
        list.setAdapter(adapter);
        list.setEmptyView(emptyView);
    }

    public void refresh() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("page", "1");
        params.put("userid", SpUtil.getString(SpUtil.SpKey.USER_ID, ""));
        HttpClient.request(8194, URLs.HISTORY_COLLECT_LIST, params, new HttpCallback<HistoryListData>() {
            @Override
            public void onSuccess(HistoryListData data) {
                List<String> titles = new ArrayList<String>();
                List<SearchDataBean> items = data.items != null ? data.items : data.historyList;
                if (items != null) {
                    for (SearchDataBean item : items) {
                        titles.add(item.getTitle());
                    }
                }
                adapter.clear();
                adapter.addAll(titles);
            }

            @Override
            public void onError(Exception exception) {
                adapter.clear();
            }

            @Override
            public void onResponse(String response) {
            }
        }, new ResponseParser<HistoryListData>() {
            @Override
            public HistoryListData parse(String response) {
                return new Gson().fromJson(response, HistoryListData.class);
            }
        }, TAG);
    }

    public void release() {
        HttpClient.cancelRequests(TAG);
    }
}
