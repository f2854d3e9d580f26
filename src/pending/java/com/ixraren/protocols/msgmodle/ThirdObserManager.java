package com.ixraren.protocols.msgmodle;

public class ThirdObserManager {
}
