package com.melsanix.common.networklibrary.entity;

/**
 * A server answer {"err_code": .., "err_msg": .., "data": ..}.
 */
public class ResponseEntity<T> {

    private int err_code;
    private String err_msg;
    private T data;

    public int getErr_code() {
        return err_code;
    }

    public String getErr_msg() {
        return err_msg;
    }

    public T getData() {
        return data;
    }
}
