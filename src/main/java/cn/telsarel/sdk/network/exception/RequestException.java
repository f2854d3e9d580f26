package cn.telsarel.sdk.network.exception;

/**
 * Network SDK: a request that failed or gave an unreadable answer.
 */
public class RequestException extends SdkException {

    public RequestException(String message) {
        super(message);
    }
}
