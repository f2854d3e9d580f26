/*
 * View contract for the custom home page, combining PlayerHost with grid key interception and
 * error-button listening; the presenter delivers each page of rows together with its page numbers.
 */
package app.home.custom;

import com.tv.wellavex.common.dialog.error.ErrorView;
import com.tv.wellavex.common.view.leanback.googlebase.BaseGridView;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

import app.mvp.view.PlayerHost;

import java.util.List;

public interface HomeCustomView extends PlayerHost, BaseGridView.OnKeyInterceptListener, ErrorView.ButtonUpListener {

    /**
     * 显示版块资源
     */
    void showHomeRows(List<HomeAppRowVM> rows, int currentPage, int countPage);

    /**
     * 显示加载失败信息
     */
    void showLoadError(boolean show);
}
