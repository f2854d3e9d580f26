/*
 * View-model for one downloadable app, wrapping its entity together with its zero-based list
 * position, download and install flags, and public progress counters that outside code fills in.
 */
package com.tv.wellavex.ui.lucky.vm;

import android.support.annotation.NonNull;

import com.wellavex.provider.bll.vm.VM;
import com.wellavex.provider.dal.net.http.entity.mainshortvideo.AppDownloadEntity;

public class LuckyAppVM extends VM<AppDownloadEntity> {

    /**
     * Both flags start false. LuckyInfoVM sets isDown through setDown. Nothing in this class sets
     * isInstalled except setInstalled.
     */
    public boolean isDown = false;
    public boolean isInstalled = false;
    public int position;
    /**
     * Both counters start at -1 rather than 0, and nothing in this class changes them. They are
     * public, and toString prints them, so outside code assigns them directly.
     */
    public int downProgress = -1; //下载进度
    public int downTotal = -1;  // 下载总量

    public LuckyAppVM(@NonNull AppDownloadEntity target, int position) {
        super(target);
        this.position = position;
    }

    public boolean isDown() {
        return isDown;
    }

    public int getPosition() {
        return position;
    }

    public boolean isInstalled() {
        return isInstalled;
    }

    public void setDown(boolean down) {
        isDown = down;
    }

    public void setInstalled(boolean installed) {
        isInstalled = installed;
    }

    @Override
    public String toString() {
        return "LuckyAppVM{" +
                "isDown=" + isDown +
                ", isInstalled=" + isInstalled +
                ", position=" + position +
                ", downProgress=" + downProgress +
                ", downTotal=" + downTotal +
                '}';
    }
}
