package com.ixraren.ottplayer.ad.bip;

public class BipParam {
}
