/*
 * Holds a news entity together with two mutable UI values, a navigation id and a playing flag,
 * read and written through plain getters and setters.
 */
package com.tv.wellavex.ui.video.news.vm;

import androidx.annotation.NonNull;

import com.wellavex.provider.bll.vm.VM;
import com.wellavex.provider.dal.net.http.entity.video.news.NewsItemEntity;

public class NewsItemEntityVM extends VM<NewsItemEntity>
{
    public int navId;
    public boolean isPlaying = false;
    
    public NewsItemEntityVM(@NonNull NewsItemEntity element)
    {
        super(element);
    }
    
    public int getNavId()
    {
        return navId;
    }
    
    public boolean isPlaying()
    {
        return isPlaying;
    }
    
    /**
     * Whatever int is passed becomes navId unchanged, with no range check.
     */
    public void setNavId(int itemPostion)
    {
        navId = itemPostion;
    }
    
    public void setPlaying(boolean playing)
    {
        isPlaying = playing;
    }
}
