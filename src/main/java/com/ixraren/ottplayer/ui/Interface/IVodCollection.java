/*
 * Contract for a selection panel that exposes its view, attaches to or detaches from a parent
 * ViewGroup and shows a title. It takes a list of any item type tagged with a VideoType and source
 * id, reports selections through a listener, and is told which vid is current.
 */
package com.ixraren.ottplayer.ui.Interface;

import android.view.View;
import android.view.ViewGroup;

import com.ixraren.ottplayer.util.VideoUtil;

import java.util.List;

/**
 * @ClassName: IVodCollection
 * @Description: 选集界面调用的一些接口
 */
public interface IVodCollection {

    View getView();

    void attach(ViewGroup parent);

    void disattach(ViewGroup parent);

    void onTitleChanged(String title);

    <T> void setData(List<T> data, VideoUtil.VideoType type, String sourceId);

    void setCallback(OnListItemSelectedListener callback);

    void setCurrentVid(String vid);
}
