/*
 * Binds one news entry to a focusable row and starts that entry's video when the row is clicked.
 * bind fills the title and the getBeforeTime text from the shared list. Both bind and focus
 * changes go through updateTextColor, which picks colors from focus and the item's playing flag. A
 * click is acted on only when the row sits in NewsPlayDetailActivity: it either enters full screen
 * for the video already loaded, or starts the new one, opens a new statistics session and posts a
 * selection event.
 */
package app.news.list;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.gonzalez.layout.GonRelativeLayout;
import com.dalsaria.gonzalez.view.GonTextView;
import com.wellavex.provider.dal.net.http.entity.jump.IQiyiJumpParam;
import com.wellavex.provider.dal.net.http.entity.jump.JumpConfig;
import com.wellavex.provider.dal.net.http.entity.video.news.NewsItemEntity;
import com.ixraren.ottplayer.R;
import com.tv.wellavex.statistics.StatisticsHttpManager;
import com.tv.wellavex.ui.video.news.NewsPlayDetailActivity;
import com.tv.wellavex.ui.video.news.event.NewsVideoSelectEvent;
import com.tv.wellavex.ui.video.news.vm.NewsItemEntityVM;
import com.wangjie.seizerecyclerview.SeizePosition;

import app.adapter.BaseViewHolder;
import app.adapter.MultiTypeAdapter;
import app.crypto.PlayStats;
import app.detail.jump.JumpConfigBuilder;
import app.device.util.StringUtils2;
import app.event.EventBus;
import app.util.view.BackgroundUtil;
import app.util.DrawableFactory;
import app.util.ResourceUtil;
import app.util.check.Nullables;

import java.util.UUID;

public class NewsItemHolder extends BaseViewHolder implements View.OnFocusChangeListener {

    public final GonRelativeLayout layout;
    public final GonTextView titleView;
    public final GonTextView timeView;
    /**
     * Shared with the adapter that created this holder; items are looked up by the sub-source
     * position, not by the raw adapter position.
     */
    public final MultiTypeAdapter<NewsItemEntityVM> dataList;

    public NewsItemHolder(ViewGroup parent, MultiTypeAdapter<NewsItemEntityVM> data) {
        super(LayoutInflater.from(parent.getContext()).inflate(2131427621, parent, false));
        this.dataList = data;
        layout = (GonRelativeLayout) itemView.findViewById(2131231853);
        timeView = (GonTextView) itemView.findViewById(2131231858);
        titleView = (GonTextView) itemView.findViewById(2131231854);

        layout.setOnFocusChangeListener(this);
        layout.setOnClickListener(v -> {
            Nullables.acceptIfNonNull(h(), position -> {
                NewsItemEntityVM vm = dataList.getItem(position.getSubSourcePosition());
                // A click with no item at the resolved position does nothing.
                if (vm == null) {
                    return;
                }
                Activity activity = JumpConfigBuilder.getActivity(titleView.getContext());
                // In any other activity the click is ignored; in the detail activity, a missing
                // player controller also ends it here.
                if (activity instanceof NewsPlayDetailActivity) {
                    NewsPlayDetailActivity detailActivity = (NewsPlayDetailActivity) activity;
                    if (detailActivity.getPlayerController() == null) {
                        return;
                    }
                    // Clicking the row of the video already loaded only enters full screen instead
                    // of restarting playback.
                    if (isSameVideo(detailActivity.getPlayerController().getJumpConfig(), vm.getModel())) {
                        detailActivity.enterFullScreen();
                        return;
                    }

                    // Order matters: the title is set before playback starts, and the session id
                    // is replaced before reportPlayStart runs, so the start report follows the new
                    // session.
                    detailActivity.getPlayVideoView().setVideoName(vm.getModel().getTitle());
                    detailActivity.getPlayerController().startPlayback(JumpConfigBuilder.buildNewsJump(vm.getModel()));
                    PlayStats.sessionId = UUID.randomUUID().toString();
                    StatisticsHttpManager.getInstance().reportPlayStart();
                    EventBus.getInstance().post(new NewsVideoSelectEvent(vm));
                }
            });
        });
    }

    /**
     * Focus wins and turns both texts white; otherwise an item that isPlaying() gets one shared
     * color on both texts; otherwise title and time get separate colors. Example: an unfocused row
     * whose item is playing uses the same color resource for both lines.
     */
    public final void updateTextColor(boolean hasFocus) {
        Nullables.acceptIfNonNull(h(), position -> {
            NewsItemEntityVM vm = dataList.getItem(position.getSubSourcePosition());
            if (hasFocus) {
                titleView.setTextColor(ResourceUtil.getColorSafe(R.color.white));
                timeView.setTextColor(ResourceUtil.getColorSafe(R.color.white));
            } else if (vm != null && vm.isPlaying()) {
                titleView.setTextColor(ResourceUtil.getColorSafe(2131034194));
                timeView.setTextColor(ResourceUtil.getColorSafe(2131034194));
            } else {
                titleView.setTextColor(ResourceUtil.getColorSafe(2131034196));
                timeView.setTextColor(ResourceUtil.getColorSafe(2131034190));
            }
        });
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Focused rows get a left-to-right gradient drawable, unfocused rows a flat rect of a
        // color resource; text colors are refreshed afterwards in both cases.
        if (hasFocus) {
            BackgroundUtil.setBackground(v, DrawableFactory.createGradientDrawable(0f, GradientDrawable.Orientation.LEFT_RIGHT, -942334, -99840));
        } else {
            BackgroundUtil.setBackground(v, DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(2131034356), 0f));
        }
        updateTextColor(hasFocus);
    }

    /**
     * True only for an IQiyiJumpParam whose album id equals getIqyid and whose tv id equals
     * getIqyepid; a null argument or any other param type gives false.
     */
    public final boolean isSameVideo(JumpConfig jumpConfig, NewsItemEntity model) {
        if (jumpConfig != null && model != null) {
            if (jumpConfig.getParam() instanceof IQiyiJumpParam) {
                IQiyiJumpParam param = (IQiyiJumpParam) jumpConfig.getParam();
                return StringUtils2.equalsSafe(param.getAlbumId(), model.getIqyid()) && StringUtils2.equalsSafe(param.getTvId(), model.getIqyepid());
            }
        }
        return false;
    }

    @Override
    public void bind(BaseViewHolder holder, SeizePosition position) {
        NewsItemEntityVM vm = dataList.getItem(position.getSubSourcePosition());
        // Returning on a null item leaves the row showing what it last displayed.
        if (vm == null) {
            return;
        }
        this.titleView.setText(vm.getModel().getTitle());
        this.timeView.setText(vm.getModel().getBeforeTime());
        // Colors follow the current focus, so a recycled row that still holds focus stays
        // highlighted after rebinding.
        updateTextColor(layout.hasFocus());
    }

}
