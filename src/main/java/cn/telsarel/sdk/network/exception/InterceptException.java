package cn.telsarel.sdk.network.exception;

/**
 * Network SDK: a request interceptor that could not do its work.
 */
public class InterceptException extends SdkException {

    public InterceptException(String message) {
        super(message);
    }
}
