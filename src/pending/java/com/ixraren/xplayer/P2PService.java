package com.ixraren.xplayer;

public class P2PService {
}
