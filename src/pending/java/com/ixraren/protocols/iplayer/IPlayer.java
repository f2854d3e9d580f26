package com.ixraren.protocols.iplayer;

public interface IPlayer<T> {
}
