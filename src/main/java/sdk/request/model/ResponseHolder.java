/*
 * Wraps a ResponseBody2 for the sender to return; getResponse hands it back.
 */
package sdk.request.model;

/**
 * @Description: 响应体的包装
 */
public class ResponseHolder {
  public ResponseBody2 response;

  public ResponseHolder(ResponseBody2 response) {
    this.response = response;
  }

  public ResponseBody2 getResponse() {
    return this.response;
  }
}
