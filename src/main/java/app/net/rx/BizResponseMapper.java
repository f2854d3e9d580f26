/*
 * Stateless singleton Rx Function behind unwrapResponse(). It casts each item to BaseHttpResponse
 * and runs RxHelper.checkSucceed, which either returns the item unchanged or throws.
 */
package app.net.rx;

import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import io.reactivex.functions.Function;

public final class BizResponseMapper implements Function {
  public static final BizResponseMapper INSTANCE = new BizResponseMapper();
  
  private BizResponseMapper(){}

  @Override
  public final Object apply(Object response) throws Exception {
    return RxHelper.checkSucceed((BaseHttpResponse) response);
  }
}
