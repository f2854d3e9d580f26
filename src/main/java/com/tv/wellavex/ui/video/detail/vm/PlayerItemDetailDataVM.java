/*
 * Wraps one player-item detail for the detail screen, deriving VIP, preview and self-player flags
 * once in the constructor and adjusting the item's package name by distribution channel. Movie
 * fields and the episode message are filled later by setMovieDetailData, while install state, app
 * status, totals, play position and source page id come from callers through plain setters.
 */
package com.tv.wellavex.ui.video.detail.vm;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dalvino.downloader.entities.DownloadEntry;
import com.wellavex.provider.bll.vm.VM;
import com.wellavex.provider.dal.net.http.entity.video.detail.DetailMovieInfoEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.PlayerItemDetailEntity;
import com.tv.wellavex.R;

import app.util.ChannelUtils;

/**
 * PlayerItemDetail
 */

public class PlayerItemDetailDataVM extends VM<PlayerItemDetailEntity> {

    public String aid;// 视频id
    public String img;// 视频缩略图
    public String cid;// 电影类型id
    public boolean isShow;// 是否显示（cid为1971时显示）
    public String anthologyMsg;// 文字信息（只有type=0时才有值）
    public DownloadEntry downloadEntry;// 直接播放信息
    /**
     * Stays true until a caller reports otherwise through setInstalled.
     */
    public boolean installed = true;//是否安装
    public final boolean isVip;//是否是Vip
    public final boolean isPrevue;//是否是最近预览
    public int appStatus;//中间键状态
    public int total;//集数总数
    public int position;//当前记录的播放位置
    public String tj_pgid;//来源推荐的页面id
    public boolean isSelfPlayer;
    /**
     * 指定某些类型执行部分逻辑
     **/
    public static final int[] SELF_PLAYER_TYPE = new int[]{0, 35};

    public PlayerItemDetailDataVM(Context context, @NonNull PlayerItemDetailEntity model) {
        super(model);
        // Only the exact string "1" counts as true; null, "0" or any other value gives false.
        isVip = "1".equals(model.getVip());
        isPrevue = "1".equals(model.getPrevue());
        isSelfPlayer = false;
        for (int type : SELF_PLAYER_TYPE) {
            // isSelfPlayer ends true only when the model type is listed in SELF_PLAYER_TYPE, so
            // for type 0 or 35.
            if (type == this.getModel().getType()) {
                isSelfPlayer = true;
            }
        }
        init(context,model);
    }

    private void init(Context context,@NonNull PlayerItemDetailEntity model){
        String channel = ChannelUtils.getChannelCode();
        // For each of the two channel checks, a model whose package name equals the first literal
        // and that has a non-empty download url for that channel gets its package name replaced in
        // place on the passed entity; other channels leave it untouched. model.getInfo() must be
        // non-null here.
        if("boshilian0".equals(channel) && "com.gitvdemo.video".equals(model.getInfo().getPackname()) && !TextUtils.isEmpty(model.getInfo().getBoshilian0_downurl())){
            model.getInfo().setPackname("com.gitvdemobsl.video");
        }else if(channel.startsWith("inphic") && "com.gitvdemo.video".equals(model.getInfo().getPackname()) && !TextUtils.isEmpty(model.getInfo().getYingfeike0_downurl())){
            model.getInfo().setPackname("com.gitvdemoyfk.video");
        }
    }

    public String getAid() {
        return aid;
    }


    public String getImg() {
        return img;
    }


    public String getCid() {
        return cid;
    }


    public boolean isShow() {
        return isShow;
    }

    public boolean isVip() {
        return isVip;
    }

    public boolean isSelfPlayer() {
        return isSelfPlayer;
    }

    public boolean isPrevue() {
        return isPrevue;
    }

    public DownloadEntry getDownloadEntry() {
        return downloadEntry;
    }

    public void setDownloadEntry(DownloadEntry downloadEntry) {
        this.downloadEntry = downloadEntry;
    }

    public String getAnthologyMsg() {
        return anthologyMsg;
    }

    private void setAnthologyMsg(String anthologyMsg) {
        this.anthologyMsg = anthologyMsg;
    }

    public boolean isInstalled() {
        return installed;
    }

    public void setInstalled(boolean installed) {
        this.installed = installed;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getTj_pgid() {
        return this.tj_pgid;
    }

    public void setTj_pgid(String tj_pgid) {
        this.tj_pgid = tj_pgid;
    }

    public void setMovieDetailData(Context context, DetailMovieInfoEntity info) {
        //视频id
        this.aid = info.getAid();
        //视频缩略图
        this.img = info.getImg();
        //电影类型cid
        this.cid = info.getCid();
        //cid为1971时显示
        this.isShow = "1971".equals(this.cid);

        // Only type 0 gets an episode message; other types keep anthologyMsg null.
        if (this.getModel().getType() == 0) {
            String msg;
            // Cases: eptotal "1" gives an empty message; eptotal equal to epupdnum as integers,
            // e.g. "40" and "40", gives the count-or-update text with 40; otherwise, e.g. "40" and
            // "32" or an empty epupdnum, gives the update-to text with epmax. In the middle check
            // both values must parse as integers, or parseInt throws NumberFormatException.
            if (!TextUtils.isEmpty(info.getEptotal()) && "1".equals(info.getEptotal())) {
                msg = "";
            }else if (!TextUtils.isEmpty(info.getEptotal()) && !TextUtils.isEmpty(info.getEpupdnum())
                    && Integer.parseInt(info.getEptotal()) == Integer.parseInt(info.getEpupdnum())){
                msg = context.getString(R.string.operation_play_count_or_update_to, info.getEptotal());
            } else {
                msg = context.getString(R.string.operation_update_to, info.getEpmax());
            }
            setAnthologyMsg(msg);
        }
    }
}
