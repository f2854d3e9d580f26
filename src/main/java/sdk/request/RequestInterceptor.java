package sdk.request;

import android.os.Bundle;

import cn.telsarel.sdk.network.IRequestParam;
import cn.telsarel.sdk.network.exception.InterceptException;

/**
 * @Description: 请求拦截器, 负责拦截某种特定请求并进行特定的处理
 */
public abstract interface RequestInterceptor {

  /**
   * 是否拦截该请求
   * @param param
   * @param stateMap 在进行预拦截处理时, 将某种状态恒定入此Map, 在真正请求前, 由该类统一处理并加入
   */
  public abstract boolean shouldIntercept(IRequestParam param, Bundle stateMap);

  /**
   * 以拦截形式处理请求
   * @param param
   * @param stateMap 在进行预拦截处理时, 将某种状态恒定入此Map, 在真正请求前, 由该类统一处理并加入
   */
  public abstract boolean intercept(IRequestParam param, Bundle stateMap) throws InterceptException;
}
