/*
 * Builds the bottom playback bar of a player screen: a progress bar with elapsed and total time
 * text, a play/pause icon, a gradient backdrop, a hint line and a horizontal strip of preview
 * thumbnails. The host feeds it positions through setMax and setCurrent, which update both the
 * text and the bar, and the same position decides which thumbnail is selected. Thumbnail loading
 * is handed to a MakeSeekListener: setSeekUrl either stores the link for a later requestSeekUrl
 * call or asks the listener right away, and preview data is added with updatePreviews. The strip
 * shows only while a link is known (hasSeekUrl) and is hidden whenever the bar leaves the VISIBLE
 * state.
 */
package com.tv.wellavex.ui.thirdplay.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsaria.gonzalez.layout.GonConstraintLayout;
import com.dalsaria.gonzalez.view.GonImageView;
import com.dalsaria.gonzalez.view.GonTextView;
import com.dalsaria.gonzalez.view.GonView;
import com.norlelor.sdk.player.IStarValuePoint;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.leanback.common.DalsariaHorizontalRecyclerView;
import com.tv.wellavex.ui.thirdplay.iqiyi.preview.view.PreviewItemView;

import app.device.util.StringUtils2;
import com.tv.wellavex.common.view.leanback.googlebase.OnChildSelectedListener2;
import app.base.list.FocusAwareAdapter;
import app.base.list.SingleItemAdapter;
import app.preview.PreviewAdapter;
import app.preview.PreviewEntity;
import app.util.DateUtils;
import app.util.DrawableFactory;
import app.util.ResourceUtil;
import app.util.ViewUtils;
import app.autosize.ScreenScaler;

import java.util.List;

/**
 * Video进度条
 */
public class VideoPlayProgressBar extends GonConstraintLayout {
    public NewPlayProgressBar progressBar;
    public GonTextView currentTimeText;
    public GonTextView maxTimeText;
    public GonImageView playIcon;
    public GonView gradientView;
    public GonConstraintLayout bubbleLayout; // 被气泡图布局
    public DalsariaHorizontalRecyclerView previewList;
    public GonTextView downArrowText;
    public FocusAwareAdapter<PreviewEntity> previewAdapter;
    /**
     * Set only when setSeekUrl gets position 0; requestSeekUrl nulls it after handing it to the
     * listener, so a stored link goes out through that path at most once.
     */
    public String seekUrl; // 需要请求快图的链接
    /**
     * Gates the preview strip: setCurrent and setShowBubble only move or show it while this is
     * true, and setSeekUrl resets it to false on an empty link.
     */
    public boolean hasSeekUrl = false; // 是否有请求快图的链接
    public void setOnMakeSeekListener(MakeSeekListener makeSeekListener) {
        this.makeSeekListener = makeSeekListener;
    }

    public MakeSeekListener makeSeekListener;
    public interface MakeSeekListener {
        /**
         * Receives either the link passed to setSeekUrl with its nonzero position, or the stored
         * link with the time given to requestSeekUrl.
         */
        void onMakeSeek(String baseUrl, long pos);
    }


    public VideoPlayProgressBar(Context context) {
        super(context);
        initView();
    }

    public VideoPlayProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VideoPlayProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The layout is inflated into this view before any lookup, and the other methods use every
     * field found here without null checks; initPreviewList must follow the lookups because it
     * configures previewList.
     */
    private void initView(){
        setClipChildren(false);
        setGonSize(1920,540);

        inflate(getContext(), R.layout.view_thirdplayer_bottom,this);

        View rootView=getRootView();
        gradientView=rootView.findViewById(R.id.view_thirdplayer_bottom_gradient);
        playIcon=rootView.findViewById(R.id.view_third_player_bottom_playIcon);
        progressBar=rootView.findViewById(R.id.view_third_player_bottom_playProgressBar);
        currentTimeText=rootView.findViewById(R.id.view_third_player_bottom_currentTime);
        maxTimeText=rootView.findViewById(R.id.view_third_player_bottom_maxTime);
        bubbleLayout = rootView.findViewById(R.id.view_thirdplayer_bottom_bubble_layout);
        downArrowText = rootView.findViewById(R.id.view_thirdplayer_bottom_downArrowText);
        previewList = rootView.findViewById(R.id.view_thirdplayer_bottom_previewList);

        // Vertical gradient running from the bar background color at the top to the line color at
        // the bottom.
        gradientView.setBackground(DrawableFactory.createGradientDrawable(0, GradientDrawable.Orientation.TOP_BOTTOM, ResourceUtil.getColorSafe(R.color.view_video_play_bottom_bar_bg),ResourceUtil.getColorSafe(R.color.view_video_play_bottom_bar_line)));
        ScreenScaler.setLayoutSize(progressBar, 1460, 6);

        initPreviewList();
    }

    // 去掉bubble框
    public void hideBubble() {
        bubbleLayout.setVisibility(GONE);
    }

    public void initPreviewList() {
        ScreenScaler.setScaledLayout(previewList, 1760, 146, 0, 0, 0, 66);
        previewList.setItemMargin(ScreenScaler.scaleWidth(20));

        previewAdapter = new FocusAwareAdapter<PreviewEntity>();
        // every preview uses the same view type
        previewAdapter.setItemTypeResolver(preview -> -214340);
        previewAdapter.registerAdapter(-214340,
                new PreviewAdapter(getContext(), previewAdapter));

        previewAdapter.attachTo(previewList);
        SingleItemAdapter adapter = SingleItemAdapter.of(previewAdapter);
        previewList.setAdapter(adapter);

        previewList.setOnChildViewHolderSelectedListener(new OnChildSelectedListener2() {
            // Remembers the last highlighted item so its highlight is turned off before the new
            // one is turned on, leaving at most one highlighted.
            public PreviewItemView selectedView;

            @Override
            public void onChildSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                if (selectedView != null) {
                    selectedView.setPreviewSelect(false);
                }

                if (child != null && child.itemView != null && child.itemView instanceof PreviewItemView) {
                    selectedView = ((PreviewItemView)child.itemView);
                    // A zero width means the item has not been laid out yet, so the highlight is
                    // posted to the UI queue; the posted code reads selectedView when it runs, not
                    // when it is posted.
                    if (child.itemView.getWidth() == 0) {
                        post(()->selectedView.setPreviewSelect(true));
                    } else {
                        selectedView.setPreviewSelect(true);
                    }
                }
            }
        });

        previewList.setVisibility(GONE);
    }

    @Override
    public void setVisibility(int visibility) {
        // Equal values return early, so repeated calls do not re-hide the strip. Any non-VISIBLE
        // value, GONE included, leaves the bar INVISIBLE so it keeps its layout space, and the
        // preview strip is hidden with it.
        if (getVisibility() == visibility) {
            return;
        }

        if (visibility == View.VISIBLE) {
            super.setVisibility(View.VISIBLE);
        } else {
            ViewUtils.hideView(previewList);
            super.setVisibility(View.INVISIBLE);
        }
    }

    public void setVisibilityImmediately(int visibility) {
        // Bypasses the override above, so GONE is honored and the preview strip is left as it is.
        super.setVisibility(visibility);
    }


    public void setMax(long max) {
        this.max = max;

        progressBar.setMax((int)max);
        updateMaxText();
    }

    @SuppressLint("SetTextI18n")
    public final void updateMaxText() {
        // The total is shown after a slash so it reads as the second half of "current/total".
        maxTimeText.setText("/"+ DateUtils.INSTANCE.formatClock(max));
    }

    public long max = 0;

    public long getMax() {
        // Reads back from the progress bar, so it returns the int value given to it in setMax, not
        // the max field.
        return progressBar.getMax();
    }

    public long current = 0;

    public long getCurrent() {
        return progressBar.getProgress();
    }

    public void setCurrent(long current) {
        this.current = current;
        String progress = DateUtils.INSTANCE.formatClock(current);
        currentTimeText.setText(progress);
        progressBar.setProgress((int) current);
        // Selects the thumbnail at current divided by 10000 and rounded, e.g. current 25000 gives
        // 2.5, rounded to position 3; nothing moves while the strip is hidden.
        if (hasSeekUrl && previewList.getVisibility() == View.VISIBLE) {
            previewList.setSelectedPosition((int)Math.round((double)current/10000.00));
        }
    }

    public IStarValuePoint getStarValuePoint() {
        return progressBar.getStarValuePoint();
    }

    public void setStarValuePoint(IStarValuePoint point) {
        progressBar.setStarValuePoint(point);
    }

    public void setPlayState(int state) {
        // State 2 selects the icon; 1 and every other value clear it.
        switch (state) {
            case 2:
                playIcon.setSelected(true);
                break;
            case 1: {
                playIcon.setSelected(false);
                break;
            }
            default: {
                playIcon.setSelected(false);
                break;
            }
        }
    }

    public void setDownArrowDesc(String[] desc) {
        // Each entry, the last included, is followed by the same run of spaces, spreading the
        // entries along one line; a null or empty array hides the text instead.
        if (desc != null && desc.length > 0) {
            StringBuilder sb = new StringBuilder();
            for (String d: desc) {
                sb.append(d);
                sb.append("                 ");
            }
            downArrowText.setText(sb.toString());
            downArrowText.setVisibility(VISIBLE);
        } else {
            downArrowText.setVisibility(GONE);
        }
    }

    public void updatePreviews(List<PreviewEntity> p) {
        // The first batch replaces the data and later batches append, so previews build up until
        // setSeekUrl clears them; the whole list is then refreshed.
        if (previewAdapter.getItemCount() == 0) {
            previewAdapter.setData(p);
        } else {
            previewAdapter.addData(p);
        }

        previewAdapter.notifyDataSetChanged();
    }

    public void setSeekUrl(String url, long pos) {
        if (previewList == null) {
            return;
        }

        // Three cases: an empty link turns previews off and clears them; position 0 stores the
        // link and clears old previews for a later requestSeekUrl; any other position asks the
        // listener straight away without storing the link.
        if (TextUtils.isEmpty(url)) {
            hasSeekUrl = false;
            post(() -> previewList.setVisibility(GONE));
            previewAdapter.getData().clear();
            previewAdapter.notifyDataSetChanged();
            return;
        }

        hasSeekUrl = true;

        if (pos == 0) {
            seekUrl = url;
            // 先清空预览图
            post(()-> {
                previewAdapter.getData().clear();
                previewAdapter.notifyDataSetChanged();
            });
        } else {
            if (makeSeekListener != null) {
                makeSeekListener.onMakeSeek(url, pos);
            }
        }
    }

    public void setShowBubble(boolean visibility) {
        // Shows the strip only when a seek link is known, and selects the thumbnail for the stored
        // current position with the same rounding as setCurrent.
        if (hasSeekUrl) {
            previewList.setVisibility(VISIBLE);
            previewList.setSelectedPosition((int)Math.round(((double)current)/10000.00));
        }
    }

    public void requestSeekUrl(long currentTime) {
        // Needs a stored link, an empty preview list, hasSeekUrl and a positive time; if no
        // listener is set, the link stays stored for a later call.
        if (StringUtils2.isEmpty(seekUrl) || previewAdapter.getItemCount() != 0 || !hasSeekUrl) {
            return;
        }

        if (currentTime <= 0) {
            return;
        }

        if (makeSeekListener != null) {
            makeSeekListener.onMakeSeek(seekUrl, currentTime);
            seekUrl = null;
        }
    }
}
