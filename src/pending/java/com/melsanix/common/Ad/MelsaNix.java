/*
 * Entry point of the player SDK. initSdk stores the ParameterModel and reports success only when
 * its app id is non-empty, and createPlayView lazily builds one shared MelsaNixView. start merges
 * the stored parameters with per-playback SdkStartModel values into a fresh SdkInitModel and hands
 * it to the view's next. Calls must go initSdk, createPlayView, then start, because start reads
 * both parameterModel and melsaNixView. Errors are reported through the view's onErronListener
 * with numeric codes.
 */
package com.melsanix.common.Ad;

import android.content.Context;
import android.text.TextUtils;

import com.melsanix.common.Ad.Listener.OnInitializedListener;
import com.melsanix.common.Ad.Model.ParameterModel;
import com.melsanix.common.Ad.Model.SdkInitModel;
import com.melsanix.common.Ad.Model.SdkStartModel;

/**
 * Sdk启动的类，初始化SDK，创建视图，启动播放
 */
public class MelsaNix {

    /**
     * Created by createPlayView and set back to null by release; start and UpdateAccountId read it
     * directly, so a view must exist when they run.
     */
    private MelsaNixView melsaNixView;
    private SdkInitModel sdkInitModel;
    /**
     * Kept from initSdk; start copies app id, app secret and default account id out of it.
     */
    private ParameterModel parameterModel;

    /**
     * 更新account id
     */
    public void UpdateAccountId(String account_id) {
        // An empty account id is ignored; when initSdk has not stored parameters yet, the error
        // listener gets code 20212 instead.
        if (!TextUtils.isEmpty(account_id)) {
            if (parameterModel != null) {
                this.parameterModel.setAccount_id(account_id);
            } else {
                if (melsaNixView.onErronListener != null) {
                    melsaNixView.onErronListener.sdkErron(String.valueOf(20212), "account is empty");
                }
            }
        }
    }

    /**
     * 创建一个播放视图，多次调用只会返回同一个视图
     */
    public MelsaNixView createPlayView(Context context) {
        // Repeated calls return the same view until release clears it, even if a different Context
        // is passed.
        if (melsaNixView == null) {
            melsaNixView = new MelsaNixView(context);
        }
        return melsaNixView;
    }

    /**
     * 初始化SDK
     *
     * @param parameterModel   初始化的必要参数
     * @param initializedListener 回调
     */
    public void initSdk(ParameterModel parameterModel, OnInitializedListener initializedListener) {
        // The model is stored before the listener check, so parameters are kept even with a null
        // listener.
        this.parameterModel = parameterModel;
        if (initializedListener != null) {
            if (!TextUtils.isEmpty(parameterModel.getApp_id())) {
                initializedListener.onSuccess();

            } else {
                initializedListener.onFailed("initialization failed please check the parameters");
            }
        }
    }

    /**
     * 启动的方法
     */
    public void start(SdkStartModel sdkStartModel) {
        // Both episode number and video id are required; if either is empty nothing is played and
        // error 20002 is reported.
        if (!TextUtils.isEmpty(sdkStartModel.getEpisodeNo()) && !TextUtils.isEmpty(sdkStartModel.getVideo_id())) {
            sdkInitModel = new SdkInitModel();
            sdkInitModel.setEpisodeNo(sdkStartModel.getEpisodeNo());
            sdkInitModel.setVideo_id(sdkStartModel.getVideo_id());
            sdkInitModel.setApp_secret(parameterModel.getApp_secret());
            sdkInitModel.setApp_id(parameterModel.getApp_id());
            sdkInitModel.setAccount_id(parameterModel.getAccount_id());
            // The account id passed to start overrides the one from initSdk only when it is
            // non-empty.
            if (!TextUtils.isEmpty(sdkStartModel.getAccount_id())) {
                sdkInitModel.setAccount_id(sdkStartModel.getAccount_id());
            }
            sdkInitModel.setBitStreamId(sdkStartModel.getBitStreamId());
            sdkInitModel.setProgress(sdkStartModel.getProgress());
            sdkInitModel.setSupportTryWatch(sdkStartModel.getSupportTryWatch());
            sdkInitModel.setSeekToDelayTims(sdkStartModel.getSeekToDelayTims());
            sdkInitModel.setSeekCompleteDelayTims(sdkStartModel.getSeekCompleteDelayTims());
            sdkInitModel.setLanguage(sdkStartModel.getLanguage());
            sdkInitModel.setTimeoutMillis(sdkStartModel.getTimeoutMillis());
            // A new SdkInitModel is built on every start, so values from an earlier playback never
            // carry over.
            melsaNixView.next(sdkInitModel);
        } else {
            if (melsaNixView.onErronListener != null) {
                melsaNixView.onErronListener.sdkErron(String.valueOf(20002), "please check the broadcast parameters");
            }
        }
    }


    /**
     * 释放播放资源
     */
    public void release() {
        // Clearing the field after release makes the next createPlayView build a new view.
        if (melsaNixView != null) {
            melsaNixView.release();
            melsaNixView = null;
        }
    }
}
