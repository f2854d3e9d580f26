/*
 * Adapter for a range index list whose row count and row views come from a BaseListItemData
 * object; selection and focus changes are forwarded to that object before a redraw. One
 * constructor takes ready label strings, with a default text size of 36. Another builds
 * "begin-end" labels in blocks of ten from a total count.
 */
package com.ixraren.ottplayer.ui.list.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ixraren.ottplayer.ui.list.viewobj.BaseListItemData;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义单词索引适配器.
 */
public class WordIndexAdapter extends VideoSelectBaseAdapter {

    private static final String TAG = WordIndexAdapter.class.getSimpleName();
    // 上下文
    private Context mContext;
    // 字号
    private int mTextSize;
    // 索引文本
    private List<String> data;

    // 当前位置
    private int selectPosition;
    // 数目
    private int mCount;
    // 列表项
    private BaseListItemData mListItem;

    /**
     * 构造函数.
     * @param context
     * @param data
     * @param listItem
     */
    public WordIndexAdapter(Context context, List<String> data
            ,BaseListItemData listItem) {
        this(context, data, 36, listItem);
    }

    /**
     * 构造函数.
     * @param context
     * @param countSum
     * @param listItem
     */
    public WordIndexAdapter(Context context, int countSum, BaseListItemData listItem) {
        data = new ArrayList<String>();
        mContext = context;
        // Ceiling division by ten: 25 gives 2, then 3 blocks, labeled 1-10, 11-20 and 21-25. A
        // total of 20 gives exactly 2 blocks, and 0 gives no labels.
        mCount = countSum / 10;

        if (countSum % 10 != 0) {
            mCount++;
        }

        for (int i = 0; i < mCount; i++) {
            int begin = 1 + i * 10;
            int end = (i + 1) * 10;
            // Full blocks end at a multiple of ten; only the last block can end past the total,
            // and then its end is capped at countSum.
            if (end <= countSum) {
                data.add(new String(begin + "-" + end));
            }
            if (end > countSum) {
                data.add(new String(begin + "-" + countSum));
            }
        }
        mListItem = listItem;
    }

    /**
     * 构造函数.
     * @param context
     * @param data
     * @param textSize
     * @param listItem
     */
    public WordIndexAdapter(Context context, List<String> data, int textSize, BaseListItemData listItem) {
        mContext = context;
        this.data = data;
        mTextSize = textSize;
        mListItem = listItem;
    }

    @Override
    public int getCount() {
        // Row count comes from the list item object, not from the label list held here.
        return mListItem.getCount();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return mListItem.getView(position, convertView, parent, mContext);
    }

    @Override
    public void setSelectPosition(int position) {
        // Selection is pushed to the item object first, so the redraw shows it; setSelected below
        // follows the same order.
        selectPosition = position;
        mListItem.setSelection(selectPosition);
        notifyDataSetChanged();
    }

    @Override
    public int getSelctPosition() {
        return selectPosition;
    }

    @Override
    public int getCurrPlayIndex() {
        return 0;
    }

    @Override
    public void setCurrPlayIndex(int position) {
    }

    /**
     * 设置选中状态.
     * @param selected
     */
    public void setSelected(boolean selected) {
        mListItem.setSelected(selected);
        notifyDataSetChanged();
    }
}
