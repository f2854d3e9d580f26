/*
 * Serializable holder pairing a request URL with its response text for logging; both fields start
 * as empty strings.
 */
package com.norlelor.tvapi.log;

import java.io.Serializable;

public class TVApiLogModel
  implements Serializable
{
  public String url = "";
  public String response = "";

  public String getResponse()
  {
    return this.response;
  }

  public String getUrl()
  {
    return this.url;
  }

  public void setResponse(String response)
  {
    this.response = response;
  }

  public void setUrl(String url)
  {
    this.url = url;
  }
}
