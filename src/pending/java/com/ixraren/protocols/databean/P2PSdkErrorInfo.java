package com.ixraren.protocols.databean;

public class P2PSdkErrorInfo {
}
