package com.ixraren.ottplayer.app;

public class AppConfig {
}
