package com.ixraren.player.provider;

import com.ixraren.player.PlayTaskBox;

/**
 * 信号源的URL格式为：input:///{sourceid}/{index}<br>
 * 如"input:///0", "input:///1/0"
 */
public class InputPlayProvider extends BasePlayProvider {

  public InputPlayProvider(int sourceId) {
    this("input:///" + sourceId);
  }

  public InputPlayProvider(int sourceId, int index) {
    this("input:///" + sourceId + "/" + index);
  }

  public InputPlayProvider(String url) {
    super(url);
  }

  public static class Factory extends PlayProviderFactory {

    @Override
    public PlayProvider create(PlayTaskBox box, String data) {
      // The data is used unchanged as the URL, so its query parameters are applied as in the base
      // class.
      return new InputPlayProvider(data);
    }

    @Override
    public String getDisplayName() {
      return "信号源";
    }

  }
}
