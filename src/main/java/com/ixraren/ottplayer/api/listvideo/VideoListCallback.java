/*
 * Callback pair for a video-list request: onListVideo delivers the list data, onSdkError delivers
 * the failure as an SdkError.
 */
package com.ixraren.ottplayer.api.listvideo;

import com.ixraren.ottplayer.data.bean.ListVideoBean;
import com.ixraren.protocols.error.SdkError;

public interface VideoListCallback {

    /**
     * 
     * @param listVideoBean
     *            列表项数据
     */
    public void onListVideo(ListVideoBean listVideoBean);

    /**
     * 
     * @param sdkError
     *            sdk错误对象
     */
    public void onSdkError(SdkError sdkError);
}
