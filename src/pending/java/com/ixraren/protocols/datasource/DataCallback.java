package com.ixraren.protocols.datasource;

public interface DataCallback {
}
