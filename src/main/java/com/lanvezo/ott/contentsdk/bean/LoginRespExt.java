/*
 * Public-field holder pairing a user id with a partner account.
 */
package com.lanvezo.ott.contentsdk.bean;

public class LoginRespExt {
    public String UserId;

    public String PartenerUserAccount;
}
