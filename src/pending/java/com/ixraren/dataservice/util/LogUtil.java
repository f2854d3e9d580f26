package com.ixraren.dataservice.util;

public class LogUtil {
}
