package com.ixraren.ottplayer.player.controller;

public class PlayerController {
}
