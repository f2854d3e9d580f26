package com.tv.wellavex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * The old list adapters' base: one layout per item, inflated once per row view and kept with its
 * CommonViewHolder; subclasses bind an item in bindView.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected final Context context;
    protected final int layoutId;
    protected List<T> mList;

    public BaseListAdapter(Context context, int layoutId, List<T> list) {
        this.context = context;
        this.layoutId = layoutId;
        this.mList = list;
    }

    protected abstract void bindView(CommonViewHolder holder, int position);

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            holder = new CommonViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CommonViewHolder) convertView.getTag();
        }
        // the adapters size their rows with margin params (TimeTableAdapter's setScaledLayout); the
        // list turns them into its own each time it lays a row out
        if (convertView.getLayoutParams() != null && !(convertView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            convertView.setLayoutParams(new ViewGroup.MarginLayoutParams(convertView.getLayoutParams()));
        }
        bindView(holder, position);
        return convertView;
    }
}
