package com.ixraren.ottplayer.widget.springlistview;

import android.text.TextUtils;
import android.view.View;

import com.ixraren.ottplayer.R$color;
import com.ixraren.ottplayer.R$id;
import com.ixraren.ottplayer.data.bean.SimpleVideoBean;
import com.ixraren.ottplayer.widget.DCheckedTextView;
import com.ixraren.ottplayer.widget.EndToMarqueeTextView;

/**
 * Video row with a title, an optional description and a tick for the current video.
 */
public class FixedFocusRecyclerAdapter$VodViewHolder extends FixedFocusRecyclerAdapter$ViewHolderBase<SimpleVideoBean> {
    final FixedFocusRecyclerAdapter this$0;
    private EndToMarqueeTextView ottplayer_item_title;
    DCheckedTextView ottplayer_current_checkbox;
    private DCheckedTextView ottplayer_show_describe;

    public FixedFocusRecyclerAdapter$VodViewHolder(FixedFocusRecyclerAdapter adapter, View view) {
        super(adapter, view);
        this$0 = adapter;

        ottplayer_current_checkbox = (DCheckedTextView) view.findViewById(R$id.ottplayer_current_checkbox);
        ottplayer_item_title = (EndToMarqueeTextView) view.findViewById(R$id.ottplayer_item_title);
        ottplayer_show_describe = (DCheckedTextView) view.findViewById(R$id.ottplayer_show_describe);
        view.setOnClickListener(new FixedFocusRecyclerAdapter$VodViewHolder$1(this, adapter));
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        super.onFocusChange(v, hasFocus);
        View tv = (View) ottplayer_item_title.getParent();
        tv.setActivated(hasFocus);
        if (hasFocus) {
            ottplayer_item_title.startScroll();
            ottplayer_item_title.setTextColor(this$0.act.getResources().getColor(R$color.ottplayer_item_focus_txt));
            ottplayer_show_describe.setTextColor(this$0.act.getResources().getColor(R$color.ottplayer_item_focus_txt));
        } else {
            ottplayer_item_title.stopScroll();
            ottplayer_item_title.setTextColor(this$0.act.getResources().getColor(R$color.ottplayer_item_normal_txt));
            ottplayer_show_describe.setTextColor(this$0.act.getResources().getColor(R$color.ottplayer_item_normal_txt));
        }
    }

    @Override
    public void setData(SimpleVideoBean item) {
        // Items without an epgid are not bound at all, since the current-item tick compares
        // against it.
        if (item == null || item.epgid == null) return;

        StringBuffer sb = new StringBuffer();

        String title = item.title;

        if (!TextUtils.isEmpty(title)) {
            if (this$0.mVodVt == FixedFocusRecyclerAdapter$VOD_VIDEO_TYPE.SELECTIONS) {
                // Digit-only titles of up to four characters become an episode label, so "12"
                // becomes "第12集". Longer or non-numeric titles are shown as they are.
                if (TextUtils.isDigitsOnly(title) && title.length() <= 4) {
                    sb.append("第");
                    sb.append(title);
                    sb.append("集");
                } else {
                    sb.append(title);
                }
            } else if (this$0.mVodVt == FixedFocusRecyclerAdapter$VOD_VIDEO_TYPE.SELECTIONS_SHOW) {
                if (!TextUtils.isEmpty(item.date)) {
                    // A digit-only date becomes "第" + date + "期". Any other date is shown as it
                    // is, and a missing date falls back to the title.
                    if (TextUtils.isDigitsOnly(item.date)) {
                        sb.append("第" + item.date + "期");
                    } else {
                        sb.append(item.date);
                    }
                } else {
                    sb.append(title);
                }
            } else {
                sb.append(title);
            }

            if (this$0.mVodVt == FixedFocusRecyclerAdapter$VOD_VIDEO_TYPE.SELECTIONS_SHOW) {
                ottplayer_show_describe.setVisibility(View.VISIBLE);
                // Shows the text after the first "-", so "0312-Intro" shows "Intro". With no "-",
                // indexOf gives -1 and the whole title is shown.
                ottplayer_show_describe.setText(title.substring(title.indexOf("-") + 1));
            } else {
                ottplayer_show_describe.setVisibility(View.GONE);
            }
        }

        ottplayer_item_title.setText(sb.toString());
        // mCurrentVid is never null, so the tick is set exactly when the epgid matches.
        if (this$0.mCurrentVid.equals(item.epgid)) {
            ottplayer_current_checkbox.setChecked(true);
        } else {
            ottplayer_current_checkbox.setChecked(false);
        }
    }
}
