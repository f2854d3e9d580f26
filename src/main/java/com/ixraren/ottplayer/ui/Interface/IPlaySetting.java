package com.ixraren.ottplayer.ui.Interface;

import android.view.View;
import android.view.ViewGroup;

import com.ixraren.ottplayer.widget.springlistview.CheckedSettingItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/** The play-settings panel: definition, picture size, engine, head/tail and the app's own menus. */
public interface IPlaySetting {
    View getView();

    void attach(ViewGroup parent);

    void disattach(ViewGroup parent);

    void setCallback(SettingSelectListener listener);

    void setData(int currentFt, int screenMode, int currentEngine, int headTailIndex, List ftIns, List scaleIns, List engineStrings);

    void appendUserDefineMenuList(LinkedHashMap<String, ArrayList<CheckedSettingItem>> userDefineMenuList, OnMultiListItemClickListener callback);

    void notifySubDataChanged(int startPos, int count);
}
