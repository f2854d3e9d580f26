/*
 * Public-field holder for a renewed user token and its expiry value.
 */
package com.lanvezo.ott.contentsdk.bean;

public class RenewTokenResp {
    public String UserToken;

    public long TokenExpiryTime;
}
