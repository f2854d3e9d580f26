/*
 * Contract for a panel that exposes its view, attaches to or detaches from a parent ViewGroup,
 * shows a title, takes program groups plus a position, and reports clicks through a multi-list
 * listener.
 */
package com.ixraren.ottplayer.ui.Interface;

import android.view.View;
import android.view.ViewGroup;

import com.ixraren.ottplayer.data.bean.CarsoulProgramListBean;

import java.util.List;

/**
 * @ClassName: ICourselCollection
 * @Description: 选集界面调用的一些接口
 */
public interface ICourselCollection {

    View getView();

    void attach(ViewGroup parent);

    void disattach(ViewGroup parent);

    void onTitleChanged(String title);

    void setData(List<CarsoulProgramListBean.DataBean> data, int position);

    void setCallback(OnMultiListItemClickListener callback);
}
