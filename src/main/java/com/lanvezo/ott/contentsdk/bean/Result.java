/*
 * Reply wrapper whose code defaults to -1, so failureResult never passes isSuccess, which needs
 * exactly 0.
 */
package com.lanvezo.ott.contentsdk.bean;

public class Result<T> {
    public int resultCode = -1;
    public String resultMessage = "";
    public T body;

    public static <T> Result<T> failureResult() {
        return new Result<>();
    }


    public boolean isSuccess() {
        return resultCode == 0;
    }
}
