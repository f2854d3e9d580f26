package com.norlelor.tvapi.project;

import com.norlelor.tvapi.type.PartnerLoginType;

/**
 * A partner platform's TV API settings: agent type, ids, sign-in kind and the VIP check.
 */
public interface IPConfig {
    String getAgentType();

    String getAuthVipUrl();

    PartnerLoginType getLoginType();

    String getPlatform();

    String getPlayPlatform();

    String getSrc();

    String getTerminalId();

    String getVipAuthKey();
}
