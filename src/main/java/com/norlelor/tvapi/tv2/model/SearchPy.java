/*
 * Holds one search hit, made of a document id, a position and album document info, and turns it
 * into an Album through getAlbum, which copies and reshapes the info fields.
 */
package com.norlelor.tvapi.tv2.model;

import com.norlelor.tvapi.tv3.result.model.Cast;

public class SearchPy extends Model
{

    public static final long serialVersionUID = 1L;
    public String doc_id;
    public int pos;
    public AlbumDocInfo albumDocInfo;

    public SearchPy()
    {
        doc_id = "";
        pos = 0;
    }

    public Album getAlbum()
    {
        Album album = new Album();
        album.doc_id = doc_id;
        album.pos = pos;
        // An empty qpid falls back to albumId as text; a null qpid is not equal to "" and is
        // copied as null.
        album.qpId = "".equals(albumDocInfo.qpid) ? String.valueOf(albumDocInfo.albumId) : albumDocInfo.qpid;
        try
        {
            // Takes the first video's qipu_id; any exception, such as a null or empty videoinfos,
            // is swallowed and tvQid is left unset.
            album.tvQid = String.valueOf(albumDocInfo.videoinfos.get(0).qipu_id);
        }
        catch (Exception e) { }
        album.name = albumDocInfo.albumTitle;
        album.desc = albumDocInfo.description;
        // type is 1 only when videoDocType is 1 and series is true; every other case gives 0.
        album.type = albumDocInfo.videoDocType != 1 || !albumDocInfo.series ? 0 : 1;
        try
        {
            // A channel such as "Movie,1" gives chnName Movie and chnId 1; any other number of
            // parts sets neither, and a non-numeric id is caught after chnName is already set.
            String channel[] = albumDocInfo.channel.split(",");
            if (channel.length == 2)
            {
                album.chnName = channel[0];
                album.chnId = Integer.valueOf(channel[1]);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        album.sourceCode = albumDocInfo.sourceCode;
        Cast cast = new Cast();
        cast.director = albumDocInfo.director;
        cast.actor = albumDocInfo.star;
        album.cast = cast;
        album.time = albumDocInfo.releaseDate;
        album.tvsets = albumDocInfo.itemTotalNumber;
        album.pic = albumDocInfo.albumImg;
        album.isPurchase = albumDocInfo.isPurchase;
        album.score = String.valueOf(albumDocInfo.score);
        album.isSeries = albumDocInfo.series ? 1 : 0;
        album.isDownload = albumDocInfo.isDownload ? 1 : 0;
        album.is3D = albumDocInfo.is3D ? 1 : 0;
        album.focus = albumDocInfo.tvFocus;
        return album;
    }
}
