package com.norlelor.tvapi.type;

/**
 * How a partner's users sign in to the TV API: with its own accounts or by an open id.
 */
public enum PartnerLoginType {
    GALA, OPENID
}
