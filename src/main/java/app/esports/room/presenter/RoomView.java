/*
 * Screen-side callbacks that RoomPresenter drives: results for settings, room info, online state
 * and danmu, a loading toggle, and error hooks whose flag tells a network failure from any other.
 */
package app.esports.room.presenter;

import androidx.annotation.NonNull;

import com.wellavex.provider.dal.net.http.entity.e_sports.DanMuEntity;
import com.wellavex.provider.dal.net.http.entity.e_sports.LiveRoomEntity;
import com.tv.wellavex.ui.main.e_sports.room.vm.RoomSettingVM;

import app.mvp.view.PlayerHost;

public interface RoomView extends PlayerHost{

    // 展示setting的错误信息
    void showSettingError(boolean netWorkError);

    // 展示房间播放设置
    void showRoomSetting(RoomSettingVM settingVM);

    // 展示房间信息
    void showRoomInfo(LiveRoomEntity info);

    // 加载房间信息失败时的回调
    void showRoomError(boolean netWorkError);

    // 展示房间在线状态
    void showOnlineState(boolean online);

    // 控制加载
    void showLoading(boolean loading);


    /**
     * RoomPresenter filters out null danmu before calling this.
     */
    void showDanMu(@NonNull DanMuEntity entity);
}
