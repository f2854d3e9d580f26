package com.tv.wellavex.bean;

/**
 * A request's answer whose payload stands under "data" (the anthology list of a video).
 */
public class DataBean<T> implements BaseBean {
    public T data;

    public T getData() {
        return data;
    }
}
