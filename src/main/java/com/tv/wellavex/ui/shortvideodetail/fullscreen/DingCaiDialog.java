package com.tv.wellavex.ui.shortvideodetail.fullscreen;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The fullscreen player's 顶 / 踩 choice (up key): the user's vote (is_ding: 1 顶, 2 踩, 0 none)
 * is marked, a chosen button goes to the OnDingClickListener.
 */
public class DingCaiDialog extends Dialog {

    private final TextView dingButton;
    private final TextView caiButton;
    private OnDingClickListener listener;

    public DingCaiDialog(Context context, int dingState) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setBackgroundColor(Color.argb(220, 20, 20, 20));
        dingButton = button(context, "顶", true);
        caiButton = button(context, "踩", false);
        root.addView(dingButton);
        root.addView(caiButton);
        setContentView(root);
        setDingState(dingState);
    }

    private TextView button(Context context, String text, final boolean isDing) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(24);
        button.setPadding(40, 20, 40, 20);
        button.setFocusable(true);
        button.setClickable(true);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDingClick(isDing);
                }
            }
        });
        return button;
    }

    public void setOnDingClickListener(OnDingClickListener listener) {
        this.listener = listener;
    }

    public void setDingState(int dingState) {
        dingButton.setTextColor(dingState == 1 ? Color.rgb(255, 190, 0) : Color.WHITE);
        caiButton.setTextColor(dingState == 2 ? Color.rgb(255, 190, 0) : Color.WHITE);
    }
}
