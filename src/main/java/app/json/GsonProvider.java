/*
 * Supplies two shared Gson instances. gson honours SerializeOption through the two exclusion
 * strategies and uses custom deserializers for three feed and config types. plainGson is a default
 * Gson with none of this; getPlainGson and getOriginalGson both return that same instance.
 */
package app.json;

import app.json.exclusion.DeserializeExclusion;
import app.json.exclusion.SerializeExclusion;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.wellavex.provider.dal.assist.jump.jump.JumpConfigDeserializer;
import com.wellavex.provider.dal.assist.trickfeed.PayRecordDeserializer;
import com.wellavex.provider.dal.assist.trickfeed.PlayDetailDeserializer;
import com.wellavex.provider.dal.net.http.entity.jump.JumpConfig;
import com.wellavex.provider.dal.net.http.entity.pay.record.PayRecordFeed;
import com.wellavex.provider.dal.net.http.entity.play.PlayDetailFeed;

/**
 * Gson提供者
 *
 */
public final class GsonProvider
{
    /**
     * Built once at class initialization and shared; Gson instances can be reused across threads.
     */
    public static final Gson gson = createGsonBuilder().create();

    public static GsonBuilder createGsonBuilder()
    {
        // Callers needing a variant can extend this builder; each call returns a new one, so the
        // shared gson is not affected.
        return new GsonBuilder()
                .addSerializationExclusionStrategy(new SerializeExclusion())
                .addDeserializationExclusionStrategy(new DeserializeExclusion())
                .registerTypeAdapter(PlayDetailFeed.class, new PlayDetailDeserializer())
                .registerTypeAdapter(JumpConfig.class, new JumpConfigDeserializer())
                .registerTypeAdapter(PayRecordFeed.class, new PayRecordDeserializer());
    }

    public static Gson getGson() {
        return gson;
    }

    /**
     * A Gson without the exclusion strategies.
     */
    public static final Gson plainGson = new Gson();

    public static Gson getPlainGson() {
        return plainGson;
    }

    public static Gson getOriginalGson() {
        return plainGson;
    }
}
