package com.ixraren.ottplayer.util.net;

public class ConnectionClassManager {
}
