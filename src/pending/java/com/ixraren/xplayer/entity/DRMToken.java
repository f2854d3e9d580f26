package com.ixraren.xplayer.entity;

public class DRMToken {
}
