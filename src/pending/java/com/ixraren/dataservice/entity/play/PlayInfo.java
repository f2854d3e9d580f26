package com.ixraren.dataservice.entity.play;

public class PlayInfo {
}
