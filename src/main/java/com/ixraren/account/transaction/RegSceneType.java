package com.ixraren.account.transaction;

/** Registration scene; its value is sent as the scene parameter. */
public enum RegSceneType {
    ;
    public final String value;

    RegSceneType(String value) {
        this.value = value;
    }
}
