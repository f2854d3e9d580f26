package com.ixraren.dataservice.parser.playinfo;

public class PlayInfoParser {
}
