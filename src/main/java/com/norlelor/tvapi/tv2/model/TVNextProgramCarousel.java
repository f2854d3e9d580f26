/*
 * Pairs a channel id with a list of live programs, and getAlbum turns the first program into a
 * live Album.
 */
package com.norlelor.tvapi.tv2.model;

import java.util.List;

/**
 * com.norlelor.tvapi.tv2.model.TVNextProgramCarousel.java
 * @function 轮播台完整信息
 */
public class TVNextProgramCarousel extends Model
{
    public static final long serialVersionUID = 1L;
    
    public String cid;
    public List<TVProgramCarousel> live;
    
    public Album getAlbum()
    {
    	Album album = new Album();
    	// Returns null when live is null or empty, so callers must check; otherwise only element 0
    	// is used, its id fills qpId, tvQid and program_id, and bt and et are kept as text.
    	if (live != null && live.size() > 0) {
    		TVProgramCarousel _live = live.get(0);
    		album.live_channelId = cid;
    		album.isLive = 1;
    		album.name = _live.name;
			album.sliveTime = String.valueOf(_live.bt);
			album.eliveTime = String.valueOf(_live.et);
			album.type = 0;
			album.qpId = String.valueOf(_live.id);
			album.tvQid = String.valueOf(_live.id);
			album.program_id = String.valueOf(_live.id);
    		return album;
    	}else {
    		return null;
    	}
    }
}
