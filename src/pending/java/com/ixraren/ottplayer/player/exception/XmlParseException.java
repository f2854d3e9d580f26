package com.ixraren.ottplayer.player.exception;

public class XmlParseException extends RuntimeException {
}
