package com.ixraren.protocols.msgmodle;

public interface IObserver<T> {
}
