package com.ixraren.protocols.iplayer;

public interface IAdBootController {
}
