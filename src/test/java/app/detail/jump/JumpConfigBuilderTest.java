package app.detail.jump;

import static org.junit.Assert.assertEquals;

import com.wellavex.provider.dal.net.http.entity.jump.IQiyiJumpParam;
import com.wellavex.provider.dal.net.http.entity.jump.JumpConfig;
import com.wellavex.provider.dal.net.http.entity.video.detail.EpisodeDetailEntity;

import org.junit.Test;

public class JumpConfigBuilderTest {

    /** Picking an episode on a detail page plays that episode of the album from its start. */
    @Test
    public void episodeJumpPlaysThePickedEpisodeFromTheStart() {
        EpisodeDetailEntity episode = new EpisodeDetailEntity();
        episode.setStage("3");
        episode.setVip(1);
        episode.setMediaDetailId("901");
        episode.setKindId("2");
        episode.setJumpConfig(new com.wellavex.provider.dal.net.http.entity.video.detail.JumpConfig(
                "", "album-7", "tv-33", "", 120L, "", false, "", "", "", "3", "901", "2", 1, null));

        JumpConfig jump = JumpConfigBuilder.buildEpisodeJump(episode, "2");

        assertEquals(5, jump.getType(0));
        IQiyiJumpParam param = (IQiyiJumpParam) jump.getParam();
        assertEquals("album-7", param.getAlbumId());
        assertEquals("tv-33", param.getTvId());
        assertEquals("3", param.getPlayEpisode());
        assertEquals(0L, param.getPlayStartTime());
        assertEquals("video 第3集", JumpConfigBuilder.appendEpisodeSuffix("video", param));
    }
}
