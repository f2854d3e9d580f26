/*
 * Holds a carousel listing: its channels, its tags and an update time, each with a plain getter
 * and setter. The setters store the list references they are given, so callers and this object
 * share the same lists.
 */
package com.norlelor.data.carousel;

import java.util.List;

public class CarouselInfo {
    public List<CarouselChannel> channels;
    public List<CarouselTag> tags;
    public long updateTime;

    public List<CarouselChannel> getChannels() {
        return this.channels;
    }

    public List<CarouselTag> getTags() {
        return this.tags;
    }

    public long getUpdateTime() {
        return this.updateTime;
    }

    public void setChannels(List<CarouselChannel> channels) {
        this.channels = channels;
    }

    public void setTags(List<CarouselTag> tags) {
        this.tags = tags;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
