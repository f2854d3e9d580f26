package com.ixraren.ottplayer.ui.list.adapter;

import android.widget.BaseAdapter;

/** List adapter of the video select views: tracks the focused (selected) row and the row that plays. */
public abstract class VideoSelectBaseAdapter extends BaseAdapter {

    public abstract void setSelectPosition(int position);

    public abstract int getSelctPosition();

    public abstract int getCurrPlayIndex();

    public abstract void setCurrPlayIndex(int position);
}
