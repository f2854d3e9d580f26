/*
 * Type 4 gets an AnimationPlayer; any other type gets an SdkPlayer with the type and context.
 */
package player.core;

import android.content.Context;

public class PlayerFactory {
    public static VideoPlayer create(int type, Context ctx) {
        if (type == 4) {
            return new AnimationPlayer();
        }
        VideoPlayer player;

        player = new SdkPlayer(type, ctx);
        return player;
    }
}
