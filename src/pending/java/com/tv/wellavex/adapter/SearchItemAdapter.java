/*
 * Renders a list of strings as one button per row, each button labelled with its string. The list
 * lives in the ArrayListAdapter superclass as mList, and each constructor hands its data to that
 * superclass before keeping a LayoutInflater. A ListView can be stored and read back through
 * setListView and getListView.
 */
package com.tv.wellavex.adapter;

import android.view.LayoutInflater;
import android.widget.Button;

import com.tv.wellavex.R;

@SuppressWarnings("all")
public class SearchItemAdapter extends com.tv.wellavex.adapter.ArrayListAdapter<String> {
	
	private android.widget.ListView mListView;
	LayoutInflater mInflater;
    public SearchItemAdapter(android.content.Context context) {
        super(context);
        mInflater = LayoutInflater.from(context);
    }
    public SearchItemAdapter(android.content.Context context,java.util.List<String> list) {
        super(context ,list);
        mInflater = LayoutInflater.from(context);
    }

    public SearchItemAdapter(android.content.Context context,String[] array) {
        super(context,array);
        mInflater = LayoutInflater.from(context);
    }

    public android.widget.ListView getListView()
    {
        return mListView;
    }

    public void setListView(android.widget.ListView lv)
    {
        mListView=lv;
    }
    
    /**
     * Inflates a fresh row on every call and ignores convertView; the row's button gets the string
     * at this position as its text.
     */
    public android.view.View getView(int position, android.view.View convertView, android.view.ViewGroup parent) {
        String data=mList.get(position);
        android.view.View view=mInflater.inflate(R.layout.dalsaria_center_history_search_item,null);
        Button historyAImg=(Button) view.findViewById(R.id.history_a);
        historyAImg.setText(data);
        return view;
    }

}
