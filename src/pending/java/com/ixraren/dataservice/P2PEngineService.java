package com.ixraren.dataservice;

public class P2PEngineService {
}
