/*
 * Data holder pairing an int version with a vid and an m3u8Url string.
 */
package com.norlelor.tvapi.tv2.model;

public class Version extends Model
{
        public static final long serialVersionUID = 1L;
        public int version;
        public String vid;
        public String m3u8Url;
}
