package cn.telsarel.sdk.network.exception;

/**
 * Error of the network SDK, such as no network.
 */
public class SdkException extends Exception {

    public SdkException(String message) {
        super(message);
    }
}
