/*
 * A bubble that shows one danmu comment as an avatar plus text, using a selector drawable as its
 * background. setDanmuContent caps the text at 32 characters and appends an ellipsis, and
 * setHeadImg loads the avatar with no placeholder.
 */
package com.tv.wellavex.ui.video.detail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalsaria.gonzalez.layout.GonFrameLayout;
import com.dalsaria.gonzalez.view.GonImageView;
import com.dalsaria.gonzalez.view.GonTextView;
import com.tv.wellavex.R;

import app.util.image.ImageLoader;
import app.util.ResourceUtil;

public class DanmuItemView extends GonFrameLayout {
    public GonImageView headImage;
    public GonTextView contentText;

    public DanmuItemView(@NonNull Context context) {
        this(context, null);
    }

    public DanmuItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DanmuItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        inflate(getContext(), R.layout.layout_item_danmu, this);
        setBackgroundDrawable(ResourceUtil.getDrawableSafe(R.drawable.selector_danmu));
        headImage = findViewById(R.id.item_danmu_headImage);
        contentText = findViewById(R.id.item_danmu_textView);
    }

    /**
     * A null or empty content leaves the earlier text in place. Text longer than 32 characters
     * keeps its first 32 and gains "...", with no trim on that branch: 40 characters become 35.
     * Shorter text is trimmed only.
     */
    public void setDanmuContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            int maxWord = 32;
            if (content.length() > maxWord) {
                content = content.substring(0, maxWord)
                        + "...".trim();
            } else {
                content = content.trim();
            }
            contentText.setText(content);

        }
    }

    public void setHeadImg(String url) {
        // 0 is passed as the placeholder resource.
        ImageLoader.loadImage(url, headImage, 0);
    }
}
