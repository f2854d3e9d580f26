/*
 * Holds the popup shown on the video detail page: button text, an image and a RouterInfo jump
 * target. buttonText is read from the JSON key button_text. The annotation on jumpConfig repeats
 * the field's own name, so its key is unchanged.
 */
package com.wellavex.provider.dal.net.http.entity.play;

import com.google.gson.annotations.SerializedName;
import com.wellavex.provider.support.router.RouterInfo;

import java.io.Serializable;

/**
 * 视频详情页弹窗提示信息
 */

public class DetailAlertInfo implements Serializable {
    /**
     * 按钮文字
     */
    @SerializedName(value = "button_text")
    public String buttonText;

    /**
     * 跳转逻辑
     */
    @SerializedName(value = "jumpConfig")
    public RouterInfo jumpConfig;

    /**
     * 图片
     */
    public String pic;

    public String getButtonText() {
        return buttonText;
    }

    public RouterInfo getJumpConfig() {
        return jumpConfig;
    }

    public String getPic() {
        return pic;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setJumpConfig(RouterInfo jumpConfig) {
        this.jumpConfig = jumpConfig;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    /**
     * jumpConfig is printed through its own toString, so the log detail depends on RouterInfo.
     */
    @Override
    public String toString() {
        return "DetailAlertInfo{" +
            "buttonText='" + buttonText + '\'' +
            ", pic='" + pic + '\'' +
            ", jumpConfig=" + jumpConfig +
            '}';
    }
}
