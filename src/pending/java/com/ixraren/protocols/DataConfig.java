package com.ixraren.protocols;

public class DataConfig {
}
