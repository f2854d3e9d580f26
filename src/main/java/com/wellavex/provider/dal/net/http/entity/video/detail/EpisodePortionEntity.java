/*
 * Groups episodes under a named portion: a name plus the EpisodeDetailEntity list read from the
 * JSON key items, both added on top of PlayDetailFeedItem.
 */
package com.wellavex.provider.dal.net.http.entity.video.detail;

import com.google.gson.annotations.SerializedName;
import com.wellavex.provider.dal.net.http.entity.play.PlayDetailFeedItem;

import java.util.List;

public class EpisodePortionEntity extends PlayDetailFeedItem {
    public String name;
    @SerializedName("items")
    public List<EpisodeDetailEntity> episodeDetails;

    public List<EpisodeDetailEntity> getEpisodeDetails() {
        return episodeDetails;
    }

    public String getName() {
        return name;
    }

    public void setEpisodeDetails(List<EpisodeDetailEntity> episodeDetails) {
        this.episodeDetails = episodeDetails;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // Prints name and then the list through the list's toString, which renders each element
        // with that element's own toString.
        return "EpisodePortionEntity{" +
                "name='" + name + '\'' +
                ", episodeDetails=" + episodeDetails +
                '}';
    }
}
