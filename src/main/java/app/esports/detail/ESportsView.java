/*
 * View contract driven by ESportsPresenterImpl, which casts its PlayerHost to this type.
 * hideHostLoading, which the presenter calls after its requests, is inherited through PlayerHost.
 */
package app.esports.detail;

import androidx.annotation.NonNull;

import com.wellavex.provider.dal.net.http.entity.e_sports.LiveRoomEntity;
import com.tv.wellavex.ui.main.e_sports.detail.vm.CateVM;
import com.tv.wellavex.ui.main.e_sports.detail.vm.ModuleVM;
import com.tv.wellavex.ui.main.e_sports.detail.vm.TitleVM;

import app.mvp.view.PlayerHost;

import java.util.List;

/**
 * The three error callbacks take no arguments and are called from the presenter's onCompatError
 * handlers; a refresh failure and a live-state failure call none of them.
 */
public interface ESportsView extends PlayerHost {
    /**
     * 展示标题列表
     */
    void showTitleList(@NonNull TitleVM titleVM);

    /**
     * 展示分类列表
     */
    void showCateList(@NonNull CateVM cateVM);

    /**
     * 展示房间模块
     */
    void showExtraRooms(@NonNull ModuleVM moduleVM);

    /**
     * 展示刷新后的房间模块
     */
    void showWatchRecord(ModuleVM moduleVM);

    /**
     * 展示房间直播状态
     */
    void showLiveStates(List<LiveRoomEntity> liveRoomEntities);

    /**
     * 展示直播在线状态
     */
    void showOnlineState(Boolean isOnline);

    /**
     * 展示标题列表加载错误信息
     */
    void showTitleError();

    /**
     * 展示分类列表加载错误信息
     */
    void showCateError();

    /**
     * 展示房间模块加载错误信息
     */
    void showExtraRoomsError();
}
