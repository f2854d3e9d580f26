/*
 * Public-field holder for a login reply: log, AAA, pay-agent and play-service addresses with
 * numbered alternates, user group, token and id, a timestamp and a token expiry value.
 */
package com.lanvezo.ott.contentsdk.bean;

public class LoginResp {
    public String LOGAddress;
    public String LOGAddress2;

    public String AAASrvAddress;
    public String AAASrvAddress2;
    public String AAASrvAddress3;

    public String PayAgentAddress;
    public String PayAgentAddress2;

    public String PlaySrvAddress;
    public String PlaySrvAddress2;

    public String UserGroup;
    public String UserGroup2;
    public String UserToken;
    public String UserID;

    public long TimeStamp;
    public long TokenExpiryTime;
}
