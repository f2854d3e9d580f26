/*
 * Reads a switch status and the next time value from the "status" and "nexttime" keys.
 */
package app.ad.response;

import app.device2.JsonUtils;

import org.json.JSONObject;

/**
 * 描述: 切换开关响应
 */
public class SwitchResponse extends HttpBaseResponse
{
  public Long nextTime;//下次时间

  public Integer status;//状态

  public Integer getStatus() {
    return status;
  }

  @Override
  public void parseBody(JSONObject body) throws Throwable {
    nextTime = JsonUtils.optLong(body, "nexttime");
    this.status = JsonUtils.optInt(body, "status");
  }

  @Override
  public String toString() {
    // Prints code and msg from the base class, then nextTime; status is not printed.
    return super.toString() + "---SwitchHttpResponse{" +
            "nextTime=" + nextTime +
            '}';
  }

  public Long getNextTime() {
    return nextTime;
  }
}
