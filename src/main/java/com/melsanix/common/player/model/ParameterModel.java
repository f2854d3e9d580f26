/*
 * Carries account and app identifiers, plus a preview account id, as mutable public fields with
 * getters and setters. Two members are marked deprecated, yet their accessors still read and write
 * the fields as before.
 */
package com.melsanix.common.player.model;

public class ParameterModel {

    public String account_id;

    public String app_id;

    @Deprecated
    public String app_secret;

    public String preview_account_id;

    /**
     * Defaults to 0. toString does not print this field, so its value never shows in the log text.
     */
    @Deprecated
    public int supportTryWatch=0;


    public String getAccount_id() {
        return account_id;
    }


    public String getApp_id() {
        return app_id;
    }

    @Deprecated
    public String getApp_secret() {
        return app_secret;
    }

    public String getPreview_account_id() {
        return preview_account_id;
    }

    /**
     * Unlike the field and its setter, this getter is not marked deprecated.
     */
    public int getSupportTryWatch() {
        return supportTryWatch;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    @Deprecated
    public void setApp_secret(String app_secret) {
        this.app_secret = app_secret;
    }

    public void setPreview_account_id(String preview_account_id) {
        this.preview_account_id = preview_account_id;
    }

    @Deprecated
    public void setSupportTryWatch(int supportTryWatch) {
        this.supportTryWatch = supportTryWatch;
    }

    @Override
    public String toString() {
        // Prints the four string fields, app_secret included, each in single quotes; an unset one
        // prints as null.
        return "ParameterModel{" +
                "account_id='" + account_id + '\'' +
                ", app_id='" + app_id + '\'' +
                ", app_secret='" + app_secret + '\'' +
                ", preview_account_id='" + preview_account_id + '\'' +
                '}';
    }
}
