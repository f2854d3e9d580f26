package sdk.request;

import cn.telsarel.sdk.network.IRequestParam;
import cn.telsarel.sdk.network.exception.RequestException;

import sdk.request.model.Result2;

/**
 * @Description:
 * 请求执行器, 负责将请求转换内容与服务器进行交互, 同时进行请求拦截操作
 *
 */
public interface RequestExecutor {

    /**
     * 执行请求操作
     */
    Result2 execute(IRequestParam requestParam) throws RequestException;
}
