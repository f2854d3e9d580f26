package com.ixraren.protocols.sender;

/** The answer of a sender's request. */
public interface HttpSenderCallback {
    void onSuccess(Object data);

    void onFail(ErrorResponseModel errorResponseModel);
}
