/*
 * Holds a page of episode data for one album; getEPGList stamps the list-level album and channel
 * values onto each episode before handing the list back.
 */
package com.norlelor.tvapi.tv3.result;

import com.norlelor.tvapi.tv2.TextUtil;
import com.norlelor.tvapi.tv3.ApiResult;
import com.norlelor.tvapi.tv3.result.model.EPGData;

import java.util.List;

public class EpisodeListResult extends ApiResult
{
    public String albumName;
    public String chnName;
    public int chnId;
    public long albumId;
    public List<EPGData> epg;
    public long superId;
    public int total;
    public int pos;
    public long sourceCode;
    public String code;
    public boolean hasMore;

    // Copies the album and channel info of the list onto each episode
    public List<EPGData> getEPGList()
    {
        if (epg != null && epg.size() > 0)
        {
            for (EPGData e : epg)
            {
                if (!TextUtil.isEmpty(new String[]{albumName}))
                    e.albumName = albumName;
                // A chnId of 0 counts as unset, so the episodes keep their own id.
                if (chnId != 0)
                    e.chnId = chnId;
                if (!TextUtil.isEmpty(new String[]{chnName}))
                    e.chnName = chnName;
            }
        }
        // Gives back the same list, changed in place; a null or empty list passes through
        // untouched.
        return epg;
    }
}
