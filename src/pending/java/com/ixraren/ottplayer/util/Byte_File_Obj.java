package com.ixraren.ottplayer.util;

public class Byte_File_Obj {
}
