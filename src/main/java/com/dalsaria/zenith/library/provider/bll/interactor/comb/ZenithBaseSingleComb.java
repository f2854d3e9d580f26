package com.dalsaria.zenith.library.provider.bll.interactor.comb;

/**
 * One value of a server answer, with the server's clock at that answer.
 */
public class ZenithBaseSingleComb<T> {
    private final T obj;
    private final Long nowTime;

    public ZenithBaseSingleComb(T obj, Long nowTime) {
        this.obj = obj;
        this.nowTime = nowTime;
    }

    public T getObj() {
        return obj;
    }

    public Long getNowTime() {
        return nowTime;
    }
}
