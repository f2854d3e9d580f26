/*
 * Selects how HttpDataLoader.execute converts a successful response before the callback.
 */
package com.ixraren.account.datacontract;

/**
 * <p>回调的数据类型</p>
 */
public enum ResponseType {
    JSONStr,
    BITMAP_RESULT,
    BITMAP_CHECK_CODE
}
