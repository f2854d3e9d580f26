package com.ixraren.protocols.datasource;

public class AbstractDataBuilder {
}
