package com.ixraren.protocols.utils;

public class WeakHandler<T> {
}
