/*
 * Callbacks through which VideoPlaySettingPresenter hands built option lists and state changes
 * back to the settings UI, alongside the item, recommend, definition and more listeners it
 * inherits. Each show method receives BaseItem lists whose selected flags the presenter has
 * already set.
 */
package app.player.setting.presenter;

import com.tv.wellavex.ui.thirdplay.dialog.definition.VideoPlaySettingDefinitionView;
import com.tv.wellavex.ui.thirdplay.dialog.more.VideoPlaySettingMoreView;
import com.tv.wellavex.ui.thirdplay.dialog.recommend.VideoPlaySettingRecommendView;
import com.tv.wellavex.ui.thirdplay.dialog.view.VideoPlaySettingItemView;

import app.detail.model.BaseItem;

import java.util.List;

public interface VideoPlaySettingView extends VideoPlaySettingItemView.OnVideoPlaySettingItemKeyListener,
        VideoPlaySettingRecommendView.RecommendListener, VideoPlaySettingDefinitionView.DefinitionListener,
        VideoPlaySettingMoreView.MoreListener {

    void showDefinitionList(List<BaseItem> contentList);

    void onEpisodeChanged();

    void onRecommendChanged();

    void showAudioLanguages(List<BaseItem> contentList);

    void showStarPoints(List<BaseItem> contentList);

    void showStreamSelection(List<BaseItem> contentList);

    void showSkipHeaderTailer(boolean checked);

    void showSpeedOptions(List<BaseItem> contentList);

    void showForceFullScreen(boolean checked);

    /**
     * In buildSettings the five lists are audio languages, definitions, star markers, speeds and
     * toggles, in that order. Any of them may be null or empty for a setting type that lacks it.
     */
    void showSettings(List<BaseItem> list1, List<BaseItem> list2,
                      List<BaseItem> list3, List<BaseItem> list4, List<BaseItem> list5);

    void onSettingsLoaded();
}
