package com.bririvex.callback;

/**
 * http回调接口定义
 *
 */
public interface OnHttpCallback
{
    /**
     * 接口调用成功
     */
    void onSuccess(String response);

    /**
     * 接口调用出现错误
     */
    void onError(String error);
}
