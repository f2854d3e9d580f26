/*
 * Reports a click event named after the main screen's current tab to the stats tracker, but only
 * while the main activity is in the foreground and a tab is selected. It also holds a service-list
 * URL and two public source fields that start empty and can be changed by any caller.
 */
package app.core;

import com.tv.wellavex.ui.main.KSMainActivity;

import app.net.url.UrlHelper;
import app.common.track.StatsTracker;

public class ClickStats{
    /**
     * Built once when the class loads, so a host change made later through the helper is not
     * picked up here.
     */
    public static final String SERVICE_LIST_URL = "http://" + UrlHelper.getHost() + "/v4/h5/servicelist";
    public static String sourceId = "" ;
    public static String sourceName = "";

    public static void reportClick() {
        // A tab id of -1 or a main activity in the background ends the call with nothing sent;
        // with id 125 the event sent is BestvDB_click_kid.
        if(!KSMainActivity.isForeground || KSMainActivity.currentTabId == -1){
            return;
        }
        int id = KSMainActivity.currentTabId;
        String name = "";
        String tabId = id+"";

        // maps the current main tab id to its click event; unknown ids report an empty name
        switch (id){
            case 4:
                name = "BestvDB_click_movie";
                break;
            case 5:
                name = "BestvDB_click_drama";
                break;
            case 6:
                name = "BestvDB_click_show";
                break;
            case 125:
                name = "BestvDB_click_kid";
                break;
            case 9:
                name = "BestvDB_click_sports";
                break;
            case 10:
                name = "BestvDB_click_channel";
                break;
            case 11:
                name = "BestvDB_click_anime";
                break;
            case 23:
                name = "BestvDB_click_discover";
                break;
            case 24:
                name = "BestvDB_click_homepage";
                break;
            case 25:
                name = "BestvDB_click_VIP";
                break;
            default:
                break;
        }
        StatsTracker.getInstance().trackEvent(name);
    }
}
