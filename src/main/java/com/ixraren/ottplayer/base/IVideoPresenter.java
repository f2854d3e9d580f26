package com.ixraren.ottplayer.base;

/** The player's logic layer as its views see it (BaseLogicLayer, CommonMsgController); no member is called through it. */
public interface IVideoPresenter {
}
