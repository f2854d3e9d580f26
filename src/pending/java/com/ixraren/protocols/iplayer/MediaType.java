package com.ixraren.protocols.iplayer;

public class MediaType {
}
