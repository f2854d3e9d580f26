package com.ixraren.protocols.msgmodle;

public class Observable<T> {
}
