/*
 * Shows an exit prompt over a dimmed screen: a centered ad image with rounded corners, an exit
 * icon from the app assets, and two buttons, 退出 and 再逛逛, below it. The constructors chain down to
 * the three-argument one, which runs initScreenSize once. drawOverlay then moves the base layout's
 * ad tag to the image's corner. A separate border view is attached only while the image has focus,
 * through onFocusChange.
 */
package app.recommend.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.InputStream;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import ad.view.widget.AdTagWidget;
import app.device2.DrawableFactory;
import app.device2.ScreenAdapter;
import app.splash.view.SplashAdLayout;

public class AdItemView extends SplashAdLayout implements View.OnFocusChangeListener {


    public ImageView adImage;
    public ImageView exitIcon;
    public View focusBorder;
    public int focusColor = 0XFFFFFFFF;
    public TextView exitButton;
    public TextView cancelButton;

    public ImageView getAdImageView() {
        return adImage;
    }

    public TextView getBtCancel() {
        return cancelButton;
    }

    public TextView getBtExit() {
        return exitButton;
    }

    public AdItemView(Context context) {
        this(context, null);
    }


    /**
     * State sets are matched in order and the empty set matches any state, so it must stay last.
     * Selected or focused text is opaque black; all other text is white at alpha 0x99, about 60
     * percent.
     */
    public final ColorStateList buildTextColor() {
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_selected},
                new int[]{android.R.attr.state_focused},
                new int[]{}
        };
        int[] colors = new int[]{
                0xFF000000,
                0xFF000000,
                0x99FFFFFF
        };
        return new ColorStateList(states, colors);

    }

    @Override
    public void initScreenSize(Context context) {

        adImage = new ImageView(context);
        setBackgroundColor(0xCC000000);
        adImage.setTag("ad_image");
        // Left, top, width, height in design units: the image spans x 480 to 1440 and y 200 to
        // 740.
        RelativeLayout.LayoutParams para = ScreenAdapter.getInstance().createLayoutParams(480, 200, 960, 540);
        para.addRule(RelativeLayout.CENTER_HORIZONTAL);
        adImage.setLayoutParams(para);
        adImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(adImage);

        exitIcon = new ImageView(context);
        exitIcon.setLayoutParams(ScreenAdapter.getInstance().createLayoutParams(510, 660, 250, 50));
        // If the asset is missing or unreadable, the exception is swallowed and the icon is still
        // added with no image.
        try (InputStream exitStream = context.getAssets().open("db_icon_exit.png")) {
            Drawable exitDrawable = Drawable.createFromStream(exitStream, "db_icon_exit.png");
            exitIcon.setImageDrawable(exitDrawable);

        } catch (Exception e) {
        }
        addView(exitIcon);
        // Runs between the icon and the buttons, so the base layout's children draw above the
        // image and icon but below the buttons.
        super.initScreenSize(context);


        exitButton = createButton(ScreenAdapter.getInstance().createLayoutParams(580, 790, 280, 80), "退出");
        addView(exitButton);
        cancelButton = createButton(ScreenAdapter.getInstance().createLayoutParams(1060, 790, 280, 80), "再逛逛");
        addView(cancelButton);

        setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        focusBorder = new View(getContext());

        // Slightly larger than the image: it starts 5 left of and 8 above it (475, 192) and ends
        // at 1451, 748, which is 11 right of and 8 below the image's 1440, 740 corner. It is only
        // built here; onFocusChange adds it.
        focusBorder.setLayoutParams(ScreenAdapter.getInstance().createLayoutParams(475, 192, 976, 556));

        focusBorder.setBackgroundDrawable(DrawableFactory.createBorderedLayer(getContext(), 0xFF000000, 8, 0xFFFFFFFF, 4, 0, ScreenAdapter.getInstance().scaleMin(6)));

        adImage.setOnFocusChangeListener(this);
    }

    @Override
    public void drawOverlay() {
        AdTagWidget adFontWidget = getAdFontWidget();
        // Removing and re-adding makes the tag the last child, so it draws above the views added
        // before it.
        removeView(adFontWidget);
        adFontWidget.setTextSize(ScreenAdapter.getInstance().scaleDp(20));
        // 60 by 29 at 1380, 712 puts the tag's right edge on the image's right edge at x 1440,
        // with its bottom at the image's bottom near y 740.
        adFontWidget.setWidgetLayoutParams(ScreenAdapter.getInstance().createLayoutParams(1380, 712, 60, 29));
        adFontWidget.getAdTextTv().setTextColor(0xFF4D4D4D);
        adFontWidget.getAdTextTv().setBackgroundDrawable(DrawableFactory.createRoundRectCorners(focusColor, 0, 0, ScreenAdapter.getInstance().scaleMin(6), 0));
        addView(adFontWidget);

    }

    public AdItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public AdItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScreenSize(context);
    }

    /**
     * 设置icon 是否可见
     *
     * @param visbile
     */
    public void setOkTipVisible(Integer visbile) {
        if (exitIcon != null) {
            // 0 hides the icon with INVISIBLE, which keeps its space in the layout; any other
            // value shows it.
            exitIcon.setVisibility(visbile == 0 ? View.INVISIBLE : View.VISIBLE);
        }


    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // The parent checks keep repeated focus events from adding the border twice, which
            // addView rejects for a view that already has a parent, and from removing it when it
            // is absent.
            if (focusBorder.getParent() == null) {
                addView(focusBorder);
            }
        } else {
            if (focusBorder.getParent() != null) {
                removeView(focusBorder);
            }
        }
    }


    public void setAdImageBitmap(Bitmap bitmap) {
        if (adImage != null) {
            RoundedBitmapDrawable roundedDrawable =
                    RoundedBitmapDrawableFactory.create(getResources(), bitmap);
            // The same scaled 6 that is passed for the focus border's corners, so the image and
            // the border line up.
            roundedDrawable.setCornerRadius(ScreenAdapter.getInstance().scaleMin(6));
            roundedDrawable.setAntiAlias(true);
            adImage.setImageDrawable(roundedDrawable);
        }
    }


    public final TextView createButton(RelativeLayout.LayoutParams params, String title) {

        TextView button = new TextView(getContext());
        ColorStateList textColor = buildTextColor();
        button.setTextColor(textColor);
        button.setLayoutParams(params);
        button.setText(title);
        button.setTextSize(ScreenAdapter.getInstance().scaleDp(32));
        button.setGravity(Gravity.CENTER);
        // Both layers use the same scaled radius of 40, and DrawableFactory.createFocusSelector
        // combines them into one state-dependent background.
        Drawable borderLayer = DrawableFactory.createBorderedLayer(getContext(), 0xFF000000, 8, 0xFFFFFFFF, 4, 0xFFFFFFFF, ScreenAdapter.getInstance().scaleMin(40));
        Drawable solidLayer = DrawableFactory.createRoundRect(0xFF3C4046, ScreenAdapter.getInstance().scaleMin(40));
        Drawable drawable = DrawableFactory.createFocusSelector(borderLayer, solidLayer);
        button.setBackgroundDrawable(drawable);

        return button;
    }

}
