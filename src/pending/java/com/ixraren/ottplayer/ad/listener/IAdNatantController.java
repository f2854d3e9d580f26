package com.ixraren.ottplayer.ad.listener;

public interface IAdNatantController {
}
