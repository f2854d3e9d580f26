package com.norlelor.tvapi.tv2.model;

import com.norlelor.tvapi.tv3.result.model.Person;

import java.util.List;

/**
 * A search document of an album (SearchPy.albumDocInfo) with its first videos.
 */
public class AlbumDocInfo extends Model {
    public static final long serialVersionUID = 1L;
    public long albumId;
    public String qpid = "";
    public String albumTitle;
    public String description;
    public String albumImg;
    public String channel;
    public String sourceCode;
    public String releaseDate;
    public String tvFocus;
    public double score;
    public int itemTotalNumber;
    public int isPurchase;
    public int videoDocType;
    public boolean series;
    public boolean isDownload;
    public boolean is3D;
    public List<Person> director;
    public List<Person> star;
    public List<VideoInfo> videoinfos;

    /** One video of the album document. */
    public static class VideoInfo extends Model {
        public static final long serialVersionUID = 1L;
        public long qipu_id;
    }
}
