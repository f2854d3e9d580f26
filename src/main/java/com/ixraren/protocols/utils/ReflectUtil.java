package com.ixraren.protocols.utils;

import java.lang.reflect.Method;

/** Calls into optional modules by name. */
public class ReflectUtil {
    /** The static method's result, or null when the class or method isn't there or the call fails. */
    public static Object invokeStaticMethod(String className, String methodName, Class[] types, Object[] args) {
        try {
            Method method = Class.forName(className).getMethod(methodName, types);
            return method.invoke(null, args);
        } catch (Exception e) {
            return null;
        }
    }
}
