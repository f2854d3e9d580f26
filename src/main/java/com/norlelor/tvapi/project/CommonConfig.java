/*
 * Default IPConfig that TVApiProject returns when no platform-specific config matches the
 * requested type; every value comes from a fixed field default, and the login type is always GALA.
 */
package com.norlelor.tvapi.project;

import com.norlelor.tvapi.type.PartnerLoginType;
import com.norlelor.tvapi.vrs.core.ApiUrls;

public class CommonConfig
  implements IPConfig
{
  /**
   * These fields are public and mutable, so callers may overwrite them after construction; the
   * getters return whatever value is current.
   */
  public String agentType = "28";
  public String authVipUrl = ApiUrls.AUTH_VIP_URL;
  public String playPlatform = "PC_CLIENT_PPS";
  public String platform = "YOUR_PLATFORM_ID";
  public String src = "04022001010000000000";
  public String terminalId = "52";
  public String type = "";
  public String vipAuthKey = "YOUR_VIP_AUTH_KEY";

  @Override
  public String getAgentType()
  {
    return this.agentType;
  }

  @Override
  public String getAuthVipUrl()
  {
    return this.authVipUrl;
  }

  /**
   * Unlike the other getters, this one reads no field, so assigning fields cannot change the login
   * type this config reports.
   */
  @Override
  public PartnerLoginType getLoginType()
  {
    return PartnerLoginType.GALA;
  }

  @Override
  public String getPlatform()
  {
    return this.platform;
  }

  @Override
  public String getPlayPlatform()
  {
    return this.playPlatform;
  }

  @Override
  public String getSrc()
  {
    return this.src;
  }

  @Override
  public String getTerminalId()
  {
    return this.terminalId;
  }

  public String getType()
  {
    return this.type;
  }

  @Override
  public String getVipAuthKey()
  {
    return this.vipAuthKey;
  }
}
