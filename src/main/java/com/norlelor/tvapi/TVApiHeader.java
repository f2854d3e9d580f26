/*
 * Collects header entries as "key:value" strings in insertion order; setting the same key twice
 * keeps both entries.
 */
package com.norlelor.tvapi;

import java.util.ArrayList;
import java.util.List;

public class TVApiHeader
{
  public List<String> headers = null;

  public TVApiHeader()
  {
    this.headers = new ArrayList(5);
  }

  public List<String> getHeaders()
  {
    return this.headers;
  }

  public void setHeader(String key, String value)
  {
    this.headers.add(key + ":" + value);
  }
}
