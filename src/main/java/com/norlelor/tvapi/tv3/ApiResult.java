package com.norlelor.tvapi.tv3;

import java.io.Serializable;

/**
 * Base of the TV API's tv3 results: the answer code and message.
 */
public class ApiResult implements Serializable {
    public String code;
    public String msg;
}
