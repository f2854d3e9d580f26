/*
 * Base for interaction actions that are identified by a name string, with the constants as the
 * known names. toString returns getActionName, so logging an action or concatenating it into a
 * string shows just its name.
 */
package com.norlelor.sdk.player.interact;

public abstract class InteractAction {

    public static final String ACTION_NAME_DEFAULT = "DEFAULT";
    public static final String ACTION_NAME_PLAY = "PLAY";
    public static final String ACTION_NAME_PAUSE = "PAUSE";
    public static final String ACTION_NAME_SWITCHVIDEO = "SWITCHVIDEO";
    public static final String ACTION_NAME_CONDITIONSWITCH =
            "CONDITIONSWITCH";
    public static final String ACTION_NAME_REMOVE = "REMOVE";
    public static final String ACTION_NAME_PLAYEND = "PLAYEND";

    public abstract String getActionName();

    @Override
    public String toString() {
        return getActionName();
    }

}
