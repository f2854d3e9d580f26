package com.ixraren.protocols.datasource.impl;

public class EpgDataSourceBuilderImpl {
}
