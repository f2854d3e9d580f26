package app.home.row.presenter;

import android.view.View;

import com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity;
import com.tv.wellavex.common.view.baseView.KSBaseView;
import com.tv.wellavex.ui.main.home.view.extra.change.view.HomeDataChangeButtonView;

import app.mvp.view.PlayerHost;

/**
 * @describe RowView交互类
 */

public interface RowViewContract extends PlayerHost, KSBaseView.KeyEventListener, HomeDataChangeButtonView.OnDataChangeListener, View.OnClickListener {

    /**
     * 更新一行数据
     */
    void onRowLoaded(HomeRowEntity rowEntity);
}
