package com.ixraren.protocols.utils.apache.common.codec.digest;

public class HmacUtils {
}
