package com.ixraren.ottplayer.app;

public class UserAppConfig {
}
